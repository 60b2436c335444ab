package alerts;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismiss listener of the check-in alert, chosen by kind: 0 closes the activity that showed the
 * alert (check-in info), 1 closes every activity of the task, as a forced upgrade leaves nothing
 * the app can go on with.
 */
public final class CheckinAlertListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Activity activity;

    public CheckinAlertListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finishAffinity();
                break;
        }
    }
}
