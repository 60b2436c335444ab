/*
 * Gives Dagger a GetBestPaymentMethodFactory built from the three stored providers.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.GetPaymentMethods;
import com.mellerex.android.pp.data.model.Merchant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBestPaymentMethodFactory_Factory implements Factory<GetBestPaymentMethodFactory> {
  public final Provider<PPApplicationModel> appModelProvider;

  public final Provider<GetPaymentMethods> getPaymentMethodsProvider;

  public final Provider<Merchant> merchantProvider;

  public GetBestPaymentMethodFactory_Factory(Provider<PPApplicationModel> appModelProvider,
      Provider<GetPaymentMethods> getPaymentMethodsProvider,
      Provider<Merchant> merchantProvider) {
    this.appModelProvider = appModelProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.merchantProvider = merchantProvider;
  }

  @Override
  public final GetBestPaymentMethodFactory get() {
    // Unlike the other Dagger factories here, it hands over the providers themselves instead of
    // calling get, so nothing is resolved until GetBestPaymentMethodFactory.create runs. A new
    // factory object is returned on every call.
    return new GetBestPaymentMethodFactory(appModelProvider, getPaymentMethodsProvider, merchantProvider);
  }
}
