/*
 * Handles clicks for PPRecurringPaymentDetailsActivity's dialog, with mode choosing the action.
 * Every mode dismisses activity.dialog and clears it. Mode 1 only closes the dialog. Mode 0 and
 * any other value also set result code 100 and finish the activity.
 */
package com.mellerex.android.pp.ui;

import android.content.DialogInterface;

public final class RecurringDetailsDialogListener implements android.content.DialogInterface.OnClickListener {

    public final int mode;
    public final PPRecurringPaymentDetailsActivity activity;

    public RecurringDetailsDialogListener(PPRecurringPaymentDetailsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                activity.setResult(100);
                activity.finish();
                activity.dialog.dismiss();
                activity.dialog = null;
                break;
            }
            case 1:
                activity.dialog.dismiss();
                activity.dialog = null;
                break;
            default: {
                activity.setResult(100);
                activity.finish();
                activity.dialog.dismiss();
                activity.dialog = null;
                break;
            }

        }

    }
}
