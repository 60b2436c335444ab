/*
 * Shows the user's payment methods through a list fragment and routes selections, additions and
 * updates to the per-type editor screens. A recipient in the launch intent changes the meaning of
 * a tap: with one, the chosen method's index is returned to the caller; without one, the method
 * opens in its editor. On first creation, ADD mode opens the type-picker dialog at once and UPDATE
 * mode jumps straight to the editor for the given method. Results from add (request 1) and edit
 * (request 3) either finish with the child's data or reload the list. The activity listens to the
 * app model only between onResume and onPause.
 */
package com.mellerex.android.pp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPConstants;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodListFragment;
import com.mellerex.android.pp.ui.payment.PPPaymentMethodTypeListDialogFragment;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankTCFragment;
import com.mellerex.android.pp.utils.PPUtils;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAIntentUtil;

/**
 * The Class PPPaymentMethodListFragmentActivity displays a list of payment methods
 * available to the user for making payments.
 */
public class PPPaymentMethodListFragmentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>, PPPaymentMethodListFragment.FragmentListener, PPPaymentMethodTypeListDialogFragment.FragmentListener {

    public static final int defaultValue;
    /**
     * The list fragment, reused by tag after recreation; it is reloaded when child screens report
     * changes.
     */
    public PPPaymentMethodListFragment fragment;
    /**
     * Null when the intent has no recipient; it decides between returning a selection and opening
     * an editor, and supplies the merchant id.
     */
    public PPRecipient recipient;

    static {
        defaultValue = 0;
    }

    public enum State {
        STANDARD, SELECT, ADD, UPDATE
    }

    /**
     * Intent creation method for adding a new payment method to a recipient
     */
    public static Intent createIntent(final Context context, final PPRecipient recipient) {
        Intent intent = new Intent(context, PPPaymentMethodListFragmentActivity.class);
        // A recipient with selectable indexes opens in SELECT; a null or empty list gives ADD,
        // which opens the type dialog on start. The recipient itself must be non-null.
        if (recipient.getAvailablePaymentMethodIndexes() != null && recipient.getAvailablePaymentMethodIndexes().size() > 0) {
            intent.putExtra("extra_state", State.SELECT);
        } else {
            intent.putExtra("extra_state", State.ADD);
        }
        intent.putExtra("extra_recipient", recipient);
        return intent;
    }

    /**
     * Intent creation method for updating the payment method for a recipient
     */
    public static Intent createUpdateIntent(final Context context, final PPRecipient recipient, final PPPaymentMethod paymentMethod) {
        Intent intent = new Intent(context, PPPaymentMethodListFragmentActivity.class);
        // In UPDATE mode onCreate opens the matching editor for this method right away.
        intent.putExtra("extra_state", State.UPDATE);
        intent.putExtra("extra_recipient", recipient);
        intent.putExtra("extra_payment_method", paymentMethod);
        return intent;
    }

    @Override
    public final void onPaymentMethodSelected(PPPaymentMethod paymentMethod) {
        // With a recipient the method's Index is handed back and the screen closes. Without one,
        // the editor opens, credit cards in ALL_DATA mode so the nickname is editable too, and
        // getMerchantId is null. Types other than these three do nothing.
        if (recipient != null) {
            Intent intent = new Intent();
            intent.putExtra("paymentMethodID", paymentMethod.Index);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            switch (paymentMethod.getPaymentMethodType()) {
                case CREDIT_CARD:
                    PPPaymentCCEditFragmentActivity.launchForResult(this, paymentMethod, PPPaymentCCEditFragmentActivity.State.ALL_DATA, getMerchantId());
                    break;
                case BANK_NZ:
                    PPPaymentNZBankFragmentActivity.launchForUpdate(this, paymentMethod, getMerchantId());
                    break;
                case BANK_ACH:
                    PPPaymentAchBankFragmentActivity.startForUpdate(this, paymentMethod, getMerchantId());
                    break;
            }
        }
    }


    public final void showPaymentMethodTypeDialog() {
        PPPaymentMethodTypeListDialogFragment.newInstance(recipient, null, null).show(getSupportFragmentManager().beginTransaction(), "payment_method_type_list_dialog_tag");
    }

