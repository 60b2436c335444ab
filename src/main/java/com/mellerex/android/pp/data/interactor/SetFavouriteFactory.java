/*
 * Holds injected providers for the service, the call transformer and the merchant id. The id
 * provider is qualified with @MerchantId, matching the qualifier on SetFavourite's merchantId
 * parameter.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.ui.merchant.MerchantId;

import javax.inject.Inject;
import javax.inject.Provider;

public class SetFavouriteFactory {

  public final Provider<MellerexService> apiServiceProvider;
  public final Provider<ApiCallTransformer> callTransformerProvider;
  /**
   * Field names differ from the constructor parameter names: apiServiceProvider takes
   * mellerexServiceProvider, and callTransformerProvider takes apiCallTransformerProvider.
   */
  public final Provider<Long> merchantIdProvider;

  @Inject
  public SetFavouriteFactory(Provider<MellerexService> mellerexServiceProvider,
                             Provider<ApiCallTransformer> apiCallTransformerProvider, @MerchantId Provider<Long> merchantIdProvider) {
    this.apiServiceProvider = mellerexServiceProvider;
    this.callTransformerProvider = apiCallTransformerProvider;
    this.merchantIdProvider = merchantIdProvider;
  }

}
