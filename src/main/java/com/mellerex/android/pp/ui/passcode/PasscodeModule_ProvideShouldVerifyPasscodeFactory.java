/*
 * Supplies shouldVerifyPasscode as a Boolean. Boolean.valueOf never returns null, so the
 * requireNonNull check cannot fail and get always succeeds.
 */
package com.mellerex.android.pp.ui.passcode;

import dagger.internal.Factory;

import java.util.Objects;

public final class PasscodeModule_ProvideShouldVerifyPasscodeFactory implements Factory<Boolean> {
    public final PasscodeModule module;

    public PasscodeModule_ProvideShouldVerifyPasscodeFactory(PasscodeModule passcodeModule) {
        this.module = passcodeModule;
    }

    @Override
    public final Boolean get() {
        return Objects.requireNonNull(Boolean.valueOf(this.module.shouldVerifyPasscode), "Cannot return null from a non-@Nullable @Provides method");
    }
}
