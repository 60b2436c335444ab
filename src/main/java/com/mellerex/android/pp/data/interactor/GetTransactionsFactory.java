/*
 * Keeps injected providers for the service and the call transformer, so neither is resolved until
 * asked for. The class is not final and can be subclassed.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import javax.inject.Inject;
import javax.inject.Provider;

public class GetTransactionsFactory {

  public final Provider<MellerexService> mellerexServiceProvider;
  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  @Inject public GetTransactionsFactory(Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

}
