/*
 * Hosts the ACH bank details screen, either to register a new bank payment method or to update an
 * existing one. onCreate reads the submit type, payment method and merchant id from the intent
 * extras. It then adds, or reuses by the tag "fragment_tag", a PPPaymentAchBankDetailsFragment
 * whose arguments match that mode. The activity is the fragment's listener: menu items pass save,
 * delete and favourite actions to the fragment, and the fragment calls back to show dialogs,
 * toggle the loading overlay and favourite spinner, show or hide save, and set the result before
 * finishing. It listens to the app model only between onResume and onPause.
 */
package com.mellerex.android.pp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPConstants;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankBaseFragment;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankDetailsFragment;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public class PPPaymentAchBankFragmentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>, JSADialog.DialogFragmentEventListener, PPPaymentAchBankBaseFragment.FragmentListener {

    public static final int DEFAULT_VALUE = 0;
    public PPPaymentAchBankDetailsFragment detailsFragment;
    /**
     * Read from the intent and then set by onCreate to exactly REGISTER or UPDATE;
     * onCreateOptionsMenu reads it to choose which menu items are shown.
     */
    public PPConstants.PaymentMethodAction submitType;
    /**
     * Kept from onCreateOptionsMenu so that later fragment callbacks can change items; it is null
     * until the options menu is first created.
     */
    public Menu menu;
    public Long merchantId;
    public PPPaymentMethod paymentMethod;
    public FrameLayout fragmentContainer;

    /**
     * Starts this screen in update mode for a result with request code 3, which the caller then
     * sees in its own onActivityResult. The returned intent is the same one that was passed to
     * startActivityForResult.
     */
    public static Intent startForUpdate(final Activity activity, final PPPaymentMethod paymentMethod, final Long merchantId) {
        final Intent intent = new Intent(activity, PPPaymentAchBankFragmentActivity.class);

        intent.putExtra("extra_payment_method", paymentMethod);
        intent.putExtra("extra_submit_type", PPConstants.PaymentMethodAction.UPDATE);
        intent.putExtra("extra_merchant_id", merchantId);

        activity.startActivityForResult(intent, 3);
        return intent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras come back as null and cast to null. merchantId is only passed to the
        // fragment on the register path, and paymentMethod only on the update path.
        this.submitType = (PPConstants.PaymentMethodAction) this
                .getIntent().getSerializableExtra("extra_submit_type");
        this.paymentMethod = (PPPaymentMethod) this.getIntent()
                .getSerializableExtra("extra_payment_method");
        this.merchantId = (Long) this.getIntent()
                .getSerializableExtra("extra_merchant_id");

        activityContainer.setContentView(this, R.layout.pp_activity_payment_base);

        // This holds the loading overlay (R.id.loadingContainer), not the fragment host.
        // setLoading toggles it for the DETAILS component.
        fragmentContainer = (FrameLayout) findViewById(R.id.loadingContainer);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);

        if (this.submitType == PPConstants.PaymentMethodAction.REGISTER) {
            // A fragment restored by the system after recreation is reused, so a second copy is
            // not added on top of it.
            detailsFragment = (PPPaymentAchBankDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");
            if (detailsFragment == null) {
                PPPaymentAchBankDetailsFragment fragment = new PPPaymentAchBankDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("state", PPConstants.PaymentMethodAction.REGISTER);
                arguments.putSerializable("extra_merchant_id", this.merchantId);
                fragment.setArguments(arguments);
                detailsFragment = fragment;
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fragmentContainer, detailsFragment, "fragment_tag");
                fragmentTransaction.commit();
            }
            this.getSupportActionBar().setTitle(R.string.title_add_details);
            this.submitType = PPConstants.PaymentMethodAction.REGISTER;
        } else {
            detailsFragment = (PPPaymentAchBankDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");
            if (detailsFragment == null) {
                PPPaymentAchBankDetailsFragment fragment = new PPPaymentAchBankDetailsFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("state", PPConstants.PaymentMethodAction.UPDATE);
                arguments.putSerializable("extra_payment_method", this.paymentMethod);
                fragment.setArguments(arguments);
                detailsFragment = fragment;
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.fragmentContainer, detailsFragment, "fragment_tag");
                fragmentTransaction.commit();
            }
            this.getSupportActionBar().setTitle(R.string.title_bank_details);
            // Any submit type other than REGISTER, including null from a missing extra, takes this
            // path and is stored as UPDATE, so later checks only ever see the two modes.
            this.submitType = PPConstants.PaymentMethodAction.UPDATE;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. RESULT_OK and 201 are passed straight back to this
        // screen's caller with their data and the screen closes. 202 marks the payment method as
        // major-edit locked and disables editing in the fragment, and the screen stays open. Other
        // result codes are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                case 201:
                    setResult(resultCode, data);
                    finish();
                    break;
                case 202:
                    paymentMethod.IsMajorEditingLocked = true;
                    detailsFragment.disableEditing();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and removing in onPause means app model events reach this screen
        // only while it is in the foreground.
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PPApplication.getAppModel().removeListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        final MenuInflater inflater = this.getMenuInflater();

        inflater.inflate(R.menu.pp_menu_payment_ach_bank, this.menu);
        this.menu.findItem(R.id.menu_payment_ach_bank_favorite).setTitle(
                MarkdownFormatter.format(this.resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_TAB)));

        // In both modes favourite is visible and save starts hidden. Delete is shown only when
        // updating, because a bank that is being registered has nothing to delete yet.
        if (submitType == PPConstants.PaymentMethodAction.REGISTER) {
            this.menu.findItem(R.id.menu_payment_ach_bank_favorite).setVisible(true);
            this.menu.findItem(R.id.menu_payment_ach_bank_delete).setVisible(false);
            this.menu.findItem(R.id.menu_pp_payment_ach_bank_save_title).setVisible(false);
        } else {
            final MenuItem item = this.menu.findItem(R.id.menu_payment_ach_bank_favorite);
            item.setVisible(true);

            // The initial favourite icon comes from the stored payment method; onDone later
            // refreshes it from the fragment's preferred flag.
            if (this.paymentMethod.IsPreferred()) {
                item.setIcon(R.drawable.ic_pp_favorite_active);
            }

            this.menu.findItem(R.id.menu_payment_ach_bank_delete).setVisible(true);
            this.menu.findItem(R.id.menu_pp_payment_ach_bank_save_title).setVisible(false);
        }

        // Save starts hidden and is shown again here if the fragment still holds unsaved nickname or
        // bank detail changes. This keeps save visible when the menu is rebuilt.
        if (detailsFragment.nicknameChanged || detailsFragment.detailsChanged) {
            this.setSaveEnabled(true);
        }

        return true;
    }

    /**
     * Returns true for every item, so all selections, unknown ones included, are treated as
     * consumed.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.menu_pp_payment_ach_bank_save_title:
                detailsFragment.saveNickname();
                break;
            // Delete asks for confirmation first. Only the positive button calls deleteBank; the
            // negative button has no listener and just dismisses the dialog.
            case R.id.menu_payment_ach_bank_delete:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final String confirmTitle = this.getResources().getString(R.string.title_confirm);
                builder.setTitle(confirmTitle);
                final String message = this.getResources().getString(R.string.payment_method_delete_warning);
                builder.setMessage(message);

                final String okString = this.getResources().getString(android.R.string.ok);
                builder.setPositiveButton(okString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        detailsFragment.deleteBank();
                    }
                });

                final String cancelString = this.getResources().getString(android.R.string.cancel);
                builder.setNegativeButton(cancelString, null);
                builder.show();
                break;
            case R.id.menu_payment_ach_bank_favorite:
                detailsFragment.toggleFavourite();
                break;
        }
        return true;
    }

    /**
     * Does nothing with the generic event. The annotated methods below handle the
     * client_must_update and loginRequired properties.
     */
    @Override
    public void onEvent(final JSAPropertyChangeEvent event) {
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(final JSAPropertyChangeEvent event) {
        // The event value is turned into a string and passed to the forced-upgrade alert.
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(final JSAPropertyChangeEvent event) {
        PPActivateFragmentActivity.launch(this);
    }

    /**
     * Only dialog id 1 with a positive answer calls saveBank. showAlert shows its dialog with id 1
     * and this activity as the callback, so an alert raised by the fragment works as a
     * confirm-before-save prompt.
     */
    @Override
    public void onDialogEvent(final int dialogId, final Serializable extra, final JSADialog.DialogEvent event) {
        switch (dialogId) {
            case 1:
                if (event.isPositive()) {
                    detailsFragment.saveBank();
                }
                break;
        }
    }

    @Override
    public void showAlert(final String title, final String message) {
        this.showDialog(title, message, 1);
    }

    @Override
    public void showError(final String title, final String message, final String linkText, final String linkUrl) {
        // Unlike showDialog, no dialog id is set and the dialog is shown without this activity as
        // its callback, so onDialogEvent never sees it.
        PPMoreLinkDialogConfigurator configurator = new PPMoreLinkDialogConfigurator(linkText, linkUrl);
        JSADialog.DialogFragment dialog = JSATextDialog.DialogFragment.newInstance(title, message, configurator);
        dialog.showWithoutCallback(this);
    }

    @Override
    public void showLockedReason(String title, String message) {
        JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message)
                .showWithoutCallback(this);
    }

    @Override
    public void showDialog(final String title, final String message, final int requestId) {
        final JSADialog.DialogFragment dialog = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message);
        dialog.setDialogId(requestId);
        dialog.showWithCallback(this);
    }

    /**
     * A second route to saveBank: Yes dismisses the dialog and saves, while cancel only dismisses.
     */
    @Override
    public void showMessage(String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        final String confirmTitle = this.getString(R.string.title_confirm);
        builder.setTitle(confirmTitle);
        builder.setMessage(message);

        builder.setPositiveButton(R.string.pp_button_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                detailsFragment.saveBank();
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Records RESULT_OK with the fragment's current index under "paymentMethodID" but keeps the
     * screen open. It then redraws the favourite icon from the fragment's preferred flag.
     */
    @Override
    public void onDone() {
        Intent intent = new Intent();
        intent.putExtra("paymentMethodID", detailsFragment.getIndex());
        setResult(Activity.RESULT_OK, intent);

        MenuItem item = this.menu
                .findItem(R.id.menu_payment_ach_bank_favorite);
        if (detailsFragment.preferred) {
            item.setIcon(R.drawable.ic_pp_favorite_active);
        } else {
            item.setIcon(R.drawable.ic_pp_favorite);
        }
    }

    /**
     * Ends the screen with RESULT_OK, putting the given resource id under the same
     * "paymentMethodID" key that onDone, onBack and onCancel use for the index.
     */
    @Override
    public void showResourceMessage(int resourceId) {
        Intent intent = new Intent();
        intent.putExtra("paymentMethodID", resourceId);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    /**
     * Back and cancel both report RESULT_OK with the fragment's current index, so the caller gets
     * the same result whichever way the screen is left.
     */
    @Override
    public void onBack() {
        Intent data = new Intent();
        data.putExtra("paymentMethodID", detailsFragment.getIndex());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCancel() {
        final Intent data = new Intent();
        data.putExtra("paymentMethodID", detailsFragment.getIndex());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onHelpClicked() {
        final Intent intent = new Intent(this, PPPaymentBankHelpFragmentActivity.class);
        // The help screen reads this BANK_ACH type from the "payment_type" extra in its onCreate.
        intent.putExtra("payment_type", PPPaymentMethodType.Type.BANK_ACH);
        this.startActivity(intent);
    }

    @Override
    public void onInfoClicked() {
        this.startActivity(new Intent(this, PPPaymentAchBankInfoFragmentActivity.class));
    }

    /**
     * Shows or hides the save item. Before the menu exists this does nothing, and
     * onCreateOptionsMenu reapplies any unsaved nickname or detail changes when it builds the
     * menu.
     */
    @Override
    public void setSaveEnabled(boolean enabled) {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_pp_payment_ach_bank_save_title);
            item.setVisible(enabled);
        }
    }

    /**
     * DETAILS shows or hides the loading overlay. FAVOURITE replaces the favourite item with a
     * layout while loading, and clears the action view with null afterwards so the icon shows
     * again.
     */
    @Override
    public void setLoading(PPPaymentAchBankBaseFragment.LoadingComponent component, boolean isLoading) {
        switch (component) {
            case DETAILS:
                if (isLoading) {
                    fragmentContainer.setVisibility(View.VISIBLE);
                } else {
                    fragmentContainer.setVisibility(View.GONE);
                }
                break;
            case FAVOURITE:
                if (isLoading) {
                    menu.findItem(R.id.menu_payment_ach_bank_favorite).setActionView(R.layout.pp_layout_confirm_payment);
                } else {
                    menu.findItem(R.id.menu_payment_ach_bank_favorite).setActionView(null);
                }
                break;
        }
    }
}
