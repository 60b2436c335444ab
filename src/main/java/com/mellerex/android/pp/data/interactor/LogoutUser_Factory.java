/*
 * Builds LogoutUser for the injection graph. get() resolves the service, transformer and
 * authentication from their providers, constructs the interactor, then runs the members injector
 * on it before returning.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutUser_Factory implements Factory<LogoutUser> {
  public final MembersInjector<LogoutUser> membersInjector;

  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<UserAuthentication> authenticationProvider;

  public LogoutUser_Factory(
      MembersInjector<LogoutUser> membersInjector,
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<UserAuthentication> authenticationProvider) {
    this.membersInjector = membersInjector;
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.authenticationProvider = authenticationProvider;
  }

  @Override
  public LogoutUser get() {
    // Authentication is resolved on each get() call, and LogoutUser reads the token from it during
    // construction. Each new instance therefore carries whatever token is current at that moment.
    LogoutUser user = new LogoutUser(
        mellerexServiceProvider.get(),
        apiCallTransformerProvider.get(),
        authenticationProvider.get());
    // Fills injectable fields and methods of LogoutUser or its superclasses, which the constructor
    // does not set; it must run after construction.
    membersInjector.injectMembers(user);
    return user;
  }
}
