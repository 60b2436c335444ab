/*
 * Dagger factory for LegacyResponseParser. Every get() reads both providers and builds a new
 * parser, so the factory itself caches nothing.
 */
package com.mellerex.android.pp.server.utils;

import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyResponseParser_Factory implements Factory<LegacyResponseParser> {
  public final Provider<Moshi> moshiProvider;

  public final Provider<ErrorReporter> errorReporterProvider;

  public LegacyResponseParser_Factory(
      Provider<Moshi> moshiProvider, Provider<ErrorReporter> errorReporterProvider) {
    this.moshiProvider = moshiProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  @Override
  public final LegacyResponseParser get() {
    // Arguments follow the constructor's order, Moshi before ErrorReporter.
    return new LegacyResponseParser(moshiProvider.get(), errorReporterProvider.get());
  }
}
