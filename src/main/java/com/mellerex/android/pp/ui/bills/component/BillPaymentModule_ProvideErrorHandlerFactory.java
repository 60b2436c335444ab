/*
 * Builds a new PresentingErrorHandler on every get. It uses the application model, the Resources
 * and the error message presenter taken from their providers at that moment, and nothing is cached
 * here.
 */
package com.mellerex.android.pp.ui.bills.component;

import android.content.res.Resources;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentModule_ProvideErrorHandlerFactory implements Factory {
  public final BillPaymentModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<PresentingErrorHandler.ErrorMessagePresenter> presenterProvider;

  public BillPaymentModule_ProvideErrorHandlerFactory(
      BillPaymentModule module,
      Provider<PPApplicationModel> modelProvider,
      Provider<Resources> resourcesProvider,
      Provider<PresentingErrorHandler.ErrorMessagePresenter> presenterProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.resourcesProvider = resourcesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final Object get() {
    // Each provider is asked once per get, in the order model, resources, presenter, and the
    // values are passed to the constructor in that same order.
    PPApplicationModel model = modelProvider.get();
    Resources resources = resourcesProvider.get();
    PresentingErrorHandler.ErrorMessagePresenter presenter = presenterProvider.get();
    return new PresentingErrorHandler(model, resources, presenter);
  }
}
