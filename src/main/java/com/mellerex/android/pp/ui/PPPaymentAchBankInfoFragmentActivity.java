/*
 * Shows the ACH bank info fragment in a plain fragment container. On first creation the fragment
 * slides in from the bottom. The screen closes when the fragment reports either a touch on its
 * layout or a click on its info button.
 */
package com.mellerex.android.pp.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.payment.achbank.PPPaymentAchBankInfoFragment;

public class PPPaymentAchBankInfoFragmentActivity extends FragmentActivity implements PPPaymentAchBankInfoFragment.FragmentListener {
    public PPPaymentAchBankInfoFragment infoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.pp_activity_fragment_container);
        // A fragment restored by the system is reused; otherwise a new one is added.
        infoFragment = (PPPaymentAchBankInfoFragment) getSupportFragmentManager().findFragmentByTag("TAG");
        if (infoFragment == null) {
            infoFragment = new PPPaymentAchBankInfoFragment();
            FragmentManager fManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fManager.beginTransaction();
            // Sets enter and exit animations for the add, and 0 for both pop animations.
            fTransaction.setCustomAnimations(R.anim.pp_slide_in_bottom,
                    R.anim.pp_slide_out_top, 0, 0);
            fTransaction.add(R.id.fragmentContainer, infoFragment, "TAG");
            fTransaction.commit();
        }
    }

    /**
     * Both fragment callbacks just finish, so either gesture dismisses the info screen.
     */
    @Override
    public void onLayoutTouched() {
        this.finish();
    }

    @Override
    public void onInfoButtonClicked() {
        this.finish();
    }
}
