/*
 * Dagger factory that builds a LoginConfirmationPresenter. It constructs the presenter with the
 * application model and a Login.Builder from its providers, then runs the members injector on the
 * new instance.
 */
package com.mellerex.android.pp.ui.login;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.register.Login;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginConfirmationPresenter_Factory implements Factory {
  public final MembersInjector<LoginConfirmationPresenter> membersInjector;
  public final Provider<PPApplicationModel> applicationModelProvider;
  public final Provider<Login.Builder> loginBuilderProvider;

  public LoginConfirmationPresenter_Factory(MembersInjector<LoginConfirmationPresenter> membersInjector, Provider<PPApplicationModel> applicationModelProvider, Provider<Login.Builder> loginBuilderProvider) {
    this.membersInjector = membersInjector;
    this.applicationModelProvider = applicationModelProvider;
    this.loginBuilderProvider = loginBuilderProvider;
  }

  @Override
  public final Object get() {
    LoginConfirmationPresenter instance = new LoginConfirmationPresenter(applicationModelProvider.get(), loginBuilderProvider.get());
    // Member injection runs on the fully constructed instance. Each get() builds a new presenter,
    // and any sharing inside an activity depends on how the component wraps this factory.
    membersInjector.injectMembers(instance);
    return instance;
  }
}
