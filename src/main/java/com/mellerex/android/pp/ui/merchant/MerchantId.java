/*
 * Qualifier annotation, retained at runtime, that marks merchant-id bindings apart from same-typed
 * ones.
 */
package com.mellerex.android.pp.ui.merchant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MerchantId {}
