/*
 * Passes the JsonHelper from its provider through unchanged, so the error-response binding and the
 * JsonHelper binding yield the same object.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.server.utils.JsonHelper;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class DataModule_ErrorResponseParserFactory implements Factory {
  public final DataModule module;

  public final Provider<JsonHelper> jsonHelperProvider;

  public DataModule_ErrorResponseParserFactory(DataModule module,
      Provider<JsonHelper> jsonHelperProvider) {
    this.module = module;
    this.jsonHelperProvider = jsonHelperProvider;
  }

  @Override
  public final Object get() {
    JsonHelper jsonHelper = jsonHelperProvider.get();
    Objects.requireNonNull(module);
    // A null helper fails here with NullPointerException rather than at its first use.
    Objects.requireNonNull(jsonHelper, "Cannot return null from a non-@Nullable @Provides method");
    return jsonHelper;
  }
}
