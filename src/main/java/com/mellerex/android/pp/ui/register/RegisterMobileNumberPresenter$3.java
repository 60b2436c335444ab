package com.mellerex.android.pp.ui.register;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.register.BeginLoginResult;

/**
 * Final subscriber of the register chain. It clears loading on every outcome.
 */
class RegisterMobileNumberPresenter$3 extends SimpleSubscriber<BeginLoginResult> {
    public final RegisterMobileNumberPresenter this$0;
    public final RegisterMobileNumberView val$view;

    RegisterMobileNumberPresenter$3(final RegisterMobileNumberPresenter this$0, final ErrorHandler errorHandler, final RegisterMobileNumberView val$view) {
        super(errorHandler);
        this.this$0 = this$0;
        this.val$view = val$view;
    }

    @Override
    public final void onEvent(@Nullable final BeginLoginResult beginLoginResult, @Nullable final Throwable t) {
        // Reset before any branch, on both result and error, so a new request can start.
        this.this$0.loading = false;
        if (!this.this$0.view.hasProgress()) {
            this.val$view.hideProgress();
        }
        // A null result means the number was not already registered, or an error occurred. Nothing
        // is shown here in that case.
        if (beginLoginResult != null) {
            if (beginLoginResult.success()) {
                this.val$view.showLogin(beginLoginResult.getLoginToken());
            }
            else if (beginLoginResult.getErrorMessage() != null) {
                this.val$view.showErrorMessage(beginLoginResult.getErrorMessage());
            }
            else {
                this.val$view.showGenericError();
            }
        }
    }
}
