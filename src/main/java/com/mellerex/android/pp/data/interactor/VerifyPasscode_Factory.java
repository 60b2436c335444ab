/*
 * Builds VerifyPasscode for the injection graph. get() resolves the service and transformer,
 * constructs the interactor, then runs the members injector on it. body is left unset for the
 * caller to assign.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPasscode_Factory implements Factory<VerifyPasscode> {
  public final MembersInjector<VerifyPasscode> membersInjector;

  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public VerifyPasscode_Factory(
      MembersInjector<VerifyPasscode> membersInjector,
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.membersInjector = membersInjector;
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public VerifyPasscode get() {
    // Both providers are asked on every get() call, so each call returns a separate VerifyPasscode
    // with its own body.
    VerifyPasscode passcode = new VerifyPasscode(
        mellerexServiceProvider.get(), apiCallTransformerProvider.get());
    // Fills injectable fields and methods of VerifyPasscode or its superclasses, which the
    // constructor does not set; it must run after construction.
    membersInjector.injectMembers(passcode);
    return passcode;
  }
}
