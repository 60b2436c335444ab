// Stand-in for Google Play services' Preconditions (com.google.android.gms.common.internal). The
// served library needs the device's Play services app, which no host here has. Not the library:
// the one null check the app calls.
package com.google.android.gms.common.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
