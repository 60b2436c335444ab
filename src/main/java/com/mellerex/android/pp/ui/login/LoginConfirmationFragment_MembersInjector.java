/*
 * Dagger members injector that fills the fragment's injected fields: the application model, the
 * error handler and the presenter. Each field gets the value from its own provider.
 */
package com.mellerex.android.pp.ui.login;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginConfirmationFragment_MembersInjector implements MembersInjector {
  public final Provider<PPApplicationModel> applicationModelProvider;
  public final Provider<ErrorHandler> errorHandlerProvider;
  public final Provider<LoginConfirmationPresenter> presenterProvider;

  public LoginConfirmationFragment_MembersInjector(Provider<PPApplicationModel> applicationModelProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<LoginConfirmationPresenter> presenterProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    LoginConfirmationFragment instance = (LoginConfirmationFragment) o;
    // Casting null succeeds, so the null check after the cast is what rejects a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per field on each injection. Whether the same instance comes back
    // depends on how the provider is scoped.
    instance.applicationModel = applicationModelProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
