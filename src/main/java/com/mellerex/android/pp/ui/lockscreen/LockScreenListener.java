/*
 * Handles keypad input and the end of the bubble error animation for the lock screen. For key
 * presses the stored target is cast to the presenter, and for completion it is cast to the
 * fragment. Key presses build a passcode of up to four digits on the view and submit it through
 * the presenter when the fourth digit arrives.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.view.View;

import com.mellerex.android.pp.ui.passcode.PasscodeBubblesView;
import com.mellerex.android.pp.ui.views.keypad.KeyListener;
import com.mellerex.android.pp.utils.ConfirmationMethod;

public final class LockScreenListener implements KeyListener, PasscodeBubblesView.ErrorAnimationCompletionCallback {
    public final Object target;

    public LockScreenListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onCharEntered(char c) {
        LockScreenPresenter lockScreenPresenter = (LockScreenPresenter) this.target;
        LockScreenView lockScreenView = lockScreenPresenter.view;
        // passcode is read before addDigit, so it holds only the earlier digits. For example, with
        // '123' and key '4', length is 3, the view gets its fourth digit, and '1234' is submitted.
        String passcode = lockScreenView.getPasscode();
        int length = passcode.length();
        // 8 is the backspace key
        if (c == 8) {
            if (length >= 1) {
                lockScreenView.deleteDigit();
                // Deleting the only digit also disables backspace.
                if (length == 1) {
                    lockScreenView.disableBackspace();
                }
            }
        } else if (length < 4) {
            lockScreenView.addDigit(c);
            lockScreenView.enableBackspace();
            if (length + 1 == 4) {
                lockScreenPresenter.unlockDevice(passcode + c, ConfirmationMethod.MANUAL);
            }
        } else {
            // Keys beyond four digits only enable backspace.
            lockScreenView.enableBackspace();
        }
    }

    @Override
    public final void onComplete() {
        LockScreenFragment lockScreenFragment = (LockScreenFragment) this.target;
        lockScreenFragment.presenter.view.disableBackspace();
        // Resets the fragment's copy of the entered passcode so the next attempt starts empty.
        lockScreenFragment.enteredPasscode = "";
        // Hides progress and restores full bubble opacity for the next attempt.
        lockScreenFragment.progressContainer.setVisibility(View.GONE);
        lockScreenFragment.passcodeBubblesView.setAlpha(1.0f);
    }
}
