/*
 * Dagger members injector for PasscodeConfirmFragment that fills its @Inject fields from six
 * providers given at construction. injectMembers rejects a null instance with a
 * NullPointerException before it assigns anything. Each field receives the value of its provider's
 * get() at injection time. The userAuthentication and loginAuthentication fields both come from
 * userAuthenticationProvider, which gets two separate get() calls. Whether those two calls return
 * the same object depends on that provider's scope.
 */
package com.mellerex.android.pp.ui.login.passcode;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.device.SetPasscodeFactory;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasscodeConfirmFragment_MembersInjector
    implements MembersInjector<PasscodeConfirmFragment> {
  public final Provider<FingerprintHelper> fingerprintHelperProvider;

  public final Provider<AppModelEventBus> appModelEventBusProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<PPPasscodeUtils> passcodeUtilsProvider;

  public final Provider<SetPasscodeFactory> setPasscodeFactoryProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public PasscodeConfirmFragment_MembersInjector(
      Provider<FingerprintHelper> fingerprintHelperProvider,
      Provider<AppModelEventBus> appModelEventBusProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<PPPasscodeUtils> passcodeUtilsProvider,
      Provider<SetPasscodeFactory> setPasscodeFactoryProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.fingerprintHelperProvider = fingerprintHelperProvider;
    this.appModelEventBusProvider = appModelEventBusProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.passcodeUtilsProvider = passcodeUtilsProvider;
    this.setPasscodeFactoryProvider = setPasscodeFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public void injectMembers(PasscodeConfirmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order, each taking a new value from its provider on every
    // injectMembers call.
    instance.fingerprintHelper = fingerprintHelperProvider.get();
    instance.appModelEventBus = appModelEventBusProvider.get();
    instance.userAuthentication = userAuthenticationProvider.get();
    instance.passcodeUtils = passcodeUtilsProvider.get();
    instance.setPasscodeFactory = setPasscodeFactoryProvider.get();
    // The second UserAuthentication field is filled from the same provider as userAuthentication,
    // with its own get() call.
    instance.loginAuthentication = userAuthenticationProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
  }
}
