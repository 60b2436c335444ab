/*
 * Creates GetBestPaymentMethod use cases, mixing injected dependencies with the per-call bill and
 * reload flag.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.GetPaymentMethods;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.bills.Bill;

import javax.inject.Inject;
import javax.inject.Provider;

class GetBestPaymentMethodFactory {

  public final Provider<PPApplicationModel> appModelProvider;
  public final Provider<GetPaymentMethods> getPaymentMethodsProvider;
  public final Provider<Merchant> merchantProvider;

  @Inject
  public GetBestPaymentMethodFactory(Provider<PPApplicationModel> appModelProvider, Provider<GetPaymentMethods> getPaymentMethodsProvider, Provider<Merchant> merchantProvider) {
    this.appModelProvider = appModelProvider;
    this.getPaymentMethodsProvider = getPaymentMethodsProvider;
    this.merchantProvider = merchantProvider;
  }

  /**
   * The three providers are read on each create call rather than at injection, so every use case
   * gets the dependencies current at that moment; bill and forceReload pass straight through.
   */
  public final GetBestPaymentMethod create(Bill bill, boolean forceReload) {
    return new GetBestPaymentMethod(appModelProvider.get(), getPaymentMethodsProvider.get(), merchantProvider.get(), bill, forceReload);
  }
}
