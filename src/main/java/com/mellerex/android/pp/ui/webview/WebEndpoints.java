/*
 * Maps the fixed web endpoint strings to screen titles, once as plain English and once from
 * localized string resources. Both methods share the same five endpoint cases, and any other
 * endpoint falls to a default title.
 */
package com.mellerex.android.pp.ui.webview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.R;
import timber.log.Timber;

public final class WebEndpoints {
    public WebEndpoints() {
        // Throwing here makes the class usable only through its static methods.
        throw new AssertionError("Non-instantiable.");
    }

    @NonNull
    public static String getEndpointTitle(String endpoint) {
        String title;
        // A switch on a String throws NullPointerException for a null endpoint. For example,
        // "fetch/link/viewprofile" gives "Profile web view".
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
                // Only this method logs unknown endpoints, and the localized version falls back
                // silently.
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
                title = context.getString(R.string.nav_security);
                break;
            case "device/view-support":
                title = context.getString(R.string.nav_support);
                break;
            case "fetch-registerbillinterest":
                title = context.getString(R.string.web_title_register_bill_interest);
                break;
            case "fetch-editrecurringpayment":
                title = context.getString(R.string.web_title_edit_recurring_payment);
                break;
            case "fetch/link/viewprofile":
                title = context.getString(R.string.nav_profile);
                break;
            default:
                title = context.getString(R.string.web_title_default);
                break;
        }
        return title;
    }
}
