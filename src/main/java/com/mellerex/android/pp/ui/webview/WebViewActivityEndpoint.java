/*
 * Lists the endpoints the web activity opens, chosen by ordinal, so the constant order matters.
 */
package com.mellerex.android.pp.ui.webview;

public enum WebViewActivityEndpoint {

    AUTHENTICATED_DEVICES("fetch/link/listdevices"),
    SUPPORT_FAQ("device/view-support");

    public final String endPoint;

    WebViewActivityEndpoint(String endPoint) {
        this.endPoint = endPoint;
    }
}
