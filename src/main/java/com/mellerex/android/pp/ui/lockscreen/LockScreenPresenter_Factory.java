/*
 * Connects LockScreenPresenter's constructor to the dependency graph. Eight providers are stored
 * at construction, and each get() draws one value from every provider and passes them straight to
 * the constructor. There is no member-injection step, unlike factories that take a
 * MembersInjector, so what this factory supplies reaches the presenter only through constructor
 * arguments.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceFactory;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter from the eight providers; scoping is applied by the caller.
 */
public final class LockScreenPresenter_Factory implements Factory<LockScreenPresenter> {
  public final Provider<LogoutUser> logoutUserProvider;

  public final Provider<UnlockDeviceFactory> unlockDeviceFactoryProvider;

  public final Provider<PPPasscodeUtils> passcodeUtilsProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public final Provider<FingerprintHelper> fingerprintHelperProvider;

  public final Provider<FingerprintPromptPreferences> fingerprintPromptPreferencesProvider;

  public final Provider<LockScreenAnalytics> analyticsProvider;

  /**
   * Keeps the providers only. Nothing is resolved until get(), so building the factory creates no
   * logout, unlock, fingerprint or analytics objects.
   */
  public LockScreenPresenter_Factory(
      Provider<LogoutUser> logoutUserProvider,
      Provider<UnlockDeviceFactory> unlockDeviceFactoryProvider,
      Provider<PPPasscodeUtils> passcodeUtilsProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<FingerprintPromptPreferences> fingerprintPromptPreferencesProvider,
      Provider<LockScreenAnalytics> analyticsProvider) {
    // Providers are stored as given; a null one only fails when get() calls it.
    this.logoutUserProvider = logoutUserProvider;
    this.unlockDeviceFactoryProvider = unlockDeviceFactoryProvider;
    this.passcodeUtilsProvider = passcodeUtilsProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.fingerprintPromptPreferencesProvider = fingerprintPromptPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Providers are read in the constructor's parameter order: logout, unlock factory, passcode
   * utilities, user authentication, error handler, fingerprint helper, fingerprint prompt
   * preferences, analytics. This order has to follow any change to that constructor. Each call
   * asks every provider again, so unscoped bindings are never shared between two presenters from
   * this factory.
   */
  @Override
  public final LockScreenPresenter get() {
    // The constructor reads the auth token from userAuthentication, so the presenter keeps the
    // token current when get() runs.
    return new LockScreenPresenter(
        logoutUserProvider.get(),
        unlockDeviceFactoryProvider.get(),
        passcodeUtilsProvider.get(),
        userAuthenticationProvider.get(),
        errorHandlerProvider.get(),
        fingerprintHelperProvider.get(),
        fingerprintPromptPreferencesProvider.get(),
        analyticsProvider.get());
  }
}
