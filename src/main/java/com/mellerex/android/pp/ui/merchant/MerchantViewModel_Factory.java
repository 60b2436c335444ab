/*
 * Builds MerchantViewModel instances for the dependency graph from six providers, among them the
 * screen's Mode and a Context. It calls the constructor directly, with no member-injection step.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.GetLegacyMerchant;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MerchantViewModel on each get(); the component wraps it to keep one per screen.
 */
public final class MerchantViewModel_Factory implements Factory<MerchantViewModel> {
  public final Provider<MerchantViewModel.Mode> modeProvider;

  public final Provider<PPApplicationModel> appModelProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<GetLegacyMerchant.Builder> merchantBuilderProvider;

  public final Provider<MerchantErrorHandler> errorHandlerProvider;

  public final Provider<Context> contextProvider;

  /**
   * Stores the providers only; Mode and Context, like the rest, are resolved in get().
   */
  public MerchantViewModel_Factory(Provider<MerchantViewModel.Mode> modeProvider,
      Provider<PPApplicationModel> appModelProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<GetLegacyMerchant.Builder> merchantBuilderProvider,
      Provider<MerchantErrorHandler> errorHandlerProvider,
      Provider<Context> contextProvider) {
    this.modeProvider = modeProvider;
    this.appModelProvider = appModelProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.merchantBuilderProvider = merchantBuilderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MerchantViewModel get() {
    // Arguments follow the constructor's parameter order: mode, application model, resource
    // helper, legacy merchant builder, error handler, context. Each call draws fresh values, so an
    // unscoped builder provider gives each view model its own builder.
    return new MerchantViewModel(modeProvider.get(), appModelProvider.get(),
        resourceHelperProvider.get(), merchantBuilderProvider.get(), errorHandlerProvider.get(),
        contextProvider.get());
  }
}
