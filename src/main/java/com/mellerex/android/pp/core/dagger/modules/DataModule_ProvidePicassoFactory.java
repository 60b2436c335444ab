package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import com.mellerex.android.pp.server.MultiformatPicassoRequestHandler;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import java.util.ArrayList;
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
    // Register the multiformat handler with the builder
    if (handler == null) {
      throw new IllegalArgumentException("RequestHandler must not be null.");
    }
    // The handler list may not exist yet, so create it before the duplicate check reads it.
    if (builder.requestHandlers == null) {
      builder.requestHandlers = new ArrayList<>();
    }
    if (builder.requestHandlers.contains(handler)) {
      throw new IllegalStateException("RequestHandler already registered.");
    }
    builder.requestHandlers.add(handler);
    Picasso picasso = builder.build();
    // Install the new instance as Picasso's global singleton
    synchronized (Picasso.class) {
      // A second install throws instead of replacing the existing singleton.
      if (Picasso.singleton != null) {
        throw new IllegalStateException("Singleton instance already exists.");
      }
      Picasso.singleton = picasso;
      return picasso;
    }
  }
}
