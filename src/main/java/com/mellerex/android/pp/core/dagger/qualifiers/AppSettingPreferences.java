/*
 * Runtime-retained javax.inject qualifier; Dagger joins only bindings and injection points that
 * both carry it.
 */
package com.mellerex.android.pp.core.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface AppSettingPreferences
{
}
