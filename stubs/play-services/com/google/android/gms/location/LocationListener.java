// Stand-in for Google Play services' location LocationListener (com.google.android.gms.location).
// The served library needs the device's Play services app, which no host here has. Not the
// library: the callback the stand-in fused location provider hands its locations to.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
