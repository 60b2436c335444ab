/*
 * Dagger factory that returns a new Login.Builder on each get, holding the injected service and
 * transformer.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login_Builder_Factory
  implements Factory<Login.Builder>
{
  public final Provider<MellerexService> serviceProvider;
  public final Provider<ApiCallTransformer> transformerProvider;
  
  public Login_Builder_Factory(Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider)
  {
    this.serviceProvider = serviceProvider;
    this.transformerProvider = transformerProvider;
  }
  
  @Override
  public Login.Builder get()
  {
    // Returning a fresh builder each time keeps one login attempt's token and code apart from
    // another's.
    return new Login.Builder(serviceProvider.get(), transformerProvider.get());
  }
}
