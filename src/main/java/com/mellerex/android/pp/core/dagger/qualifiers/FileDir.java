/*
 * Runtime-retained qualifier; Dagger matches a binding to an injection point only when both carry
 * it.
 */
package com.mellerex.android.pp.core.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface FileDir
{
}
