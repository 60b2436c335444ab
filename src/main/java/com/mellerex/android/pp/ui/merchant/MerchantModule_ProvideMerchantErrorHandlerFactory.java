/*
 * Builds a MerchantErrorHandler from the application model, Resources and the module's
 * error-message presenter. Each get call pulls fresh values from both providers and constructs a
 * new handler, so this factory never caches an instance itself.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.res.Resources;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantModule_ProvideMerchantErrorHandlerFactory implements Factory<MerchantErrorHandler> {
  public final MerchantModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public final Provider<Resources> resourcesProvider;

  public MerchantModule_ProvideMerchantErrorHandlerFactory(MerchantModule module,
      Provider<PPApplicationModel> modelProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MerchantErrorHandler get() {
    return new MerchantErrorHandler(modelProvider.get(), resourcesProvider.get(), module.errorMessagePresenter);
  }
}
