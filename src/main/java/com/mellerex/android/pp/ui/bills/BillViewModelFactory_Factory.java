/*
 * Supplies BillViewModelFactory to Dagger by resolving four providers and calling the constructor.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.core.UserAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillViewModelFactory_Factory implements Factory<BillViewModelFactory> {
  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<BillPaymentResourceHelper> billPaymentResourceHelperProvider;

  /**
   * Both color providers share the type Provider<ThemeColor>, so only constructor argument order
   * keeps primary and secondary apart; swapping them at the call site still compiles and swaps the
   * colors.
   */
  public final Provider<ThemeColor> primaryThemeColorProvider;

  public final Provider<ThemeColor> secondaryThemeColorProvider;

  public BillViewModelFactory_Factory(Provider<UserAuthentication> userAuthenticationProvider,
      Provider<BillPaymentResourceHelper> billPaymentResourceHelperProvider,
      Provider<ThemeColor> primaryThemeColorProvider,
      Provider<ThemeColor> secondaryThemeColorProvider) {
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.billPaymentResourceHelperProvider = billPaymentResourceHelperProvider;
    this.primaryThemeColorProvider = primaryThemeColorProvider;
    this.secondaryThemeColorProvider = secondaryThemeColorProvider;
  }

  @Override
  public final BillViewModelFactory get() {
    // A new factory is built on every get, with each provider read once, in parameter order.
    return new BillViewModelFactory(userAuthenticationProvider.get(), billPaymentResourceHelperProvider.get(), primaryThemeColorProvider.get(), secondaryThemeColorProvider.get());
  }
}
