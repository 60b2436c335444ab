/*
 * Hosts the web fragment for one endpoint chosen by an intent extra, and titles the action bar
 * with that endpoint's localized name. Back presses step through the web view's history before
 * leaving the screen. When the fragment asks for activation, the activity shows a dialog that
 * cannot be cancelled. The dialog's events then either start activation or close the screen.
 */
package com.mellerex.android.pp.ui.webview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;

import java.io.Serializable;

import nz.co.meldavia.android.widget.dialog.JSAAlertDialogFragment;
import nz.co.meldavia.android.widget.dialog.JSADialog;

public class WebViewFragmentActivity extends PPAppCompatActivity implements PPWebViewFragment.PPWebViewFragmentInterface, JSADialog.DialogFragmentEventListener {

    public static final int DEFAULT_CODE = 0;

    public PPWebViewFragment webViewFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        // A missing extra gives ordinal 0, which is AUTHENTICATED_DEVICES. Any ordinal above 1
        // throws ArrayIndexOutOfBoundsException on the next line.
        int endOrdinal = getIntent().getIntExtra("com.mellerex.android.pp.end_point_ordinal", DEFAULT_CODE);
        String endPoint = WebViewActivityEndpoint.values()[endOrdinal].endPoint;
        String title = WebEndpoints.getLocalizedEndpointTitle(this, endPoint);

        // getSupportActionBar is overridden below to throw rather than return null, so these calls
        // need no null checks.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The fragment is created only on the first start. After recreation the fragment manager
        // has already restored it, so it is looked up instead of added twice.
        if (savedInstanceState == null) {
            webViewFragment = PPWebViewFragment.newInstance(endPoint);

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.web_view_fragment, webViewFragment, null);
            fragmentTransaction.commit();
        } else {
            webViewFragment = (PPWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_view_fragment);
        }

    }

    @Override
    public final void onBackPressed() {
        // This assumes the fragment's view is bound; before that, mWebView is null.
        if (webViewFragment.mWebView.canGoBack()) {
            webViewFragment.mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @NonNull
    @Override
    public final ActionBar getSupportActionBar() {
        ActionBar actionBar = super.getSupportActionBar();
        if (actionBar == null) {
            throw new IllegalStateException("Missing action bar");
        }
        return actionBar;
    }

    @Override
    public final void showActivationDialog() {
        JSAAlertDialogFragment.Builder drawerOpenMismatchMessage = new JSAAlertDialogFragment.Builder(this);
        drawerOpenMismatchMessage.title = getString(R.string.activate);
        drawerOpenMismatchMessage.message = drawerOpenMismatchMessage.context.getString(R.string.activation_required_message);
        drawerOpenMismatchMessage.positiveText = drawerOpenMismatchMessage.context.getString(R.string.activate);
        drawerOpenMismatchMessage.negativeText = drawerOpenMismatchMessage.context.getString(android.R.string.cancel);
        // Not cancelable, so the user must answer through one of the two buttons, which arrive as
        // dialog events.
        drawerOpenMismatchMessage.cancelable = false;

        JSAAlertDialogFragment alertDialog = JSAAlertDialogFragment.newInstance(drawerOpenMismatchMessage);
        alertDialog.setDialogId();
        alertDialog.show(this, false, true);

    }

    @Override
    public final void onDialogEvent(int identifier, Serializable params, JSADialog.DialogEvent dialogEvent) {
        // Only dialog id 1 is acted on. Event type 0 launches activation and type 1 finishes the
        // activity, while other ids and types are ignored.
        if (identifier == 1) {
            switch (dialogEvent.type) {
                case 0:
                    PPActivateFragmentActivity.launch(this);
                    break;
                case 1:
                    finish();
                    break;
            }
        }
    }
}
