/*
 * Supplies the module's description. If the value is null, for example when the intent has no
 * extra_description, get throws NullPointerException and injection fails.
 */
package com.mellerex.android.pp.ui.passcode;

import dagger.internal.Factory;

import java.util.Objects;

public final class PasscodeModule_ProvideDescriptionFactory implements Factory<CharSequence> {
    public final PasscodeModule module;

    public PasscodeModule_ProvideDescriptionFactory(PasscodeModule passcodeModule) {
        this.module = passcodeModule;
    }

    @Override
    public final CharSequence get() {
        return Objects.requireNonNull(this.module.description, "Cannot return null from a non-@Nullable @Provides method");
    }
}
