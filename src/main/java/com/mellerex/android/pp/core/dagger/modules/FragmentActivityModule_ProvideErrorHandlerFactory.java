/*
 * Creates a PresentingErrorHandler from the application model, resources and an error message
 * presenter; the presenter comes from whatever is bound for that type, so binding
 * SwallowingErrorPresenter would make the handler show nothing.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.res.Resources;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentActivityModule_ProvideErrorHandlerFactory implements Factory {
  public final FragmentActivityModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<PresentingErrorHandler.ErrorMessagePresenter> presenterProvider;

  public FragmentActivityModule_ProvideErrorHandlerFactory(FragmentActivityModule module,
      Provider<PPApplicationModel> modelProvider, Provider<Resources> resourcesProvider,
      Provider<PresentingErrorHandler.ErrorMessagePresenter> presenterProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.resourcesProvider = resourcesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched in constructor order before the module check; each get builds a
    // fresh handler rather than reusing one.
    PPApplicationModel model = modelProvider.get();
    Resources resources = resourcesProvider.get();
    PresentingErrorHandler.ErrorMessagePresenter presenter = presenterProvider.get();
    Objects.requireNonNull(module);
    return new PresentingErrorHandler(model, resources, presenter);
  }
}
