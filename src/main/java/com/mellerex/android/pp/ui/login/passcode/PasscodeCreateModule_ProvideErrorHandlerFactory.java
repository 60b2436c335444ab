/*
 * Dagger factory that builds an ErrorHandler for the passcode-creation scope. Each get() call
 * creates a new PresentingErrorHandler from the current application model, the resources from the
 * providers, and the module's stored message presenter. Nothing is cached, so callers that need
 * one shared handler must rely on scoping elsewhere.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.content.res.Resources;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodeCreateModule_ProvideErrorHandlerFactory
    implements Factory<ErrorHandler> {
  public final PasscodeCreateModule module;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Resources> resourcesProvider;

  public PasscodeCreateModule_ProvideErrorHandlerFactory(
      PasscodeCreateModule module,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.applicationModelProvider = applicationModelProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ErrorHandler get() {
    // The presenter is read from the module field instead of a provider, so every handler made
    // here shares the presenter the module was built with.
    PasscodeCreateModule module = this.module;
    PPApplicationModel applicationModel = applicationModelProvider.get();
    Resources resources = resourcesProvider.get();
    return new PresentingErrorHandler(applicationModel, resources, module.messagePresenter);
  }
}
