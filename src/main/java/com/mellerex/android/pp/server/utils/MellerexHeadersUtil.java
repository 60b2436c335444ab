/*
 * Builds the User-Agent string that the headers interceptor sends. It combines the platform
 * http.agent property, the app tag, an optional device id and whether wifi is connected.
 */
package com.mellerex.android.pp.server.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.PPTextUtils;

public class MellerexHeadersUtil {

    @NonNull
    public static String buildUserAgent(@NonNull Context context, @Nullable String deviceIdentifier) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifiNetworkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;
        final boolean isConnected = wifiNetworkInfo != null && wifiNetworkInfo.isConnected();
        // Anything other than a connected wifi network, including a missing ConnectivityManager,
        // reports cellular.
        final String reachability = isConnected ? "wifi" : "cellular";

        final StringBuilder userAgent = new StringBuilder();
        // A missing http.agent property appends the text null. With agent A and device id d1 on
        // wifi, the result is A Mellerex/7.5 DeviceId/d1 Reachability/wifi.
        userAgent.append(System.getProperty("http.agent"));
        userAgent.append(" Mellerex/7.5");
        if (!PPTextUtils.isEmpty(deviceIdentifier)) {
            userAgent.append(" DeviceId/");
            userAgent.append(deviceIdentifier);
        }
        userAgent.append(" Reachability/");
        userAgent.append(reachability);

        return userAgent.toString();
    }
}
