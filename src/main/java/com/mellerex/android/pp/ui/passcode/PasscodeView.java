/*
 * Screen callbacks that the passcode presenter's subscribers invoke. The view also extends
 * ErrorHandler, so it can be passed to a subscriber as its error handler.
 */
package com.mellerex.android.pp.ui.passcode;

import com.mellerex.android.pp.data.errors.ErrorHandler;

public interface PasscodeView extends ErrorHandler {

    void onPasscodeVerified(String code);

    void onLogoutComplete();

    void hideProgress();

    void showProgress();

    void clearPasscode();

    void showErrorMessage(String passcodeVerifyError);
}
