/*
 * Supplies the module's mode as a binding.
 */
package com.mellerex.android.pp.ui.merchant;

import dagger.internal.Factory;

import java.util.Objects;

public final class MerchantModule_ProvideModeFactory implements Factory<MerchantViewModel.Mode> {
  public final MerchantModule module;

  public MerchantModule_ProvideModeFactory(MerchantModule module) {
    this.module = module;
  }

  @Override
  public MerchantViewModel.Mode get() {
    MerchantViewModel.Mode mode = module.mode;
    // Unlike the token, the mode is non-nullable: a null mode fails here with a
    // NullPointerException carrying this message.
    Objects.requireNonNull(mode, "Cannot return null from a non-@Nullable @Provides method");
    return mode;
  }
}
