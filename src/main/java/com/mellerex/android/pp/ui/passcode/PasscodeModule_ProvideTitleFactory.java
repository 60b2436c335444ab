/*
 * Supplies the module's title. If the value is null, for example when the intent has no
 * extra_title, get throws NullPointerException and injection fails.
 */
package com.mellerex.android.pp.ui.passcode;

import dagger.internal.Factory;

import java.util.Objects;

public final class PasscodeModule_ProvideTitleFactory implements Factory<CharSequence> {
    public final PasscodeModule module;

    public PasscodeModule_ProvideTitleFactory(PasscodeModule passcodeModule) {
        this.module = passcodeModule;
    }

    @Override
    public final CharSequence get() {
        return Objects.requireNonNull(this.module.title, "Cannot return null from a non-@Nullable @Provides method");
    }
}
