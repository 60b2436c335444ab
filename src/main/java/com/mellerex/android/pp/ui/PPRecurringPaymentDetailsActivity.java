package com.mellerex.android.pp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPResumeRecurringPaymentJob;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentDetailsFragment;
import com.mellerex.android.pp.ui.recurring.PPRecurringPaymentDetailsViewModel;
import com.mellerex.android.pp.ui.recurring.resume.ResumeRecurringPaymentActivity;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;

import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * Hosts the details of one recurring payment, given by "EXTRA_TOKEN". Returns 100 once the payment
 * has changed (paused, resumed, edited or gone), so the list that started it reloads.
 */
public class PPRecurringPaymentDetailsActivity extends PPAppCompatActivity
        implements PPRecurringPaymentDetailsFragment.FragmentListener {

    public static final int RESULT_PAYMENT_CHANGED = 100;
    public static final int REQUEST_RESUME = 1;
    public static final int REQUEST_EDIT = 2;

    private static final String FRAGMENT_TAG = "recurring_details_fragment_tag";

    /**
     * The leave confirmation; RecurringDetailsDialogListener dismisses and clears it.
     */
    public AlertDialog dialog;
    public PPRecurringPaymentDetailsFragment fragment;

    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public void showMessage(String title, String message) {
            if (isFinishing()) {
                return;
            }
            JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message)
                    .showWithoutCallback(PPRecurringPaymentDetailsActivity.this);
        }

        @Override
        public void showErrorWithDetails(String title, String message, String linkTitle, String link) {
            if (isFinishing()) {
                return;
            }
            JSATextDialog.DialogFragment.newInstance(title, message,
                    new PPMoreLinkDialogConfigurator(linkTitle, link))
                    .showWithoutCallback(PPRecurringPaymentDetailsActivity.this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplicationComponent().injectRecurringPaymentDetailsActivity(this);

        activityContainer.setContentView(this, R.layout.activity_recurring_payment_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.recurring_payment_details_title);

        // The fragment is retained, so after recreation it is found again under its tag.
        fragment = (PPRecurringPaymentDetailsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PPRecurringPaymentDetailsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("EXTRA_TOKEN", getIntent().getStringExtra("EXTRA_TOKEN"));
            fragment.setArguments(arguments);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_holder, fragment, FRAGMENT_TAG);
            ft.commit();
        }
    }

    /**
     * While a pause or delete is in progress, leaving asks first; yes returns 100 so the list
     * shows the outcome.
     */
    @Override
    public void onBackPressed() {
        if (fragment.viewModel != null
                && fragment.viewModel.state == PPRecurringPaymentDetailsViewModel.State.PROCESSING_USER_ACTION) {
            if (dialog == null || !dialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.pp_alert_title);
                builder.setMessage(R.string.pp_recurring_payment_details_back_popup_message);
                builder.setNegativeButton(R.string.pp_yes, new RecurringDetailsDialogListener(this, 0));
                builder.setPositiveButton(R.string.pp_no, new RecurringDetailsDialogListener(this, 1));
                builder.setCancelable(false);
                dialog = builder.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 100 resumed, 102 failed, 101 left and RESULT_CANCELED all reload the details, so the pause
     * switch shows the payment's real state again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RESUME) {
            if (resultCode == 100) {
                setResult(RESULT_PAYMENT_CHANGED);
            } else if (resultCode == 102) {
                PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult result = data == null ? null
                        : (PPResumeRecurringPaymentJob.ResumeRecurringPaymentResult) data.getSerializableExtra("EXTRA_RESUME_PAYMENT_RESULT");
                String message = result != null && result.Data != null && result.hasErrorMessage()
                        ? result.getErrorMessage()
                        : getString(R.string.error_server_error);
                messagePresenter.showMessage(getString(R.string.pp_resume_recurring_payment_failed), message);
            }
            fragment.reload();
        } else if (requestCode == REQUEST_EDIT) {
            // The payment may have been edited on the web page.
            setResult(RESULT_PAYMENT_CHANGED);
            fragment.reload();
        }
    }

    /**
     * The details request answered that the payment does not exist (any more).
     */
    @Override
    public void onPaymentNotFound() {
        setResult(RESULT_PAYMENT_CHANGED);
        finish();
    }

    /**
     * Shows the message for a server status code such as 1000 (no connection) or 1002
     * (maintenance).
     */
    @Override
    public void showMessage(int statusCode) {
        PPApiUnavailableUtils.PPApiUnavailableMessage message =
                PPApiUnavailableUtils.forErrorCode(getResources(), statusCode);
        messagePresenter.showMessage(message.title, message.message);
    }

    @Override
    public void dismissLoading() {
        finish();
    }

    @Override
    public void openLink(PPLink link) {
        startActivityForResult(PPWebActivity.createIntent(this, link), REQUEST_EDIT);
    }

    @Override
    public void navigateBack() {
        setResult(RESULT_PAYMENT_CHANGED);
        finish();
    }

    /**
     * The pause switch was turned off: a paused payment is resumed on its own screen, which gets
     * the details under "EXTRA_RECURRING_PAYMENT".
     */
    @Override
    public void onDetailsChanged(PPRecurringPaymentDetails updatedPaymentDetails) {
        if (updatedPaymentDetails != null && Boolean.TRUE.equals(updatedPaymentDetails.IsPaused)) {
            Intent intent = new Intent(this, ResumeRecurringPaymentActivity.class);
            intent.putExtra("EXTRA_RECURRING_PAYMENT", updatedPaymentDetails);
            startActivityForResult(intent, REQUEST_RESUME);
        }
    }

    @Override
    public PPMessagePresenter getMessagePresenter() {
        return messagePresenter;
    }

    /**
     * The pause menu item flips the switch, which pauses or, for a paused payment, resumes.
     */
    @Override
    public void pauseRecurringPayment() {
        fragment.mPauseRecurringSwitch.toggle();
    }

    /**
     * The payment was paused.
     */
    @Override
    public void onPaymentPaused() {
        setResult(RESULT_PAYMENT_CHANGED);
    }
}
