package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import com.mellerex.android.pp.server.MultiformatPicassoRequestHandler;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Builds the app's Picasso with the multiformat request handler and installs it as Picasso's
 * global singleton, so this binding must be resolved at most once per process.
 */
public final class DataModule_ProvidePicassoFactory implements Factory {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<MultiformatPicassoRequestHandler> handlerProvider;

  public DataModule_ProvidePicassoFactory(DataModule module,
      Provider<Context> contextProvider, Provider<MultiformatPicassoRequestHandler> handlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    MultiformatPicassoRequestHandler handler = handlerProvider.get();
    // The module is only null-checked; the instance is built without it.
    Objects.requireNonNull(module);
    Picasso.Builder builder = new Picasso.Builder(context);
    // Register the multiformat handler with the builder; a null handler throws.
    builder.addRequestHandler(handler);
    Picasso picasso = builder.build();
    // Install the new instance as Picasso's global singleton. A second install throws instead of
    // replacing the existing singleton.
    Picasso.setSingletonInstance(picasso);
    return picasso;
  }
}
