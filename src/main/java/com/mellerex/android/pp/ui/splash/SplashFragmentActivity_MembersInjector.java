/*
 * Dagger members injector for SplashFragmentActivity. It is built with one provider for each of
 * the activity's four @Inject fields. injectMembers copies a value from each provider into the
 * given activity.
 */
package com.mellerex.android.pp.ui.splash;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.ui.checkin.CheckinUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragmentActivity_MembersInjector
    implements MembersInjector<SplashFragmentActivity> {
  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<CheckinUtil> checkinUtilProvider;

  /**
   * This provider supplies the mockMode flag, and its Boolean is unboxed on assignment, so a null
   * value would throw NullPointerException.
   */
  public final Provider<Boolean> awaitCheckinProvider;

  public SplashFragmentActivity_MembersInjector(
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CheckinUtil> checkinUtilProvider,
      Provider<Boolean> awaitCheckinProvider) {
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.checkinUtilProvider = checkinUtilProvider;
    this.awaitCheckinProvider = awaitCheckinProvider;
  }

  @Override
  public void injectMembers(SplashFragmentActivity instance) {
    // A null activity is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userAuthentication = userAuthenticationProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.checkinUtil = checkinUtilProvider.get();
    instance.awaitCheckin = awaitCheckinProvider.get();
  }
}
