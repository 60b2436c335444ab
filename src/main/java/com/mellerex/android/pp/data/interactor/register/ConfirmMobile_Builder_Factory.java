/*
 * Dagger factory that returns a new ConfirmMobile.Builder on each get, wired with the service and
 * transformer. Callers then fill in the token and code before building the interactor.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmMobile_Builder_Factory
  implements Factory<ConfirmMobile.Builder>
{
  public final Provider<MellerexService> serviceProvider;
  public final Provider<ApiCallTransformer> transformerProvider;
  
  public ConfirmMobile_Builder_Factory(Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider)
  {
    this.serviceProvider = serviceProvider;
    this.transformerProvider = transformerProvider;
  }
  
  @Override
  public ConfirmMobile.Builder get()
  {
    // A fresh builder per call keeps one confirmation's values out of the next.
    return new ConfirmMobile.Builder(serviceProvider.get(), transformerProvider.get());
  }
}
