/*
 * Runtime-retained qualifier, also @Documented so it appears in the Javadoc of what it marks;
 * Dagger matches bindings by it.
 */
package com.mellerex.android.pp.core.dagger.qualifiers;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SwallowingErrorHandler
{
}
