/*
 * Holds the title, description and verify flag that PasscodeActivity reads from its intent, so the
 * provider factories can hand them to injection.
 */
package com.mellerex.android.pp.ui.passcode;

@dagger.Module
public class PasscodeModule {
    public final CharSequence description;
    /**
     * Taken from extra_verify_passcode and false when that extra is absent.
     */
    public final boolean shouldVerifyPasscode;
    public final CharSequence title;

    public PasscodeModule(CharSequence title, CharSequence description, boolean shouldVerifyPasscode) {
        this.title = title;
        this.description = description;
        this.shouldVerifyPasscode = shouldVerifyPasscode;
    }
}
