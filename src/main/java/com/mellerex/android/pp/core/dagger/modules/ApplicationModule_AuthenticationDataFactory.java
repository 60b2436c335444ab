/*
 * Supplies the UserAuthentication held by the application model. Each get call takes the
 * PPApplicationModel from its provider and returns its getUserAuthentication result.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_AuthenticationDataFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<PPApplicationModel> modelProvider;

  public ApplicationModule_AuthenticationDataFactory(ApplicationModule module,
      Provider<PPApplicationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public final Object get() {
    PPApplicationModel model = modelProvider.get();
    Objects.requireNonNull(module);
    UserAuthentication authentication = model.getUserAuthentication();
    // A null authentication from the model fails here with a NullPointerException, rather than
    // later at the injection site.
    Objects.requireNonNull(authentication, "Cannot return null from a non-@Nullable @Provides method");
    return authentication;
  }
}
