/*
 * Holds the providers for the service and the API-call transformer without resolving them.
 * PreferredMerchantFetcher reads these public fields directly and calls get() on each fetch.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import javax.inject.Inject;
import javax.inject.Provider;

class PreferredMerchantApiDataSourceFactory {

  public final Provider<MellerexService> mellerexService;

  public final Provider<ApiCallTransformer> apiCallTransformer;

  @Inject public PreferredMerchantApiDataSourceFactory(
      Provider<MellerexService> mellerexService,
      Provider<ApiCallTransformer> apiCallTransformer) {
    this.mellerexService = mellerexService;
    this.apiCallTransformer = apiCallTransformer;
  }
}
