/*
 * Keeps providers, not instances, of the service and the call transformer, so neither value is
 * resolved until something asks a provider for it.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import javax.inject.Inject;
import javax.inject.Provider;

public final class GetResourcesFactory {

  public final Provider<MellerexService> mellerexServiceProvider;
  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  @Inject
  public GetResourcesFactory(Provider<MellerexService> mellerexServiceProvider,
                             Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }
}
