/*
 * A Dagger subcomponent with activity scope that fills a PasscodeFragment's injected fields using
 * the values held in PasscodeModule.
 */
package com.mellerex.android.pp.ui.passcode;

import com.mellerex.android.pp.core.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = PasscodeModule.class)
@ActivityScope
public interface PasscodeComponent {
    void inject(PasscodeFragment passcodeFragment);
}
