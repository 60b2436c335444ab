/*
 * Builds GetPaymentMethods for the injection graph. get() resolves the service, transformer and
 * application model from their providers, passes them to the constructor, and then runs the
 * members injector on the new object before returning it.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPaymentMethods_Factory implements Factory<GetPaymentMethods> {
  public final MembersInjector<GetPaymentMethods> membersInjector;

  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public GetPaymentMethods_Factory(
      MembersInjector<GetPaymentMethods> membersInjector,
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<PPApplicationModel> applicationModelProvider) {
    this.membersInjector = membersInjector;
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.applicationModelProvider = applicationModelProvider;
  }

  @Override
  public GetPaymentMethods get() {
    // Each provider is asked again on every get(), so whether these dependencies are shared or
    // fresh is decided by the providers, not by this factory.
    GetPaymentMethods methods = new GetPaymentMethods(
        mellerexServiceProvider.get(),
        apiCallTransformerProvider.get(),
        applicationModelProvider.get());
    // Injection of members runs after construction because it fills injectable fields and methods
    // of the class or its superclasses, which the constructor does not set.
    membersInjector.injectMembers(methods);
    return methods;
  }
}
