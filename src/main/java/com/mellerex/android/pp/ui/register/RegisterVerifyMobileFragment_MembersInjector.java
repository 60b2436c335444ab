/*
 * Fills the injectable fields of RegisterVerifyMobileFragment from three providers. injectMembers
 * rejects a null instance and then assigns the application model, error handler and confirm-mobile
 * builder. It also sets the fragment's own appModel field.
 */
package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.ConfirmMobile;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class RegisterVerifyMobileFragment_MembersInjector implements MembersInjector<RegisterVerifyMobileFragment> {
  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public final Provider<ConfirmMobile.Builder> confirmMobileBuilderProvider;

  public RegisterVerifyMobileFragment_MembersInjector(
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ConfirmMobile.Builder> confirmMobileBuilderProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.confirmMobileBuilderProvider = confirmMobileBuilderProvider;
  }

  @Override
  public final void injectMembers(RegisterVerifyMobileFragment instance) {
    // Throws NullPointerException with this message before any field is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.applicationModel = applicationModelProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.confirmMobileBuilder = confirmMobileBuilderProvider.get();
    // Takes a second value from the same provider as applicationModel; whether the two fields
    // share one object depends on how that provider is scoped.
    instance.appModel = applicationModelProvider.get();
  }
}
