/*
 * Dependency-injection factory for Checkin. Each get call pulls dependencies from the three
 * providers, constructs a new Checkin and then runs member injection on it.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class Checkin_Factory implements Factory {
  /**
   * Applies field and method injections to a Checkin after it is constructed.
   */
  public final MembersInjector<Checkin> checkinMembersInjector;

  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public Checkin_Factory(
      MembersInjector<Checkin> checkinMembersInjector,
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<UserAuthentication> userAuthenticationProvider) {
    this.checkinMembersInjector = checkinMembersInjector;
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
  }

  @Override
  public final Object get() {
    Checkin checkin = new Checkin(
        mellerexServiceProvider.get(),
        apiCallTransformerProvider.get(),
        userAuthenticationProvider.get());
    // Must run after the constructor, because member injection needs an existing instance; without
    // it, any injected fields stay unset.
    checkinMembersInjector.injectMembers(checkin);
    return checkin;
  }
}
