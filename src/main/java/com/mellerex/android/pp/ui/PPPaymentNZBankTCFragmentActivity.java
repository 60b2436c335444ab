/*
 * Shows the payment terms step for a New Zealand bank account and reports how it ended to the
 * details screen that started it. The bank details arrive as intent extras and are handed to the
 * hosted PPPaymentNZBankTCFragment through the listener getters. The fragment reports its progress
 * through onStateChanged, which sets the loading overlay and invalidates the menu so that
 * onCreateOptionsMenu can show or hide Submit for the new state. The outcome goes back as result
 * codes: 201 when registered, RESULT_OK when saved and 202 when locked.
 */
package com.mellerex.android.pp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankTCFragment;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAIntentUtil;
import nz.co.meldavia.android.widget.dialog.JSADialog;

public class PPPaymentNZBankTCFragmentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>,
        JSADialog.DialogFragmentEventListener,
        PPPaymentNZBankTCFragment.FragmentListener {

    /**
     * Looked up by "fragment_tag" in onCreate so that a restored instance is reused. Its state
     * field decides which menu items are shown.
     */
    public PPPaymentNZBankTCFragment detailsFragment;
    /**
     * Read from the intent and passed to the fragment's arguments. This class does not otherwise
     * use it.
     */
    public PPPaymentNZBankTCFragment.SubmitType submitType;

    public Menu optionsMenu;

    public FrameLayout loadingContainer;

    @Override
    public void onDialogEvent(int dialogId, Serializable extra, JSADialog.DialogEvent clickType) {
    }

    @Override
    public void showAlert(String message) {
        // The 202 result is set before the message appears, so the caller locks editing however
        // this screen is closed afterwards.
        setResult(202);
        showMessage(getString(R.string.title_locked_alert), message, true);
    }

    @Override
    public void showDialog(String title, String message, String externalUrlText,
                           String externalUrl) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The positive button opens the external link from JSAIntentUtil, and Cancel only closes
        // the dialog.
        builder.setPositiveButton(externalUrlText, (dialog, which) -> {
            startActivity(JSAIntentUtil.createIntent(externalUrl));
        });

        builder.setNegativeButton(R.string.text_cancel, null);

        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.show();
    }

    @Override
    public void showMessage(String title, String message, boolean closeOnDismiss) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The only button is labelled cancel. With closeOnDismiss set, both that button and
        // cancelling the dialog (back press or a tap outside) finish the activity.
        builder.setPositiveButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            if (closeOnDismiss) {
                finish();
            }
        });
        builder.setOnCancelListener(dialog -> {
            if (closeOnDismiss) {
                finish();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public void onPaymentRegistered(int paymentMethodId) {
        Intent data = new Intent();
        data.putExtra("paymentMethodID", paymentMethodId);

        // 201 lets the caller tell a registration apart from a save. The details screen passes
        // both codes on.
        setResult(201, data);
        finish();
    }

    @Override
    public void onPaymentSaved(int paymentMethodId) {
        Intent data = new Intent();
        data.putExtra("paymentMethodID", paymentMethodId);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        submitType = (PPPaymentNZBankTCFragment.SubmitType) getIntent().getSerializableExtra("extra_submit_type");


        activityContainer.setContentView(this, R.layout.pp_backstack_container);
        loadingContainer = findViewById(R.id.backStackLoadingContainer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_payment_terms);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        detailsFragment = (PPPaymentNZBankTCFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");

        if (detailsFragment == null) {
            PPPaymentNZBankTCFragment fragment = new PPPaymentNZBankTCFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("extra_submit_type", submitType);
            fragment.setArguments(arguments);
            detailsFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.backStackFragmentContainer, detailsFragment, "fragment_tag");
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu items for use in the action bar
        optionsMenu = menu;

        getMenuInflater().inflate(R.menu.menu_payment_nz_tc, optionsMenu);
        // The submit button is only shown in the third fragment state (matched by ordinal)
        MenuItem submitButton = optionsMenu.findItem(R.id.menu_item_card_submit);
        // Depends on the order of the State enum. For example, if the fragment is in the state
        // with ordinal 2, Submit is visible, and any ordinal above 4 keeps the visibility from the
        // inflated menu.
        switch (detailsFragment.state.ordinal()) {
            case 0:
            case 1:
                submitButton.setVisible(false);
                break;
            case 2:
                submitButton.setVisible(true);
                break;
            case 3:
            case 4:
                submitButton.setVisible(false);
                break;
        }
        return true;
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_item_card_submit:
                // This is the last case, so leaving out break does not fall through to anything.
                detailsFragment.submit();
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for model events while paused
        PPApplication.getAppModel().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
    }

    @Override
    public void onStateChanged(PPPaymentNZBankTCFragment.State state) {
        // The loading overlay is matched to the fragment state by ordinal
        switch (state.ordinal()) {
            case 0:
                loadingContainer.setVisibility(View.GONE);
                break;
            case 1:
                loadingContainer.setVisibility(View.VISIBLE);
                break;
            case 2:
                loadingContainer.setVisibility(View.GONE);
                break;
            case 3:
                loadingContainer.setVisibility(View.VISIBLE);
                break;
            case 4:
                loadingContainer.setVisibility(View.GONE);
                break;
        }
        supportInvalidateOptionsMenu();
    }

    @Override
    public Long getMerchantId() {
        // Can be null when the caller did not set a merchant id.
        return (Long) getIntent().getSerializableExtra("extra_merchant_id");
    }

    @Override
    public int getPaymentId() {
        // Unboxing throws if the "extra_payment_method_id" extra is missing or null.
        return (Integer) getIntent().getSerializableExtra("extra_payment_method_id");
    }

    /**
     * These getters read the values the details screen put into the intent: bank, branch, unique
     * and suffix come from its number fields 1 to 4, followed by the account name and nickname.
     */
    @Override
    public String getBankNumber() {
        return getIntent().getStringExtra("extra_bank_number");
    }

    @Override
    public String getBranchNumber() {
        return getIntent().getStringExtra("extra_branch_number");
    }

    @Override
    public String getUniqueNumber() {
        return getIntent().getStringExtra("extra_unique_number");
    }

    @Override
    public String getSuffixNumber() {
        return getIntent().getStringExtra("extra_suffix_number");
    }

    @Override
    public String getAccountName() {
        return getIntent().getStringExtra("extra_account_name");
    }

    @Override
    public String getNickname() {
        return getIntent().getStringExtra("extra_nickname");
    }

    @Override
    public Boolean isFavourite() {
        // Returns the boxed favourite flag, which may be null when the extra is absent.
        return (Boolean) getIntent().getSerializableExtra("extra_is_favourite");
    }
}
