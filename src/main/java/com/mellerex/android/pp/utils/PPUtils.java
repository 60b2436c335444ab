/*
 * Collects activity helpers for the soft keyboard, dialogs, the device name, card scanning and
 * force-upgrade alerts. The keyboard methods work through the activity's InputMethodManager and
 * depend on which view holds focus. The other methods each build or show one thing, and no state
 * is shared between them.
 */
package com.mellerex.android.pp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.ui.login.CheckinAlertHelper;

import alerts.CheckinAlertListener;

import io.card.payment.CardIOActivity;

import nz.co.meldavia.android.util.JSAKeyboardUtil;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

public class PPUtils {


    /**
     * removes keyboard. Assumes there is an activity
     */
    public static void hideKeyboard(Activity vActivity) {
        InputMethodManager inputManager = (InputMethodManager) vActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so hiding is handed to
        // JSAKeyboardUtil.
        if (vActivity.getCurrentFocus() != null) {
            inputManager.hideSoftInputFromWindow(vActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            JSAKeyboardUtil.hideKeyboard(vActivity);
        }
    }

    /**
     * shows DialogFragment dialog
     *
     * @param vActivity FragmentActivity activity
     * @param vDialog   DialogFragment dialog
     */
    public static void showDialog(FragmentActivity vActivity, JSATextDialog.DialogFragment vDialog) {
        FragmentTransaction fragmentTransaction = vActivity.getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(vDialog, "dialog");
        // Allowing state loss lets the dialog be added even after the activity has saved its
        // state, at the cost that the addition may be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Toggles keyboard. Assumes there is an activity
     *
     * @param vActivity the activity whose keyboard is toggled
     */
    public static void toggleKeyboard(FragmentActivity vActivity) {
        final InputMethodManager mgr =
                (InputMethodManager) vActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr != null) {
            // Toggling shows the keyboard when it is hidden and hides it when it is shown, so
            // repeated calls alternate.
            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Shows the keyboard for the view that has focus. Without a focused view nothing happens.
     *
     * @param vActivity the activity whose focused view gets the keyboard
     */
    public static void showKeyboard(FragmentActivity vActivity) {
        final InputMethodManager mgr =
                (InputMethodManager) vActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        final View focusedView = vActivity.getCurrentFocus();
        if (mgr != null && focusedView != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            mgr.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * @return the device name, cut to at most 25 chars.
     */
    public static String getDeviceName() {
        String name = Build.MANUFACTURER + " " + Build.MODEL;
        // A 30-character manufacturer-and-model string keeps only its first 25 characters; shorter
        // names pass unchanged.
        if (name.length() > 25) {
            name = name.substring(0, 25);
        }
        return name;
    }

    public static Intent createCardIoIntent(Activity ctx) {
        Intent intent = new Intent(ctx, CardIOActivity.class);
        // These extras ask card.io to scan the expiry date, tint the guide white, use its own logo
        // and hide the manual-entry option.
        intent.putExtra("io.card.payment.scanExpiry", true);
        intent.putExtra("io.card.payment.guideColor", Color.WHITE);
        intent.putExtra("io.card.payment.useCardIOLogo", true);
        intent.putExtra("io.card.payment.suppressManual", true);
        return intent;
    }

    public static void showForceUpgradeAlert(FragmentActivity vActivity, String message) {
        // The message is wrapped as force-upgrade check-in data and shown through the check-in
        // dialog helper, with a listener given the activity and the value 1.
        CheckinData checkinData = CheckinData.dataForForceUpgrade(message);
        CheckinAlertHelper.createDialog(vActivity, checkinData, new CheckinAlertListener(vActivity, 1)).show();
    }
}
