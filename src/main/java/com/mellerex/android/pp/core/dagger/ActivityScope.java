/*
 * Runtime-retained Dagger scope annotation that ActivityComponent is marked with.
 */
package com.mellerex.android.pp.core.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope { }
