// Stand-in for Google Play services' Api (com.google.android.gms.common.api). The served library
// needs the device's Play services app, which no host here has. Not the library: names one
// service (location, credentials) that a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
