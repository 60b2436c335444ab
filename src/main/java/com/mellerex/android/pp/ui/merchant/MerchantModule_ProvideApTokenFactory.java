/*
 * Supplies the module's apToken as a String binding; it can be null, so injection sites must
 * accept a nullable value.
 */
package com.mellerex.android.pp.ui.merchant;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

public final class MerchantModule_ProvideApTokenFactory implements Factory<String> {
  public final MerchantModule module;

  public MerchantModule_ProvideApTokenFactory(MerchantModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public String get() {
    return module.apToken;
  }
}
