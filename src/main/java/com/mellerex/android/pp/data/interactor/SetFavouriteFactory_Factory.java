/*
 * Supplies SetFavouriteFactory to the injection graph. It creates a new instance on every get()
 * call and passes the three providers through without resolving them.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFavouriteFactory_Factory implements Factory<SetFavouriteFactory> {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<Long> merchantIdProvider;

  public SetFavouriteFactory_Factory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<Long> merchantIdProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.merchantIdProvider = merchantIdProvider;
  }

  @Override
  public SetFavouriteFactory get() {
    // Argument order follows the constructor: service, then transformer, then merchant id.
    return new SetFavouriteFactory(
        mellerexServiceProvider, apiCallTransformerProvider, merchantIdProvider);
  }
}
