/*
 * Empty Dagger module object; its cache-file factory only null-checks it.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.Module;

@Module
public class ResourcesModule {
}
