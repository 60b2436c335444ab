package com.mellerex.android.pp.ui.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 * Maps endpoint strings to screen titles. The constructor always throws, so this class is used
 * only through its static methods.
 */
public final class WebEndpoints {
    public WebEndpoints() {
        throw new AssertionError("Non-instantiable.");
    }

    @NonNull
    public static String getEndpointTitle(String endpoint) {
        String title;
        switch (endpoint) {
            case "fetch/link/listdevices":
                title = "Security web view";
                break;
            case "device/view-support":
                title = "Support web view";
                break;
            case "fetch-registerbillinterest":
                title = "Register bill interest";
                break;
            case "fetch-editrecurringpayment":
                title = "Recurring payment web view";
                break;
            case "fetch/link/viewprofile":
                title = "Profile web view";
                break;
            default:
                Timber.w("Unknown endpoint for web view");
                title = "Web view";
                break;
        }

        return title;
    }

    @NonNull
    public static String getLocalizedEndpointTitle(@NonNull Context context, String endpoint) {
        String title;
        switch (endpoint) {
            case "fetch/link/listdevices":
                title = context.getString(2131755564);
                break;
            case "device/view-support":
                title = context.getString(2131755589);
                break;
            case "fetch-registerbillinterest":
                title = context.getString(2131755146);
                break;
            case "fetch-editrecurringpayment":
                title = context.getString(2131755533);
                break;
            case "fetch/link/viewprofile":
                title = context.getString(2131755506);
                break;
            default:
                title = context.getString(2131755508);
                break;
        }
        return title;
    }
}
