/*
 * Empty Dagger module object that the fingerprint factories here null-check.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.Module;

@Module
public class FingerprintModule {
}
