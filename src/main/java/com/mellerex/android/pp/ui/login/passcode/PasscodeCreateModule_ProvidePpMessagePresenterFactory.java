/*
 * Dagger Factory type for PPMessagePresenter; its get() raises a NullPointerException through
 * throw null and returns no presenter.
 */
package com.mellerex.android.pp.ui.login.passcode;

import com.mellerex.android.pp.ui.PPMessagePresenter;

import dagger.internal.Factory;

public final class PasscodeCreateModule_ProvidePpMessagePresenterFactory
    implements Factory<PPMessagePresenter> {
  @Override
  public PPMessagePresenter get() {
    throw null;
  }
}
