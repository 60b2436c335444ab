/*
 * Builds RegisterMobileNumberPresenter for dependency injection. get takes one value from each
 * provider, passes them to the constructor, then has the members injector fill any injected fields
 * on the new instance. Each call constructs a new presenter.
 */
package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.register.BeginLogin;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterMobileNumberPresenter_Factory implements Factory<RegisterMobileNumberPresenter> {
  public final MembersInjector<RegisterMobileNumberPresenter> membersInjector;

  public final Provider<PPApplicationModel> appModelProvider;

  public final Provider<CreateCustomer.Builder> createCustomerBuilderProvider;

  public final Provider<BeginLogin> beginLoginProvider;

  public RegisterMobileNumberPresenter_Factory(
      MembersInjector<RegisterMobileNumberPresenter> membersInjector,
      Provider<PPApplicationModel> appModelProvider,
      Provider<CreateCustomer.Builder> createCustomerBuilderProvider,
      Provider<BeginLogin> beginLoginProvider) {
    this.membersInjector = membersInjector;
    this.appModelProvider = appModelProvider;
    this.createCustomerBuilderProvider = createCustomerBuilderProvider;
    this.beginLoginProvider = beginLoginProvider;
  }

  @Override
  public final RegisterMobileNumberPresenter get() {
    RegisterMobileNumberPresenter presenter = new RegisterMobileNumberPresenter(appModelProvider.get(), createCustomerBuilderProvider.get(), beginLoginProvider.get());
    // Field injection has to follow construction because it needs the instance.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
