/*
 * Factory with no module or dependencies; its get throws instead of returning a handler.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.internal.Factory;

public final class FragmentActivityModule_ProvideSwallowingErrorHandlerFactory
    implements Factory {

  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}
