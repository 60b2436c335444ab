/*
 * Dagger module with no members; the API factories here only null-check it.
 */
package com.mellerex.android.pp.core.dagger.modules;

@dagger.Module
public class ApiModule {
}
