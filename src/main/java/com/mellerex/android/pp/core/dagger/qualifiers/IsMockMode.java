package com.mellerex.android.pp.core.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * If mock mode is enabled.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface IsMockMode
{
}
