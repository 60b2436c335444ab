/*
 * Produces a new GetMerchant.Builder per get() call and asks both providers afresh each time.
 * merchantId stays unset, so whoever receives the builder must fill it in.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMerchant_Builder_Factory implements Factory<GetMerchant.Builder> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public GetMerchant_Builder_Factory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public GetMerchant.Builder get() {
    // Argument order must follow the Builder constructor: the service comes first, then the
    // transformer.
    return new GetMerchant.Builder(mellerexServiceProvider.get(), apiCallTransformerProvider.get());
  }
}
