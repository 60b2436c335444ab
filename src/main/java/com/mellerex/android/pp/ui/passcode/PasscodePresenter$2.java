package com.mellerex.android.pp.ui.passcode;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.VerifyPasscodeResult;

/**
 * Passes the passcode verification result on to the view.
 */
class PasscodePresenter$2 extends SimpleSubscriber<VerifyPasscodeResult> {
    public final PasscodeView view;
    public final String pin;

    public PasscodePresenter$2(ErrorHandler handler, PasscodeView view, String pin) {
        super(handler);
        this.view = view;
        this.pin = pin;
    }

    @Override
    public final void onEvent(@Nullable final VerifyPasscodeResult result, @Nullable Throwable e) {
        // A null result only clears the entered passcode and shows no message.
        if (result != null) {
            if (result.success()) {
                view.onPasscodeVerified(pin);
            } else {
                // A failed result with no error message changes nothing, so the typed passcode
                // stays on screen.
                if (result.data.hasErrorMessage()) {
                    view.hideKeyboard();
                    view.clearPasscode();
                    view.showErrorMessage(result.data.getErrorMessage());
                }
            }
        } else {
            view.clearPasscode();
        }
    }
}
