/*
 * Screen operations called by the lock-screen presenter and keypad listener, covering passcode
 * digit editing, progress and errors, fingerprint listening and prompts, and navigation after
 * unlock or logout.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.content.res.Resources;

import androidx.annotation.NonNull;

interface LockScreenView {

    void disableBackspace();

    void addDigit(char digit);

    void deleteDigit();

    void setFingerprintActive(boolean active);

    void navigateToLogin();

    void finishUnlock();

    void showPasscodeMismatch();

    /**
     * Must not return null, because both the keypad listener and start call length() on the result
     * directly.
     */
    @NonNull String getPasscode();

    Resources getResources();

    void showProgress();

    void hideProgress();

    void showError(String error);

    void enableBackspace();

    void startFingerprintListening();

    void clearPasscode();

    void showFingerprintOffHint();

    /**
     * afterInvalidation is true when the stored fingerprint passcode had status 2.
     */
    void showFingerprintPrompt(boolean afterInvalidation);

    void stopFingerprintListening();

    void showInvalidPasscode();
}
