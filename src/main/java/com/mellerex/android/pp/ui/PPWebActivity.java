/*
 * Shows a PPLink inside a PPWebFragment, adding up navigation, error dialogs and responses to
 * login and upgrade events. onCreate reads the extras written by createIntent and adds the
 * fragment once under WEB_FRAGMENT_TAG, reusing the restored one after the activity is recreated;
 * onPostCreate then reads the fragment's view model for the title, so the fragment field must be
 * set first. Fragment errors come in through onFragmentError and open a Retry/Cancel dialog. That
 * dialog and messagePresenter's message dialog share the alertDialog field, so only one of them is
 * shown at a time. The activity is registered as an app model listener only between onResume and
 * onPause.
 */
package com.mellerex.android.pp.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.server.PPServerRequestBuilder;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.webview.PPWebFragment;
import com.mellerex.android.pp.ui.webview.PPWebViewModel;
import com.mellerex.android.pp.ui.webview.WebEndpoints;
import com.mellerex.android.pp.utils.PPUtils;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public class PPWebActivity extends PPAppCompatActivity implements JSAOnEventListener<JSAPropertyChangeEvent>,
        JSADialog.DialogFragmentEventListener, PPWebFragment.FragmentListener {

    /**
     * Intent extra keys that createIntent writes and onCreate reads.
     */
    private static final String EXTRA_LINK = "EXTRA_LINK";
    private static final String EXTRA_REQUIRES_LOGIN = "EXTRA_REQUIRES_LOGIN";
    private static final String EXTRA_ENABLE_WEB_BACK_STACK = "EXTRA_ENABLE_WEB_BACK_STACK";


    /**
     * Always sets login required to true and web back stack to false, so intents built here never
     * make the back button go through web history.
     */
    public static Intent createIntent(Context context, PPLink link) {
        Intent intent = new Intent(context, PPWebActivity.class);
        intent.putExtra(EXTRA_LINK, link);
        intent.putExtra(EXTRA_REQUIRES_LOGIN, true);
        intent.putExtra(EXTRA_ENABLE_WEB_BACK_STACK, false);
        return intent;
    }

    /**
     * Builds the link for the register-bill-interest endpoint; any failure while building the URL
     * is rethrown as IllegalStateException, so the caller gets no intent.
     */
    public static Intent createRegisterBillInterestIntent(Context context) {
        PPLink link = new PPLink();
        try {
            link.Endpoint = "fetch-registerbillinterest";
            link.Link = new PPServerRequestBuilder().buildUrl("fetch/link/registerbillinterest");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return createIntent(context, link);
    }

    /**
     * Returned by getMessagePresenter.
     */
    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public void showErrorWithDetails(String title, String message, String moreLinkText, String moreLinkUrl) {
            if (isFinishing()) {
                // do not show errors if the activity is dying
                return;
            }

            JSATextDialog.DialogFragment.newInstance(title, message,
                    new PPMoreLinkDialogConfigurator(moreLinkText, moreLinkUrl)).showInternal(PPWebActivity.this, true, true);
        }

        @Override
        public void showMessage(String title, String message) {
            // While a dialog is already showing, a new message is dropped, not queued.
            if (alertDialog == null || !alertDialog.isShowing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PPWebActivity.this);
                builder.setTitle(title);
                builder.setMessage(message);
                // The dialog cannot be cancelled, so OK is the only way to close it, and OK also
                // finishes the activity.
                builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                });
                builder.setCancelable(false);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                alertDialog = builder.show();
            }
        }
    };
    /**
     * The alert shown at present, or null; cleared in each button handler so the next alert can be
     * shown.
     */
    public AlertDialog alertDialog;

    public PPWebFragment fragment;
    public boolean backStackEnabled;

    @Override
    public void onDialogEvent(int dialogRequestCode, Serializable dialogRequestId, JSADialog.DialogEvent event) {
        // Only request code 1 is handled: event type 0 opens the activation screen and 1 opens
        // home; any other code or type is ignored.
        if (dialogRequestCode == 1) {
            int which = event.type;
            switch (which) {
                case 0:
                    PPActivateFragmentActivity.launch(this);
                    break;
                case 1:
                    HomeActivity.start(this);
                    break;
            }
        }
    }


    /**
     * Retry keeps the activity open and sets the fragment's view model to LOADING_URL; Cancel
     * opens home and finishes.
     */
    public void showAlertDialog(int titleDialogResId, int messageDialogResId) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PPWebActivity.this);
            builder.setTitle(titleDialogResId);
            builder.setMessage(messageDialogResId);
            builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.viewModel.changeState(PPWebViewModel.State.LOADING_URL);
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            });
            builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    HomeActivity.start(PPWebActivity.this);
                    finish();
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            });
            builder.setCancelable(false);
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog = builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used only when the intent enabled it; otherwise back acts as usual.
        if (backStackEnabled) {
            // let the web content navigate back first
            PPWebViewModel.ViewModelImplementation viewModel = fragment.viewModel;
            if (viewModel.webNavigator.canGoBack()) {
                viewModel.webNavigator.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContainer.setContentView(this, R.layout.activity_pp_web);
        backStackEnabled = getIntent().getBooleanExtra(EXTRA_ENABLE_WEB_BACK_STACK, false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so reusing it avoids adding a second copy.
        fragment = (PPWebFragment) getSupportFragmentManager().findFragmentByTag("WEB_FRAGMENT_TAG");
        if (fragment == null) {
            PPLink links = (PPLink) getIntent().getSerializableExtra(EXTRA_LINK);
            // The default here is false, but createIntent always sets it to true.
            boolean requiresSignIn = getIntent().getBooleanExtra(EXTRA_REQUIRES_LOGIN, false);
            PPWebFragment webFragment = new PPWebFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("LINK", links);
            arguments.putBoolean("requires_sign_in", requiresSignIn);
            webFragment.setArguments(arguments);
            fragment = webFragment;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.container, fragment, "WEB_FRAGMENT_TAG");
            // The commit runs later, but the fragment field is set at once, so onPostCreate and
            // the dialogs can use it.
            ft.commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow acts like back, including going back in web history when that is
                // enabled.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addListener in onResume, so events are not delivered while the activity is
        // paused.
        PPApplication.getAppModel().removeListener(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is the localized name of the link's endpoint.
        getSupportActionBar().setTitle(WebEndpoints.getLocalizedEndpointTitle(fragment.viewModel.activity, fragment.viewModel.link.Endpoint));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        PPApplication.getAppModel().addListener(this);
    }


    @Override
    public void onFragmentError(int code) {
        switch (code) {
            // Code 1000 shows the no-internet alert and 1002 the maintenance alert; other codes
            // show nothing.
            case 1000: {
                showAlertDialog(R.string.internet_unavailable_title, R.string.internet_unavailable_message);
                break;
            }
            case 1002: {
                showAlertDialog(R.string.maintenance_title, R.string.maintenance_message);
                break;
            }
        }

    }

    @Override
    public void onEvent(JSAPropertyChangeEvent param) {

    }

       @Override
    public PPMessagePresenter getMessagePresenter() {
        return messagePresenter;
    }

    @JSAModel.EventMethod(value = "loginRequired")
    public void onEventLoginRequired(JSAPropertyChangeEvent event) {
        // A login-required event opens the activation screen on top of this one.
        PPActivateFragmentActivity.launch(this);
    }

    /**
     * Shows the forced-upgrade alert, passing the event value as text.
     */
    @JSAModel.EventMethod(value = "client_must_update")
    public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
        // event.value must be non-null here, since toString() is called on it.
        PPUtils.showForceUpgradeAlert(this, event.value.toString());
    }
}
