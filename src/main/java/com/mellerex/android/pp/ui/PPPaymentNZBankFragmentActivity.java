/*
 * Collects or edits New Zealand bank account details by hosting a details fragment, then passes
 * those details to the terms activity and relays its outcome to the caller. onCreate reads the
 * intent extras and attaches a PPPaymentNZBankDetailsFragment in register or update mode. The
 * fragment reports back through the listener methods, which drive the loading overlay, the action
 * bar items and dialogs. Once the details are validated, onBankDetailsValidated copies the form
 * values into extras and starts PPPaymentNZBankTCFragmentActivity with request code 1.
 * onActivityResult either finishes with that result or locks editing. optionsMenu is shared state
 * that only exists after onCreateOptionsMenu has run.
 */
package com.mellerex.android.pp.ui;

import android.app.Activity;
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
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankBaseFragment;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankDetailsFragment;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankTCFragment;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public class PPPaymentNZBankFragmentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>,
        JSADialog.DialogFragmentEventListener,
        PPPaymentNZBankBaseFragment.FragmentListener {


    public static final int NONE = 0;

    /**
     * Starts as the "extra_submit_type" extra and is normalised in onCreate to REGISTER or UPDATE.
     * It is forwarded unchanged to the terms activity and decides which menu items
     * onCreateOptionsMenu shows.
     */
    public PPPaymentNZBankTCFragment.SubmitType submitType;
    /**
     * Only supplied for updates. onCreateOptionsMenu reads its preferred flag in update mode, and
     * a 202 result from the terms activity marks it as locked.
     */
    public PPPaymentMethod paymentMethod;

    /**
     * Null until onCreateOptionsMenu runs. setSaveEnabled checks for null, but the FAVOURITE
     * branch of setLoading and onDone use it directly, so they expect the menu to exist already.
     */
    public Menu optionsMenu;


    /**
     * Looked up by the tag "fragment_tag" before a new one is created. After a configuration
     * change the restored fragment is reused instead of a second one being added.
     */
    public PPPaymentNZBankDetailsFragment detailsFragment;

    public FrameLayout loadingContainer;
    /**
     * Boxed and possibly null. It goes into the register fragment's arguments and is forwarded to
     * the terms activity.
     */
    public Long merchantId;


    /**
     * Starts this activity for an existing payment method with request code 3, so the caller gets
     * the outcome in its own onActivityResult. The returned intent is the one that was already
     * started. The extra keys must match what onCreate reads.
     */
    public static Intent launchForUpdate(Activity activity, final PPPaymentMethod paymentToEdit, Long merchantId) {
        Intent intent = new Intent(activity, PPPaymentNZBankFragmentActivity.class);
        intent.putExtra("extra_payment_method", paymentToEdit);
        intent.putExtra("extra_submit_type", PPPaymentNZBankTCFragment.SubmitType.UPDATE);
        intent.putExtra("extra_merchant_id", merchantId);

        activity.startActivityForResult(intent, 3);
        return intent;
    }

    @Override
    public void onHelpClicked() {
        // The help screen is always opened for the BANK_NZ type, whatever account is being edited.
        PPPaymentMethodType.Type paymentType = PPPaymentMethodType.Type.BANK_NZ;

        Intent intent = new Intent(this, PPPaymentBankHelpFragmentActivity.class);
        intent.putExtra("payment_type", paymentType);
        startActivity(intent);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // The fragment may call this before the menu has been inflated. In that case the call does
        // nothing, and onCreateOptionsMenu restores the button later from the fragment's change
        // flags.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.menu_item_save).setVisible(enabled);
        }
    }

    @Override
    public void setLoading(PPPaymentNZBankBaseFragment.LoadingComponent component, boolean loading) {
        // DETAILS covers the screen with the loading container. FAVOURITE swaps the favourite
        // item's icon for a spinner action view, and setting the action view to null brings the
        // icon back.
        switch (component) {
            case DETAILS:

                if (loading) {
                    loadingContainer.setVisibility(View.VISIBLE);
                } else {
                    loadingContainer.setVisibility(View.GONE);
                }
                break;

            case FAVOURITE:

                if (loading) {
                    optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite).setActionView(R.layout.toolbar_spinner_item);
                } else {
                    optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite).setActionView(null);
                }
                break;
        }
    }

    @Override
    public void onDialogEvent(int dialogId, Serializable extra, JSADialog.DialogEvent clickType) {

        // Only dialog id 1 with a positive click moves on. showDialog, and showErrorMessage called
        // with retry 1, create dialogs with that id, so confirming them continues to the terms
        // screen. Any other id or a negative click is ignored.
        if (dialogId == 1 && clickType.isPositive()) {
            onBankDetailsValidated();
        }

    }

    @Override
    public void onBankDetailsValidated() {
        // Takes a snapshot of the form at this moment. The terms activity reads these values back
        // through its getters, with fields 1 to 4 mapped to bank, branch, unique and suffix
        // numbers. Changes made after this call are not passed on.
        PPPaymentNZBankTCFragment.SubmitType submitType = this.submitType;
        Integer paymentMethodId = detailsFragment.getPaymentIndex();

        String numberField1 = detailsFragment.getNumberField1Value();
        String numberField2 = detailsFragment.getNumberField2Value();
        String numberField3 = detailsFragment.getNumberField3Value();
        String numberField4 = detailsFragment.getNumberField4Value();
        String accountName = detailsFragment.getAccountNameValue();
        String nickname = detailsFragment.getNicknameValue();
        Boolean isFavourite = detailsFragment.preferred;
        Long merchantId = this.merchantId;

        Intent intent = new Intent(this, PPPaymentNZBankTCFragmentActivity.class);
        intent.putExtra("extra_submit_type", submitType);
        intent.putExtra("extra_payment_method_id", paymentMethodId);
        intent.putExtra("extra_bank_number", numberField1);
        intent.putExtra("extra_branch_number", numberField2);
        intent.putExtra("extra_unique_number", numberField3);
        intent.putExtra("extra_suffix_number", numberField4);
        intent.putExtra("extra_account_name", accountName);
        intent.putExtra("extra_nickname", nickname);
        intent.putExtra("extra_is_favourite", isFavourite);
        intent.putExtra("extra_merchant_id", merchantId);
        // Request code 1 is the only code onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showActionDialog(String title, String message, String linkTitle, String link) {
        // Shown without a callback, so the buttons of this dialog never reach onDialogEvent.
        JSATextDialog.DialogFragment
                .newInstance(title, message, new PPMoreLinkDialogConfigurator(linkTitle, link))
                .showWithoutCallback(this);
    }

    @Override
    public void showLockedMessage(String message, String title) {
        JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(message, title).showWithoutCallback(this);
    }

    @Override
    public void showDialog(String title, String message) {
        // Always uses dialog id 1, so a positive answer leads to onBankDetailsValidated through
        // onDialogEvent.
        showErrorMessage(title, message, 1);
    }

    @Override
    public void showErrorMessage(String message, String title, int retry) {
        JSADialog.DialogFragment dialogFragment = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(message, title);
        // The retry value becomes the dialog id. For example, retry 1 continues on a positive
        // click, while retry 0 only shows the message.
        dialogFragment.setDialogId(retry);
        dialogFragment.showWithCallback(this);
    }

    @Override
    public void showMessage(String message) {
        // Confirmation dialog: OK continues to the terms screen, and Cancel only closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.text_ok, (dialog, which) -> {
            dialog.dismiss();

            // All actions need to be done in onBankDetailsValidated()
            PPPaymentNZBankFragmentActivity.this.onBankDetailsValidated();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void onDone() {
        // Sets the result without finishing, so the screen stays open and the caller gets
        // RESULT_OK with the payment index if the user later leaves.
        Intent data = new Intent();
        data.putExtra("paymentMethodID", detailsFragment.getPaymentIndex());
        setResult(RESULT_OK, data);

        MenuItem favouriteButton = optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite);

        // Set the toggle button
        if (detailsFragment.preferred) {
            favouriteButton.setIcon(R.drawable.ic_favorite_green_24dp);
        } else {
            favouriteButton.setIcon(R.drawable.ic_favorite_white_24dp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the terms activity. It returns 201 when a payment is registered, RESULT_OK
        // when one is saved and 202 when the account is locked. Both success codes go to the
        // caller with the "paymentMethodID" data and this screen closes. A 202 keeps the screen
        // open but read-only. Any other result, such as a back press, leaves the form as it was.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK || resultCode == 201) {
                    setResult(resultCode, data);
                    finish();
                } else if (resultCode == 202) {
                    paymentMethod.IsMajorEditingLocked = Boolean.TRUE;
                    detailsFragment.disableEditing();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or unknown value is handled by the branches below.
        submitType = (PPPaymentNZBankTCFragment.SubmitType) getIntent().getSerializableExtra("extra_submit_type");


        paymentMethod = (PPPaymentMethod) getIntent().getSerializableExtra("extra_payment_method");
        merchantId = (Long) getIntent().getSerializableExtra("extra_merchant_id");

        activityContainer.setContentView(this, R.layout.pp_backstack_container);
        loadingContainer = findViewById(R.id.backStackLoadingContainer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Only REGISTER builds an empty form with the merchant id. Every other value, including
        // null, takes the update path, which hands the existing payment method to the fragment.
        if (submitType == PPPaymentNZBankTCFragment.SubmitType.REGISTER) {
            detailsFragment = (PPPaymentNZBankDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");


            if (detailsFragment == null) {
                PPPaymentNZBankDetailsFragment fragment = new PPPaymentNZBankDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("state", PPPaymentNZBankBaseFragment.State.REGISTER);
                arguments.putSerializable("extra_merchant_id", merchantId);
                fragment.setArguments(arguments);
                detailsFragment = fragment;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                transaction.add(R.id.backStackFragmentContainer, detailsFragment, "fragment_tag");
                transaction.commit();
            }
            getSupportActionBar().setTitle(R.string.title_register_payment);
            submitType = PPPaymentNZBankTCFragment.SubmitType.REGISTER;
        } else {
            detailsFragment = (PPPaymentNZBankDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");
            if (detailsFragment == null) {
                PPPaymentNZBankDetailsFragment fragment = new PPPaymentNZBankDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("state", PPPaymentNZBankBaseFragment.State.UPDATE);
                arguments.putSerializable("extra_payment_method", paymentMethod);
                fragment.setArguments(arguments);
                detailsFragment = fragment;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.backStackFragmentContainer, detailsFragment, "fragment_tag");
                transaction.commit();
            }
            getSupportActionBar().setTitle(R.string.title_edit_card);
            // Normalises the field, so a missing extra still ends up as UPDATE for the menu and
            // the terms screen.
            submitType = PPPaymentNZBankTCFragment.SubmitType.UPDATE;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu items for use in the action bar
        optionsMenu = menu;


        getMenuInflater().inflate(R.menu.menu_payment_nz_general, optionsMenu);

        // Set the translated title for the favourite menu item
        optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite)
                .setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_TAB)));

        // When registering there is nothing to delete yet, and Save stays hidden until the
        // fragment enables it.
        if (submitType == PPPaymentNZBankTCFragment.SubmitType.REGISTER) {
            optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite).setVisible(true);
            optionsMenu.findItem(R.id.menu_item_delete_payment).setVisible(false);
            optionsMenu.findItem(R.id.menu_item_save).setVisible(false);
        } else {
            MenuItem favoriteButton = optionsMenu.findItem(R.id.menu_item_merchant_toggle_favorite);

            favoriteButton.setVisible(true);

            // Start the toggle button correct
            if (paymentMethod.IsPreferred()) {
                favoriteButton.setIcon(R.drawable.ic_favorite_green_24dp);
            }

            optionsMenu.findItem(R.id.menu_item_delete_payment).setVisible(true);
            optionsMenu.findItem(R.id.menu_item_save).setVisible(false);
        }

        // Show the save button again if anything was changed before the menu was recreated
        if (detailsFragment.detailsChanged || detailsFragment.nicknameChanged || detailsFragment.preferenceChanged) {
            setSaveEnabled(true);
        }

        return true;
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
        // The event value is turned into text and shown in the forced upgrade alert.
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returns true for every item, including ids not listed here.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_item_delete_payment:

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.app_name));
                String dialogMessage = getResources().getString(R.string.message_delete_bank_payment);
                builder.setMessage(dialogMessage);
                // The bank is only deleted after the user confirms. Cancel has no listener and
                // just closes the dialog.
                builder.setPositiveButton(getResources().getString(android.R.string.ok), (dialog, which) -> detailsFragment.deleteBank());
                builder.setNegativeButton(getResources().getString(android.R.string.cancel), null);
                builder.show();
                break;

            case R.id.menu_item_save:
                detailsFragment.saveNickname();
                break;

            case R.id.menu_item_merchant_toggle_favorite:
                detailsFragment.toggleFavourite();
                break;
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
        // Registering here and removing in onPause means model events only arrive while this
        // screen is in the foreground.
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onDismiss() {
        Intent data = new Intent();
        data.putExtra("paymentMethodID", detailsFragment.getPaymentIndex());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onRetry() {
        Intent data = new Intent();
        data.putExtra("paymentMethodID", detailsFragment.getPaymentIndex());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent event) {
        // Sends the user to the activation screen and leaves this activity on the back stack.
        PPActivateFragmentActivity.launch(this);
    }
}
