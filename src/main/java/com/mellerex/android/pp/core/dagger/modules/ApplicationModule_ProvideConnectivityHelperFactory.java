/*
 * Wraps the system ConnectivityManager, fetched from the supplied Context, in a new
 * ConnectivityHelper on every get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mellerex.android.pp.server.utils.ConnectivityHelper;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConnectivityHelperFactory implements Factory {
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public ApplicationModule_ProvideConnectivityHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    // The name "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the cast throws
    // ClassCastException if the service found is not a ConnectivityManager.
    return new ConnectivityHelper((ConnectivityManager) context.getSystemService("connectivity"));
  }
}
