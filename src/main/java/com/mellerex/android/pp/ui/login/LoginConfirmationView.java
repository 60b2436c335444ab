package com.mellerex.android.pp.ui.login;

import com.mellerex.android.pp.data.errors.ErrorHandler;

/**
 * Contract between the login confirmation screen and its presenter. It extends ErrorHandler, so
 * the view itself can serve as a subscriber's error handler.
 */
public interface LoginConfirmationView extends ErrorHandler {
  /**
   * Shows the login progress indicator
   */
  void showProgress();

  /**
   * Gets the login token
   */
  String getLoginToken();

  /**
   * Hides the login progress indicator
   */
  void hideProgress();

  /**
   * The session needs to be restarted
   *
   * @param message Optional error message
   */
  void onRestartRequired(String message);

  /**
   * Login successful, continue the app
   */
  void onLoginSuccess();

  /**
   * Show specific error to the user
   *
   * @param message Human readable error message
   */
  void showError(String message);

  /**
   * Show a generic error message to the user
   */
  void showGenericError();
}
