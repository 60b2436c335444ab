/*
 * Handles a button press in the back confirmation dialog of ResumeRecurringPaymentActivity,
 * choosing what to do by the action given at construction rather than by the button index passed
 * to onClick.
 */
package com.mellerex.android.pp.ui.recurring.resume;

import android.content.DialogInterface;

/**
 * A Listener implementation for onClick of options popup dialog (Yes/No)
 */
public final class ResumeDialogClickListener implements DialogInterface.OnClickListener {
    private final ResumeRecurringPaymentActivity activity;
    private final int action;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Action 0 (the Yes button) returns result code 101 and finishes; any other value only
        // closes the dialog, and both paths clear alertDialog so a later back press can build a
        // new one.
        switch (action) {
        case 0:
            activity.setResult(101);
            activity.finish();
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
            break;
        default:
            activity.alertDialog.dismiss();
            activity.alertDialog = null;
        }

    }

    public ResumeDialogClickListener(
            ResumeRecurringPaymentActivity resumeRecurringPaymentActivity, int action) {
        this.action = action;
        activity = resumeRecurringPaymentActivity;
    }
}
