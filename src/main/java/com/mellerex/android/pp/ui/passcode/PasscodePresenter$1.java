package com.mellerex.android.pp.ui.passcode;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.BaseResult;

import timber.log.Timber;

/**
 * Logs a failed logout and still logs the user out locally.
 */
class PasscodePresenter$1 extends SimpleSubscriber<BaseResult> {
    public final PasscodePresenter presenter;
    public final PasscodeView view;

    public PasscodePresenter$1(PasscodePresenter presenter, ErrorHandler handler, PasscodeView view) {
        super(handler);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void onEvent(@Nullable final BaseResult result, @Nullable Throwable e) {
        // Failure is only logged; e may be null when a result came back but reported failure.
        if (result == null || !result.success()) {
            Timber.i(e, "Failed to logout");
        }

        //Locally log them out even if the server fails
        presenter.userAuthentication.logOut();
        // Reached on success and failure alike, after local logout, so the view always leaves the
        // passcode screen.
        view.onLogoutComplete();
    }
}
