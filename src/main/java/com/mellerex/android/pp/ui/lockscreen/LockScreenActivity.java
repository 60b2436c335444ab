/*
 * Hosts the lock screen. On a fresh creation it shows the introduction fragment once, remembered
 * by a shared-preference flag; otherwise it shows the lock screen fragment. Dismissing the
 * introduction swaps in the lock screen with a fade. The activity builds LockScreenComponent and
 * exposes it through getComponentServices for its fragments. Positive clicks on the sign-out and
 * reset-passcode confirmation dialogs start a logout through the presenter of the fragment in
 * content_frame.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class LockScreenActivity extends PPAppCompatActivity implements LockScreenIntroductionFragment.OnIntroductionDismissListener, MellerexAlertDialogFragment.DialogListener {
    /**
     * Set to true as soon as the introduction is added, so it appears at most once per stored
     * preferences.
     */
    private static final String PREF_KEY_LOCKSCREEN_INTRODUCED = "PREF_KEY_LOCKSCREEN_INTRODUCED";
    private static final String FRAG_TAG_CONFIRM_SIGN_OUT = "fragment_tag_confirm_sign_out";
    private static final String FRAG_TAG_CONFIRM_RESET_PASSCODE = "fragment_tag_confirm_reset_passcode";
    @Inject public SharedPreferences sharedPreferences;
    public LockScreenComponent lockScreenComponent;

    public static Intent createIntent(Context context) {
        return new Intent(context, LockScreenActivity.class);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after finish so the lock screen's closing animation replaces the default
        // transition.
        overridePendingTransition(R.anim.lock_screen_close_enter, R.anim.lock_screen_close_exit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Also close the activities below this one in the task
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContainer.setContentView(this, R.layout.activity_lock_screen);
        // The component must exist before injection, and injection must run before
        // sharedPreferences is read below.
        lockScreenComponent = getActivityComponent().getLockScreenComponent();
        lockScreenComponent.inject(this);
        ButterKnife.bind(this);
        // On recreation, the fragment manager restores the existing fragment, so adding one here
        // would duplicate it.
        if (savedInstanceState == null) {
            if (!sharedPreferences.getBoolean(PREF_KEY_LOCKSCREEN_INTRODUCED, false)) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.content_frame, new LockScreenIntroductionFragment(), null);
                fragmentTransaction.commit();
                // The flag is written right after the commit, not on dismissal. Closing the app
                // from the introduction therefore still skips it on the next fresh start.
                sharedPreferences.edit().putBoolean(PREF_KEY_LOCKSCREEN_INTRODUCED, true).apply();
            } else {
                showLockScreen(false);
            }
        }
    }

    @Override
    public void onIntroductionDismissed() {
        showLockScreen(true);
    }

    public void showLockScreen(boolean immediate) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // true adds only a fade-in enter animation; false, used at startup, replaces the fragment
        // without animation.
        if (immediate) fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, 0, 0, 0);
        // replace removes the introduction fragment, if present, from content_frame.
        fragmentTransaction.replace(R.id.content_frame, new LockScreenFragment(), null);
        fragmentTransaction.commit();
    }

    @Override
    public Object[] getComponentServices() {
        return new LockScreenComponent[]{lockScreenComponent};
    }

    @Override
    public void onNegativeClick(MellerexAlertDialogFragment fragment) {
        // do nothing
    }

    @Override
    public void onPositiveClick(MellerexAlertDialogFragment fragment) {
        if (FRAG_TAG_CONFIRM_SIGN_OUT.equals(fragment.getTag())) {
            // The presenter is read from the fragment currently in content_frame. The logout
            // subscription is kept in that presenter's subscription set.
            LockScreenPresenter presenter = ((LockScreenFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).presenter;
            presenter.analytics.trackAuthentication("Sign out from lock screen", null);
            presenter.subscriptions.add(presenter.logoutUser.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.new LogoutSubscriber(false)));
        } else if (FRAG_TAG_CONFIRM_RESET_PASSCODE.equals(fragment.getTag())) {
            // This branch differs from sign-out only in the tracked action and the boolean passed
            // to LogoutSubscriber.
            LockScreenPresenter presenter = ((LockScreenFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).presenter;
            presenter.analytics.trackAuthentication("Reset passcode from lock screen", null);
            presenter.subscriptions.add(presenter.logoutUser.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.new LogoutSubscriber(true)));
        }
    }
}
