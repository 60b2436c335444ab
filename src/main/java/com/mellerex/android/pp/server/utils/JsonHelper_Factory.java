/*
 * Dagger factory for JsonHelper: each get() pulls a Moshi from the provider and constructs a new
 * JsonHelper, keeping no instance itself.
 */
package com.mellerex.android.pp.server.utils;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonHelper_Factory implements Factory<JsonHelper> {
  public final Provider<Moshi> moshiProvider;

  public JsonHelper_Factory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final JsonHelper get() {
    return new JsonHelper(moshiProvider.get());
  }
}
