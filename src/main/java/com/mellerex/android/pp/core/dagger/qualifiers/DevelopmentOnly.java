package com.mellerex.android.pp.core.dagger.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Annotation used to distinguish development only methods or callbacks.
 */
@Qualifier
@Retention(RetentionPolicy.SOURCE)
public @interface DevelopmentOnly
{
}
