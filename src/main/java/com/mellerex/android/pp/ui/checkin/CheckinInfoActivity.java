/*
 * Shows the check-in alert in its own activity: onCreate reads the CheckinData extra, which
 * CheckinUtil puts under the same "CheckinData" key, builds the dialog through CheckinAlertHelper
 * with a listener for DEFAULT_INDEX, and shows it at once.
 */
package com.mellerex.android.pp.ui.checkin;

import android.app.Dialog;
import android.os.Bundle;

import com.mellerex.android.pp.core.dagger.PPDaggerAppCompatActivity;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.ui.login.CheckinAlertHelper;

import alerts.CheckinAlertListener;

public class CheckinInfoActivity extends PPDaggerAppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckinAlertListener listener = new CheckinAlertListener(this, DEFAULT_INDEX);

        CheckinData checkinData = getIntent().getParcelableExtra("CheckinData");

        Dialog dialog = CheckinAlertHelper.createDialog(this, checkinData, listener);

        dialog.show();
    }
}
