/*
 * Builds a PPRecurringPaymentsViewModel for Dagger: the constructor stores three providers, and
 * each get() pulls a Context, a GetPreferredMerchant and an ErrorHandler from them and passes
 * them, in that order, to the view model's constructor.
 */
package com.mellerex.android.pp.ui.recurring;

import android.content.Context;

import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPRecurringPaymentsViewModel_Factory implements Factory<PPRecurringPaymentsViewModel> {
  public final Provider<Context> contextProvider;

  public final Provider<GetPreferredMerchant> getPreferredMerchantProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public PPRecurringPaymentsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetPreferredMerchant> getPreferredMerchantProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.getPreferredMerchantProvider = getPreferredMerchantProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PPRecurringPaymentsViewModel get() {
    // Every call to get() asks each provider again and returns a new view model, so whether the
    // arguments are shared depends on how those providers are scoped.
    return new PPRecurringPaymentsViewModel(
        contextProvider.get(), getPreferredMerchantProvider.get(), errorHandlerProvider.get());
  }
}
