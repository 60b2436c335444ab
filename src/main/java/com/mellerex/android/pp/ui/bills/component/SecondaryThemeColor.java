/*
 * A runtime-retained qualifier that marks the secondary ThemeColor binding apart from the primary
 * one.
 */
package com.mellerex.android.pp.ui.bills.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SecondaryThemeColor {
}
