/*
 * Implements Dagger's Factory contract for MerchantNavigator, holding no providers and taking no
 * arguments.
 */
package com.mellerex.android.pp.ui.merchant;

import dagger.internal.Factory;

public final class MerchantNavigator_Factory implements Factory<MerchantNavigator> {
  @Override
  public MerchantNavigator get() {
    throw new NullPointerException();
  }
}
