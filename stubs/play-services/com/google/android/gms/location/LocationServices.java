// Stand-in for Google Play services' LocationServices (com.google.android.gms.location). The served
// library needs the device's Play services app, which no host here has. Not the library: the
// location api to build a GoogleApiClient with, and a fused location provider that takes its
// locations from Android's LocationManager.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
