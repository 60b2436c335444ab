/*
 * Creates a MerchantNavigator for the module's activity on every get.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.ui.merchant.MerchantNavigator;

import dagger.internal.Factory;

public final class FragmentActivityModule_ProvideMerchantNavigatorFactory
    implements Factory {
  public final FragmentActivityModule module;

  public FragmentActivityModule_ProvideMerchantNavigatorFactory(FragmentActivityModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // There is no separate module check; a null module throws here when its activity is read.
    return new MerchantNavigator(module.activity);
  }
}
