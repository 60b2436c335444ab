/*
 * Supplies GetTransactionsFactory to the injection graph and creates a new instance on every get()
 * call.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTransactionsFactory_Factory implements Factory<GetTransactionsFactory> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public GetTransactionsFactory_Factory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public GetTransactionsFactory get() {
    // Passes the providers through unresolved, so no service or transformer instance is created by
    // this call.
    return new GetTransactionsFactory(
        mellerexServiceProvider, apiCallTransformerProvider);
  }
}
