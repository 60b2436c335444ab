/*
 * Dagger subcomponent in activity scope, built from PasscodeCreateModule, that injects
 * PasscodeConfirmFragment and PPPasscodeCreateFragmentActivity.
 */
package com.mellerex.android.pp.ui.login.passcode;

import com.mellerex.android.pp.core.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = PasscodeCreateModule.class)
public interface PasscodeCreateComponent {
    void inject(PasscodeConfirmFragment injectInstance);

    void inject(PPPasscodeCreateFragmentActivity activity);
}
