/*
 * Dagger module with no members; the analytics factories beside it only check that it is non-null.
 */
package com.mellerex.android.pp.core.dagger.modules;

@dagger.Module
public class AnalyticsModule {
}
