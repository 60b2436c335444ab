/*
 * Holds the behaviour shared by the credit card payment-method screens: injection, card scanning
 * with camera permission, dialogs and the results sent back to the caller. onCreate injects
 * members and sets FLAG_SECURE. onResume adds the activity as an application listener and onPause
 * removes it, so property change events arrive only between those two calls. scanCard starts
 * card.io with request code 6 when the camera is allowed, and otherwise asks for permission with
 * code 1, after which onRequestPermissionsResult starts the scan. Each finishing result carries
 * the id under "paymentMethodID", and only the result code differs.
 */
package com.mellerex.android.pp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCDetailsBaseFragment;
import com.mellerex.android.pp.ui.payment.cc.PPPaymentCCNicknameFragment;
import com.mellerex.android.pp.ui.tracked.PPTrackedActionBarActivity;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.io.Serializable;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public abstract class PPPaymentCCBaseActivity extends PPTrackedActionBarActivity implements JSAOnEventListener<JSAPropertyChangeEvent>,
        JSADialog.DialogFragmentEventListener,
        PPPaymentCCNicknameFragment.FragmentListener,
        PPPaymentCCDetailsBaseFragment.FragmentListener {


    /**
     * Assigned by subclasses in onCreateOptionsMenu and null until that runs.
     */
    public Menu menu;
    public PPPaymentCCNicknameFragment nicknameFragment;
    @Inject
    public PPApplicationModel applicationModel2;
    @Inject
    public Tracker tracker;
    /**
     * Assigned by subclasses after they set their layout.
     */
    public FrameLayout progressContainer;

    public final void trackCameraPermission(final boolean granted) {
        final HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        // Records the grant as the string "true" or "false".
        builder.params.putString("CAMERA_PERMISSION_GRANTED", String.valueOf(granted));
        tracker.track(builder.build());
    }

    @Override
    public final void showMessage(final String title, final String message, final String btnTxt, final String url) {
        // Shown without a callback, so onDialogEvent never sees this dialog.
        JSATextDialog.DialogFragment.newInstance(title, message, new PPMoreLinkDialogConfigurator(btnTxt, url)).showWithoutCallback(this);
    }

    @Override
    public final void showErrorDialog(final String title, final String message) {
        JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message).showWithoutCallback(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, and the check after it throws NullPointerException at once if
        // applicationModel2 was left null.
        getActivityComponent().inject(this);
        Objects.requireNonNull(applicationModel2);
        PPApplication application = PPApplication.instance;

        // FLAG_SECURE stops screenshots and keeps the window content out of screen recordings
        // while card details are shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);


    }


    @Override
    public void onEvent(JSAPropertyChangeEvent e) {
        final String propertyName = e.name;
        // "loginRequired" opens activation and "client_must_update" shows a forced upgrade with
        // the event value as text. Other property names are ignored.
        if (PPTextUtils.areEqual(propertyName, "loginRequired")) {
            PPActivateFragmentActivity.launch(this);
        } else if (PPTextUtils.areEqual(propertyName, "client_must_update")) {
            PPUtils.showForceUpgradeAlert(this, e.value.toString());
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        PPApplication.getApp().removeListener(this);

    }

    /**
     * Same result as onPaymentMethodSaved: RESULT_OK with the index under "paymentMethodID".
     */
    @Override
    public final void onPaymentMethodDeleted(final int cardTypeIndex) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("paymentMethodID", cardTypeIndex);
        setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] results) {
        switch (requestCode) {

            case 1: {
                // Only one result that is granted counts as a grant. An empty results array, as
                // from a cancelled request, falls into the denial branch.
                if (results.length == 1 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    //we granted the permission, so let's start
                    Intent scanIntent = PPUtils.createCardIoIntent(this);

                    startActivityForResult(scanIntent, 6);
                    trackCameraPermission(true);
                } else {
                    Toast.makeText(this, com.mellerex.android.pp.R.string.permission_camera_was_denied, Toast.LENGTH_SHORT).show();
                    trackCameraPermission(false);
                }
            }
            break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        PPApplication.getApp().addListener(this);
    }

    @Override
    public void onDialogEvent(final int dialogId, Serializable extras, final JSADialog.DialogEvent event) {

    }

    @Override
    public final void onVerificationRequired(final int newIndex) {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("paymentMethodID", newIndex);
        // Uses result code 201 rather than RESULT_OK, so the caller can tell a method that still
        // needs verification apart from a saved one.
        setResult(201, resultIntent);
        this.finish();
    }

    @Override
    public final void scanCard() {
        final Tracker appTracker = PPApplication.getTracker();
        // The start of a scan is tracked before the permission check, so each attempt is counted
        // even when the camera is then denied.
        final HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("PaymentMethod");
        builder.setAction("Start scan");
        appTracker.track(builder.build());

        int permissionCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Toast.makeText(getApplicationContext(), getString(R.string.txt_camera_permission_is_needed), Toast.LENGTH_LONG).show();
            }


            // Camera permission has not been granted.
            int PERMISSION_REQUEST_CODE = 1;
            // Request code 1 matches the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        } else {
            // Camera permissions is already available, show the camera preview.
            Intent scanIntent = PPUtils.createCardIoIntent(this);
            startActivityForResult(scanIntent, 6);
        }
    }

    @Override
    public final void showDialog(final String title, final String message, final int id) {
        JSADialog.DialogFragment dialog = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message);
        // The id must be set before the dialog is shown with a callback so that onDialogEvent
        // receives it.
        dialog.setDialogId(id);
        dialog.showWithCallback(this);
    }
}
