/*
 * Dagger factory that builds a new GetPreferredMerchant on each get call, pulling the data source,
 * event bus and user authentication from their providers.
 */
package com.mellerex.android.pp.data.interactor.preferredmerchant;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.source.PreferredMerchantDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPreferredMerchant_Factory
  implements Factory<GetPreferredMerchant>
{
  public final Provider<PreferredMerchantDataSource> dataSourceProvider;
  public final Provider<UserAuthentication> userAuthenticationProvider;
  public final Provider<AppModelEventBus> eventBusProvider;
  
  public GetPreferredMerchant_Factory(Provider<PreferredMerchantDataSource> dataSourceProvider, Provider<AppModelEventBus> eventBusProvider, Provider<UserAuthentication> userAuthenticationProvider)
  {
    this.dataSourceProvider = dataSourceProvider;
    this.eventBusProvider = eventBusProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
  }
  
  @Override
  public GetPreferredMerchant get()
  {
    // Arguments go in the constructor's order, not this factory's. Each call also registers
    // another bus listener through the constructor.
    return new GetPreferredMerchant(dataSourceProvider.get(), eventBusProvider.get(), userAuthenticationProvider.get());
  }
}
