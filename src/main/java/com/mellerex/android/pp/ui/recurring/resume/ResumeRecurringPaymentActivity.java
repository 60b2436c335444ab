/*
 * Hosts the screen that resumes a recurring payment: onCreate adds a
 * ResumeRecurringPaymentFragment, given the payment details from the intent, which runs the resume
 * request and reports back through onResumeResult. The activity then finishes with result code 100
 * when the request succeeded, 102 when it did not, or 101 when the user confirms leaving through
 * the back dialog. While resumed it listens to applicationModel for login and forced-upgrade
 * events, and it supplies the message presenter that the fragment and its request task use for
 * dialogs.
 */
package com.mellerex.android.pp.ui.recurring.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPResumeRecurringPaymentJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public class ResumeRecurringPaymentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>, JSADialog.DialogFragmentEventListener, ResumeRecurringPaymentFragment.FragmentListener {
    /**
     * The back confirmation dialog while one exists; ResumeDialogClickListener dismisses it and
     * sets this field back to null.
     */
    public AlertDialog alertDialog;

    @Override
    public void onBackPressed() {
        // Builds a dialog only when none is showing, so repeated back or Up presses never stack
        // dialogs, and back never leaves the screen without going through the dialog.
        if (alertDialog == null || !alertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.pp_alert_title);
            builder.setMessage(R.string.pp_resume_recurring_payment_back_popup_message);
            // Yes sits on the negative button with action 0, which leaves the screen; No sits on
            // the positive button with action 1, which only closes the dialog.
            builder.setNegativeButton(R.string.pp_yes, new ResumeDialogClickListener(this, 0));
            builder.setPositiveButton(R.string.pp_no, new ResumeDialogClickListener(this, 1));
            // Not cancelable, so the dialog can only close through one of its two buttons, each of
            // which also clears alertDialog.
            builder.setCancelable(false);
            alertDialog = builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContainer.setContentView(this, R.layout.pp_activity_resume_recurring_payment);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pp_resume_recurring_payment_title);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Bundle extras = getIntent().getExtras();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment is found again by its tag, so a second one is not added
        // and no second request starts.
        ResumeRecurringPaymentFragment fragment =
                (ResumeRecurringPaymentFragment) getSupportFragmentManager().findFragmentByTag("RESUME_FRAGMENT_TAG");
        if (fragment == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Bundle arguments = new Bundle();
            // The intent must carry extras with EXTRA_RECURRING_PAYMENT, which the fragment reads
            // back from its arguments.
            arguments.putSerializable("EXTRA_RECURRING_PAYMENT",
                    (PPRecurringPaymentDetails) extras.getSerializable("EXTRA_RECURRING_PAYMENT"));
            fragment = new ResumeRecurringPaymentFragment();
            fragment.setArguments(arguments);
            ft.add(R.id.mLinearLayout, fragment, "RESUME_FRAGMENT_TAG");
            ft.commit();
        }
    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent event) {
        HomeActivity.start(this);
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent jsaPropertyChangeEvent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The Up button goes through the same confirmation dialog as the back key.
        case android.R.id.home:
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events from applicationModel reach this activity only between onResume and onPause.
        applicationModel.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applicationModel.addListener(this);
    }

    @Override
    public void onResumeResult(PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("EXTRA_RESUME_PAYMENT_RESULT", result);

        // Success needs both the server request and the API request to succeed; in either case the
        // result travels back in EXTRA_RESUME_PAYMENT_RESULT.
        if (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful()) {
            setResult(100, resultIntent);
        } else {
            setResult(102, resultIntent);
        }
        finish();
    }

    @Override
    public void onDialogEvent(int dialogId, Serializable data, JSADialog.DialogEvent event) {
    }

    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public void showMessage(String title, String errorDetails) {
            // No dialog is shown once the activity is finishing, such as after onResumeResult has
            // called finish.
            if (isFinishing()) {
                return;
            }
            JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, errorDetails)
                    .showWithCallback(ResumeRecurringPaymentActivity.this);
        }

        @Override
        public void showErrorWithDetails(String title, String errorDetails, String moreInfoTitle, String moreInfoLink) {
            if (isFinishing()) {
                return;
            }
            JSATextDialog.DialogFragment.newInstance(
                    title, errorDetails, new PPMoreLinkDialogConfigurator(moreInfoTitle,
                            moreInfoLink)).showInternal(ResumeRecurringPaymentActivity.this, true, true);
        }
    };

    @Override
    public PPMessagePresenter getMessagePresenter() {
        return messagePresenter;
    }
}
