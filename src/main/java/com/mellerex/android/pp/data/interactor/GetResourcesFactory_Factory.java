/*
 * Supplies GetResourcesFactory to the injection graph and builds a new one on every get() call.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetResourcesFactory_Factory implements Factory<GetResourcesFactory> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public GetResourcesFactory_Factory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public GetResourcesFactory get() {
    // The providers themselves are handed over, not their get() results. No service or transformer
    // is resolved here; resolution waits until the created factory asks for them.
    return new GetResourcesFactory(
        mellerexServiceProvider, apiCallTransformerProvider);
  }
}
