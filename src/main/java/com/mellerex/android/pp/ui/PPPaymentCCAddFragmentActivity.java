/*
 * Runs the add-credit-card screen. onCreate either builds the card details and nickname fragments
 * in one content frame or fetches them back by tag, and the activity then answers their callbacks.
 * The save menu item and the enter key both call validateCard on the details fragment. Info dialog
 * 2 and the not-supported alert feed a positive answer back into onValidationSucceeded, and a scan
 * result with request code 6 fills the card fields. A saved method ends the activity with
 * RESULT_OK and its id, and the favorite menu toggle is read back through isPreferred.
 */
package com.mellerex.android.pp.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBillingAddressSupport;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCDetailsRegisterFragment;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPUtils;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nz.co.meldavia.android.widget.dialog.JSADialog;

import timber.log.Timber;

public class PPPaymentCCAddFragmentActivity extends PPPaymentCCBaseActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onCreate, either created new or restored by tag, and every validation step goes
     * through it, so no callback may run before onCreate.
     */
    public PPPaymentCCDetailsRegisterFragment detailsFragment;

    /**
     * onCreate resets this to false every time, including when the activity is rebuilt from saved
     * state, and onOptionsItemSelected flips it.
     */
    public boolean favorite;

    @Override
    public final void onPaymentMethodSaved(final int method) {
        // Uses the same "paymentMethodID" key as the deleted and verification results in the base
        // class, so the caller reads the id in one way for all three.
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("paymentMethodID", method);
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    @Override
    public final void onPreferredUpdated(final boolean enable) {

    }

    @Override
    public final void onEnterPressed() {
        // Starts the same validation as the save menu item.
        detailsFragment.validateCard();

    }

    @Override
    public final String getNickname() {
        // Reads straight from the nickname fragment's text field, so the fragment's view must
        // already exist.
        return nicknameFragment.mNickname.getText().toString();
    }

    @Override
    public final String getTrackingName() {
        return "Add credit card payment method";
    }

    @Override
    public final void onDirtyChanged(final boolean dirty) {
    }

    @Override
    public final Long getMerchantId() {
        // Returns null when the launching intent has no "extra_merchant_id" extra.
        return (Long) getIntent().getSerializableExtra("extra_merchant_id");
    }

    @Override
    public final void onDialogEvent(final int dialogId, Serializable extras, final JSADialog.DialogEvent event) {
        // dialog 2 is the card check opened by showInfoMessage
        if (dialogId == 2 && event.isPositive()) {
            detailsFragment.onValidationSucceeded();
        }
    }

    @Override
    public final void showInfoMessage(final String title, final String message) {
        // Uses dialog id 2 so that onDialogEvent above continues validation only on a positive
        // answer.
        showDialog(title, message, 2);
    }

    @Override
    public final void showProgress() {
        PPUtils.hideKeyboard(this);
        // progressContainer is assigned at the end of onCreate, so showProgress and hideProgress
        // assume onCreate has finished.
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onFormChanged(final boolean isValid) {
    }

    @Override
    public final void showPreferredProgress() {

    }

    @Override
    public final void hidePreferredProgress() {

    }

    @Override
    public final void showNotSupported(final String cardType) {
        // Continue shows progress and goes on with validation despite the unsupported card type,
        // while cancel clears the card fields and leaves the form open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        final String title = getString(R.string.error_cc_card_not_supported);
        builder.setTitle(title);
        builder.setMessage(cardType);
        builder.setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgress();
                detailsFragment.onValidationSucceeded();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                detailsFragment.clearCardFields();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the one scanCard in the base class starts card.io with. A scan that
        // returns no data or no result extra is ignored.
        if (requestCode == 6) {
            if ((data != null) && data.hasExtra("io.card.payment.scanResult")) {
                final CreditCard card = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
                detailsFragment.fillFromScan(card);
            }
        }
    }

    @Nullable
    @Override
    public final ArrayList<String> getSupportedLogos() {
        return (ArrayList) (List) PPApplication.getApp().getSupportedLogoUrls();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favorite = false;
        // The layout must be set before the fragments are added and before the progress container
        // is looked up, because both need views from this layout.
        activityContainer.setContentView(this, R.layout.pp_payment_method_add_activity_2);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(R.string.btn_save);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        supportInvalidateOptionsMenu();

        final FragmentManager fragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager has already restored both fragments, so they are
        // fetched by the tags they were added with instead of being added a second time.
        if (savedInstanceState != null) {
            detailsFragment = (PPPaymentCCDetailsRegisterFragment) fragmentManager.findFragmentByTag("CC_DETAILS_FRAGMENT_TAG");
            nicknameFragment = (PPPaymentCCNicknameFragment) fragmentManager.findFragmentByTag("NICKNAME_FRAGMENT_TAG");
        } else {

            detailsFragment = new PPPaymentCCDetailsRegisterFragment();
            //get method type from intent, supply to the details fragment.
            PPPaymentMethodType type = (PPPaymentMethodType) getIntent().getSerializableExtra("extra_cc_method_type");
            // A missing method type is only logged, and the details fragment then gets no
            // arguments, as it also does when the type has no billing address support.
            if (type == null) {
                Timber.d(new NullPointerException("CC method type not specified for CC activity"), "CC method type not specified for CC activity");
            } else {
                // Only the type's billing address support setting is passed to the fragment, as a
                // serializable argument.
                final PPBillingAddressSupport addressSupport = type.BillingAddressSupport;
                if (addressSupport != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("billling_support", addressSupport);
                    detailsFragment.setArguments(bundle);
                }
            }

            nicknameFragment = new PPPaymentCCNicknameFragment();
            final FragmentTransaction t = fragmentManager.beginTransaction();
            // Both fragments share one frame and are added in a single transaction, and their tags
            // are how onCreate finds them after recreation.
            t.add(R.id.pp_content_frame, detailsFragment, "CC_DETAILS_FRAGMENT_TAG");
            t.add(R.id.pp_content_frame, nicknameFragment, "NICKNAME_FRAGMENT_TAG");
            t.commit();
        }


        progressContainer = (FrameLayout) findViewById(R.id.pp_progress_container);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Kept in the base-class field so onOptionsItemSelected can find the favorite item later.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.pp_cc_add_activity_menu, this.menu);
        MenuItem item = this.menu.findItem(R.id.pp_add_cc_favorite);
        // The favorite item's title comes from a resource string that is run through
        // MarkdownFormatter.
        item.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_TAB)));
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pp_add_cc_favorite:
                favorite = !favorite;
                final MenuItem menuFavoriteItem = menu.findItem(R.id.pp_add_cc_favorite);
                // The list icon marks the method as favorite and the empty star marks it as not
                // favorite.
                if (favorite) {
                    menuFavoriteItem.setIcon(R.drawable.pp_ic_vector_list);
                } else {
                    menuFavoriteItem.setIcon(R.drawable.pp_ic_vector_list_star_empty);
                }
                break;

            case R.id.btn_save:
                detailsFragment.validateCard();
                break;

            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        // Returns true for every item, including ids that no case handles.
        return true;
    }

    @Override
    public final boolean isPreferred() {
        return favorite;
    }
}
