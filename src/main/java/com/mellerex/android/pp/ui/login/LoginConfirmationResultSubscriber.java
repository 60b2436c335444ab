/*
 * Receives the login result and routes it to the view. A null result only hides the progress
 * indicator, and the error argument is not read here. A successful result calls onLoginSuccess.
 * For a failure, RESTART is checked first, then a non-null message, and otherwise a generic error
 * is shown.
 */
package com.mellerex.android.pp.ui.login;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.register.LoginData;

import java.util.Objects;

class LoginConfirmationResultSubscriber extends SimpleSubscriber {
  public final LoginConfirmationPresenter presenter;
  public final LoginConfirmationView view;

  public LoginConfirmationResultSubscriber(LoginConfirmationPresenter presenter, ErrorHandler errorHandler, LoginConfirmationView view) {
    super(errorHandler);
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public final void onEvent(@Nullable Object resultObject, @Nullable Throwable error) {
    final LoginData resultData = (LoginData) resultObject;
    view.hideProgress();
    if (resultData != null) {
      if (resultData.success()) {
        view.onLoginSuccess();
      } else {
        LoginData.ResultCode resultCode = resultData.resultCode();
        String errorMessage = resultData.errorMessage();
        Objects.requireNonNull(presenter);
        // RESTART takes priority, so a restart that carries a message shows a toast and restarts
        // instead of showing the message inline.
        if (resultCode == LoginData.ResultCode.RESTART) {
          presenter.view.onRestartRequired(errorMessage);
        } else if (errorMessage != null) {
          presenter.view.showError(errorMessage);
        } else {
          presenter.view.showGenericError();
        }
      }
    }
  }

}
