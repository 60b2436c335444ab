// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common). The
// served library needs the device's Play services app, which no host here has. Not the library:
// the stand-in classes beside it do the services' work themselves, so the services are always
// present and the check reports SUCCESS.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static final String SERVICES_PACKAGE = "com.google.android.gms";

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The stand-in services live in the app itself, so they are always available. */
    public int isGooglePlayServicesAvailable(android.content.Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * A dialog telling of the error. Confirming it opens the store page of the services (missing or
     * outdated) or their settings (disabled), started for a result with requestCode.
     */
    public Dialog getErrorDialog(final Activity activity, final int errorCode, final int requestCode) {
        final Intent resolution;
        if (errorCode == ConnectionResult.SERVICE_MISSING
                || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            resolution = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + SERVICES_PACKAGE));
        } else if (errorCode == ConnectionResult.SERVICE_DISABLED) {
            resolution = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + SERVICES_PACKAGE));
        } else if (errorCode == ConnectionResult.SERVICE_INVALID) {
            resolution = null;
        } else {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are not available ("
                        + ConnectionResult.codeName(errorCode) + ").");
        if (resolution != null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        activity.startActivityForResult(resolution, requestCode);
                    } catch (ActivityNotFoundException ignored) {
                        // Nothing on the device can resolve it; the dialog just closes.
                    }
                }
            });
        }
        return builder.create();
    }
}
