/*
 * Dagger factory for the handler. Each call to get builds a new instance from the current
 * OkHttpClient and Moshi provider values, then runs members injection on it before returning it.
 */
package com.mellerex.android.pp.server;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MultiformatPicassoRequestHandler_Factory implements Factory<MultiformatPicassoRequestHandler> {
  public final MembersInjector<MultiformatPicassoRequestHandler> membersInjector;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<Moshi> moshiProvider;

  public MultiformatPicassoRequestHandler_Factory(
      MembersInjector<MultiformatPicassoRequestHandler> membersInjector,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.membersInjector = membersInjector;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final MultiformatPicassoRequestHandler get() {
    MultiformatPicassoRequestHandler handler =
        new MultiformatPicassoRequestHandler(okHttpClientProvider.get(), moshiProvider.get());
    // Members injection runs after construction, so any injected fields are only set once the
    // constructor has finished.
    membersInjector.injectMembers(handler);
    return handler;
  }
}