    @Override
    public final void onPaymentMethodSelected(final PPPaymentMethodType paymentMethodType, Long merchantId) {
        // Each registration screen uses request code 1, which onActivityResult treats as an
        // addition; a type outside these cases starts nothing.
        switch (paymentMethodType.getType()) {
            case CREDIT_CARD:
                Intent intent = new Intent(this, PPPaymentCCAddFragmentActivity.class);
                intent.putExtra("extra_merchant_id", merchantId);
                intent.putExtra("extra_cc_method_type", paymentMethodType);
                startActivityForResult(intent, 1);
                break;
            case BANK_NZ:
                Intent nzBankIntent = new Intent(this, PPPaymentNZBankFragmentActivity.class);
                nzBankIntent.putExtra("extra_submit_type", PPPaymentNZBankTCFragment.SubmitType.REGISTER);
                nzBankIntent.putExtra("extra_merchant_id", merchantId);
                startActivityForResult(nzBankIntent, 1);
                break;
            case BANK_ACH:
                Intent achIntent = new Intent(this, PPPaymentAchBankFragmentActivity.class);
                achIntent.putExtra("extra_submit_type", PPConstants.PaymentMethodAction.REGISTER);
                achIntent.putExtra("extra_merchant_id", merchantId);
                startActivityForResult(achIntent, 1);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipient = (PPRecipient) getIntent().getSerializableExtra("extra_recipient");
        activityContainer.setContentView(this, R.layout.pp_single_container);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.activity_title_pp_payment_method_list);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // After recreation the manager has restored the fragment, so a new one is built only on
        // the first creation.
        fragment = (PPPaymentMethodListFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");
        if (fragment == null) {
            // Shadows the field but reads the same extra; the fragment gets it through its
            // arguments.
            PPRecipient recipient = (PPRecipient) getIntent().getSerializableExtra("extra_recipient");
            PPPaymentMethodListFragment listFragment = new PPPaymentMethodListFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("extra_recipient", recipient);
            listFragment.setArguments(arguments);
            fragment = listFragment;
            // Add the fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.pp_fragment_holder, fragment, "fragment_tag");
            ft.commit();
        }
        // The null check limits the automatic dialog or editor launch to the first creation, not a
        // restore. == works on the enum extra because enum deserialization returns the existing
        // constant.
        if (savedInstanceState == null && getIntent().getSerializableExtra("extra_state") == State.ADD) {
            showPaymentMethodTypeDialog();
        } else if (savedInstanceState == null && getIntent().getSerializableExtra("extra_state") == State.UPDATE) {
            PPPaymentMethod paymentMethod = (PPPaymentMethod) getIntent().getSerializableExtra("extra_payment_method");
            // Unlike a tap in the list, an update opens the card editor in CC_DATA mode, so only
            // card details can be edited.
            if (paymentMethod.getPaymentMethodType() == PPPaymentMethodType.Type.CREDIT_CARD) {
                PPPaymentCCEditFragmentActivity.launchForResult(this, paymentMethod, PPPaymentCCEditFragmentActivity.State.CC_DATA, getMerchantId());
            } else if (paymentMethod.getPaymentMethodType() == PPPaymentMethodType.Type.BANK_NZ) {
                PPPaymentNZBankFragmentActivity.launchForUpdate(this, paymentMethod, getMerchantId());
            } else if (paymentMethod.getPaymentMethodType() == PPPaymentMethodType.Type.BANK_ACH) {
                PPPaymentAchBankFragmentActivity.startForUpdate(this, paymentMethod, getMerchantId());
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pp_payment_method_list, menu);
        return true;
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
        // The event value is shown as text in the forced-upgrade alert.
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Back (home)
            case android.R.id.home: {
                super.onBackPressed();
                break;
            }
            case R.id.menu_add_payment_method:
                showPaymentMethodTypeDialog();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1: payment method added, 3: payment method edited; 201: payment method changed
        if (requestCode == 1 || requestCode == 3) {
            // With a recipient, RESULT_OK passes the child's data, such as the new method id, up
            // to the caller and finishes; 201 only reloads. Without a recipient, both reload the
            // list. Other codes, such as a cancel, are ignored.
            if (recipient != null) {
                if (resultCode == RESULT_OK) {
                    setResult(resultCode, data);
                    finish();
                } else if (resultCode == 201) {
                    fragment.reloadPaymentMethods();
                }
            } else if (resultCode == RESULT_OK || resultCode == 201) {
                fragment.reloadPaymentMethods();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so model events are handled only while this
        // screen is in the foreground.
        PPApplication.getAppModel().removeListener(this);
    }


    @Override
    public final void onResume() {
        super.onResume();

        PPApplication.getAppModel().addListener(this);

    }

    @JSAModel.EventMethod("loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent event) {
        // Closes this screen before opening activation, so going back from there does not return
        // to the list.
        finish();
        PPActivateFragmentActivity.launch(this);
    }

    @Override
    public final void onAddPaymentMethodRequested() {
        showPaymentMethodTypeDialog();

    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {

    }

    @Override
    public final void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.button_false_ok, null);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Passed to every editor or registration screen started here; null without a recipient.
     */
    public final Long getMerchantId() {
        if (recipient != null) {
            return recipient.Id;
        } else {
            return null;
        }
    }

    @Override
    public final void showErrorMessage(String title, String message, String errorString, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        // The positive button, labelled with errorString, opens the URL through a view intent; the
        // negative button just closes the dialog.
        builder.setPositiveButton(errorString, (new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = JSAIntentUtil.createViewUrlIntent(url);
                startActivity(intent);
            }

        }));
        builder.setNegativeButton(R.string.button_false_ok, null);

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

}
