/*
 * Dagger factory for MellerexHeadersInterceptor: each get() takes a Context and the application
 * model from their providers and returns a new interceptor, keeping no instance between calls.
 */
package com.mellerex.android.pp.server.utils;

import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MellerexHeadersInterceptor_Factory implements Factory<MellerexHeadersInterceptor> {
  public final Provider<Context> contextProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public MellerexHeadersInterceptor_Factory(
      Provider<Context> contextProvider, Provider<PPApplicationModel> applicationModelProvider) {
    this.contextProvider = contextProvider;
    this.applicationModelProvider = applicationModelProvider;
  }

  @Override
  public final MellerexHeadersInterceptor get() {
    // Context comes first, matching the constructor's parameter order.
    return new MellerexHeadersInterceptor(contextProvider.get(), applicationModelProvider.get());
  }
}
