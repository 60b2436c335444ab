/*
 * Runtime-retained JSR-330 qualifier that tells apart injected bindings of the same type.
 */
package com.mellerex.android.pp.ui.login.passcode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface PasscodeConfirmErrorHandling {
}
