/*
 * Dagger factory that returns a new CreateCustomer.Builder on each get, with its service and
 * transformer injected and the device name read at construction.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCustomer_Builder_Factory
  implements Factory<CreateCustomer.Builder>
{
  public final Provider<MellerexService> serviceProvider;
  public final Provider<ApiCallTransformer> transformerProvider;
  
  public CreateCustomer_Builder_Factory(Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider)
  {
    this.serviceProvider = serviceProvider;
    this.transformerProvider = transformerProvider;
  }
  
  @Override
  public CreateCustomer.Builder get()
  {
    // Each call also reads the device name afresh.
    return new CreateCustomer.Builder(serviceProvider.get(), transformerProvider.get());
  }
}
