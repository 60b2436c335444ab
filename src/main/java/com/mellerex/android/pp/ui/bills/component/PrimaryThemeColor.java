/*
 * A runtime-retained qualifier that marks the primary ThemeColor binding apart from the other one.
 */
package com.mellerex.android.pp.ui.bills.component;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PrimaryThemeColor {
}
