/*
 * Dagger module that holds the PPMessagePresenter given at construction for use by the error
 * handler factory.
 */
package com.mellerex.android.pp.ui.login.passcode;

import com.mellerex.android.pp.ui.PPMessagePresenter;

import dagger.Module;

@Module
public class PasscodeCreateModule {
    public final PPMessagePresenter messagePresenter;

    public PasscodeCreateModule(PPMessagePresenter presenter) {
        messagePresenter = presenter;
    }
}
