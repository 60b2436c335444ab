/*
 * Supplies a new GetLegacyMerchant.Builder on each get() call, resolving the service and the call
 * transformer from their providers at that moment rather than when this factory is built.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLegacyMerchant_Builder_Factory implements Factory<GetLegacyMerchant.Builder> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public GetLegacyMerchant_Builder_Factory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public GetLegacyMerchant.Builder get() {
    // Argument order must match the Builder constructor: the service comes first and the
    // transformer second.
    return new GetLegacyMerchant.Builder(
        mellerexServiceProvider.get(), apiCallTransformerProvider.get());
  }
}
