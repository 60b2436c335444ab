/*
 * Hosts PasscodeFragment and returns the entered passcode to its caller as an activity result.
 * onCreate builds a PasscodeComponent from the intent's title, description and verify extras and
 * exposes it through getComponentServices, so the fragment can inject itself from it. The fragment
 * then calls onPasscodeEntered, which sets RESULT_OK and finishes the activity.
 */
package com.mellerex.android.pp.ui.passcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.ModalActivity;

public class PasscodeActivity extends ModalActivity implements PasscodeFragment.OnPasscodeEnteredListener {
    public static final int COMPONENT_INDEX = 0;
    /**
     * A one-slot array that stays null until onCreate fills it.
     */
    public final PasscodeComponent[] components = new PasscodeComponent[1];

    @Override
    public final void onPasscodeEntered(String str) {
        Intent intent = new Intent();
        intent.putExtra("result_extra_passcode", str);
        // The caller reads the passcode from "result_extra_passcode".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // A missing extra_verify_passcode defaults to false; missing title or description extras
        // come through as null.
        this.components[COMPONENT_INDEX] = getActivityComponent().getPasscodeComponent(new PasscodeModule(intent.getCharSequenceExtra("extra_title"), intent.getCharSequenceExtra("extra_description"), intent.getBooleanExtra("extra_verify_passcode", false)));
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and replacing it would lose that instance.
        if (bundle == null) {
            PasscodeFragment passcodeFragment = new PasscodeFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, passcodeFragment, null);
            fragmentTransaction.commit();
        }
        // -1 means no tint, so a colour whose int value is -1 (opaque white) cannot be requested
        // this way.
        int intExtra = getIntent().getIntExtra("extra_tint_color", -1);
        if (intExtra != -1) {
            getWindow().setStatusBarColor(intExtra);
        }
    }

    @Override
    public final Object[] getComponentServices() {
        return this.components;
    }
}
