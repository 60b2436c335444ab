/*
 * Shows payment help for the payment method type read from the "payment_type" extra, and hosts a
 * PPPaymentHelpFragment that is added once and then found again by tag. The fragment reports its
 * progress through onStateChanged, which toggles the loading overlay and invalidates the menu. The
 * menu is then rebuilt from helpFragment.state, which decides whether the close item is visible.
 * The fragment can also request a dialog whose button opens a URL, or a message that may end the
 * screen. App model events are received only while the screen is resumed.
 */
package com.mellerex.android.pp.ui;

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
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.ui.payment.PPPaymentHelpFragment;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAIntentUtil;
import nz.co.meldavia.android.widget.dialog.JSADialog;

public class PPPaymentBankHelpFragmentActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>, JSADialog.DialogFragmentEventListener, PPPaymentHelpFragment.FragmentListener {

    public PPPaymentHelpFragment helpFragment;
    public Menu menu;
    public FrameLayout fragmentContainer;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null if the extra is missing, and is passed on unchanged to the fragment under
        // the different key "payment_method".
        PPPaymentMethodType.Type paymentMethodType = (PPPaymentMethodType.Type) this.getIntent()
                .getSerializableExtra("payment_type");

        activityContainer.setContentView(this, R.layout.pp_activity_payment_base);

        // This is the loading overlay (R.id.loadingContainer), not the fragment host;
        // onStateChanged toggles it.
        fragmentContainer = (FrameLayout) findViewById(R.id.loadingContainer);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setTitle(R.string.payment_help_header_text);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);

        // A fragment restored by the system is reused; otherwise a new one is added with the
        // payment type as its argument.
        helpFragment = (PPPaymentHelpFragment) getSupportFragmentManager().findFragmentByTag("fragment_tag");
        if (helpFragment == null) {
            PPPaymentHelpFragment fragment = new PPPaymentHelpFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("payment_method", paymentMethodType);
            fragment.setArguments(arguments);
            helpFragment = fragment;
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, helpFragment, "fragment_tag");
            fragmentTransaction.commit();
        }
    }

    @JSAModel.EventMethod("client_must_update")
    public void onEventClientMustUpgrade(final JSAPropertyChangeEvent event) {
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }

    /**
     * Ignores all dialog events; every dialog on this screen is an AlertDialog with its own click
     * listeners.
     */
    @Override
    public void onDialogEvent(final int dialogId, final Serializable extra, final JSADialog.DialogEvent event) {
    }

    @Override
    public void onStateChanged(PPPaymentHelpFragment.State state) {
        // The loading overlay is visible only while LOADING. Invalidating the menu makes
        // onCreateOptionsMenu read the new state for the close button.
        switch (state) {
            case START:
            case LOADED:
                fragmentContainer.setVisibility(View.GONE);
                fragmentContainer.setVisibility(View.GONE);
                break;
            case LOADING:
                fragmentContainer.setVisibility(View.VISIBLE);
                break;
        }
        this.supportInvalidateOptionsMenu();
    }

    /**
     * Both buttons close the screen. The positive button first opens url through a view intent,
     * and the negative button just finishes. url is final so that the anonymous listener can
     * capture it.
     */
    @Override
    public void showDialog(String title, String message, String buttonText, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                Intent intent = JSAIntentUtil.createViewIntent(url);
                PPPaymentBankHelpFragmentActivity.this.startActivity(intent);
                PPPaymentBankHelpFragmentActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.pp_button_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int i) {
                PPPaymentBankHelpFragmentActivity.this.finish();
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    /**
     * Close always dismisses the dialog, and it also finishes the screen only when finishOnDismiss
     * is true.
     */
    @Override
    public void showMessage(final String title, final String message, final boolean finishOnDismiss) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.pp_button_close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (finishOnDismiss) {
                    PPPaymentBankHelpFragmentActivity.this.finish();
                }
            }
        });
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        final MenuInflater inflater = this.getMenuInflater();

        inflater.inflate(R.menu.pp_menu_payment_bank_help, this.menu);
        MenuItem close = this.menu.findItem(R.id.menu_payment_bank_help_close);

        // Close is hidden only while START. This needs helpFragment and its state to be set
        // before the menu is built.
        switch (helpFragment.state) {
            case START:
                close.setVisible(false);
                break;
            case LOADING:
            case LOADED:
                close.setVisible(true);
                break;
        }

        return true;
    }

    /**
     * Up goes back and close finishes; every item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                break;
            case R.id.menu_payment_bank_help_close:
                this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Adding the listener in onResume and removing it in onPause keeps the app model from
        // delivering events while the screen is in the background.
        PPApplication.getAppModel().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PPApplication.getAppModel().removeListener(this);
    }

    /**
     * Does nothing with the generic event; client_must_update is handled by the annotated method
     * above.
     */
    @Override
    public void onEvent(final JSAPropertyChangeEvent event) {
    }
}
