/*
 * Keeps the ConnectivityManager handed to its constructor in a final field for callers to read.
 */
package com.mellerex.android.pp.server.utils;

import android.net.ConnectivityManager;

public class ConnectivityHelper {

    public final ConnectivityManager connectivityManager;

    public ConnectivityHelper(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
