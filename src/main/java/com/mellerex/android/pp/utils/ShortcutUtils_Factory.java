/*
 * Supplies ShortcutUtils objects through Dagger's Factory interface. The constructor keeps one
 * provider for each dependency, and get() resolves them and passes the results straight to the
 * ShortcutUtils constructor. The factory holds no ShortcutUtils of its own, so whether two calls
 * share a dependency is up to each provider.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new ShortcutUtils from what the five providers return at that moment.
 */
public final class ShortcutUtils_Factory implements Factory<ShortcutUtils> {
  public final Provider<Context> contextProvider;

  public final Provider<AppModelEventBus> appModelEventBusProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  /**
   * Providers are only stored here and none is called yet, so building the factory creates no
   * dependency.
   */
  public ShortcutUtils_Factory(
      Provider<Context> contextProvider,
      Provider<AppModelEventBus> appModelEventBusProvider,
      Provider<Picasso> picassoProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<UserAuthentication> userAuthenticationProvider) {
    this.contextProvider = contextProvider;
    this.appModelEventBusProvider = appModelEventBusProvider;
    this.picassoProvider = picassoProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
  }

  @Override
  public ShortcutUtils get() {
    // Providers are called in constructor-argument order, context first and user authentication
    // last; if one throws, the constructor is never reached and nothing is returned.
    return new ShortcutUtils(
        contextProvider.get(),
        appModelEventBusProvider.get(),
        picassoProvider.get(),
        applicationModelProvider.get(),
        userAuthenticationProvider.get());
  }
}
