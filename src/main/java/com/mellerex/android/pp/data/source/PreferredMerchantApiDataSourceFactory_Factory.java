/*
 * Dagger factory that builds PreferredMerchantApiDataSourceFactory by passing its two providers
 * through unresolved.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferredMerchantApiDataSourceFactory_Factory implements Factory<PreferredMerchantApiDataSourceFactory> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public PreferredMerchantApiDataSourceFactory_Factory(
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public final PreferredMerchantApiDataSourceFactory get() {
    // Hands over the Provider objects themselves instead of calling get(), so the service and
    // transformer are looked up only when the fetcher asks for them. Each call builds a new
    // instance.
    return new PreferredMerchantApiDataSourceFactory(mellerexServiceProvider, apiCallTransformerProvider);
  }
}
