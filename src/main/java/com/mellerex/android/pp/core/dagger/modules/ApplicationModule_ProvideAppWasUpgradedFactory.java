/*
 * Supplies the upgrade flag that the application model's wasUpgraded method reports, as a Boolean
 * read fresh from the model on each get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppWasUpgradedFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public ApplicationModule_ProvideAppWasUpgradedFactory(ApplicationModule module,
      Provider<PPApplicationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public final Object get() {
    PPApplicationModel model = modelProvider.get();
    Objects.requireNonNull(module);
    // The value is held as a Boolean; if it is null, the next check throws.
    Boolean wasUpgraded = model.wasUpgraded();
    Objects.requireNonNull(wasUpgraded, "Cannot return null from a non-@Nullable @Provides method");
    return wasUpgraded;
  }
}
