/*
 * Empty Dagger module object whose activity container factory null-checks it.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.Module;

@Module
public class UiModule {
}
