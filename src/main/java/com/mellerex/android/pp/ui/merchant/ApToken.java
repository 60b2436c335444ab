/*
 * Dagger qualifier, kept at runtime, that marks injected values annotated @ApToken.
 */
package com.mellerex.android.pp.ui.merchant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ApToken {
}
