/*
 * Dagger factory that builds a PasscodePresenter. get() pulls one value from each of the four
 * providers, passes them to the constructor and then runs the members injector on the new instance
 * before returning it. The Boolean provider feeds the presenter's passcode-enabled flag.
 */
package com.mellerex.android.pp.ui.passcode;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasscodePresenter_Factory implements Factory<PasscodePresenter> {
    public final MembersInjector<PasscodePresenter> membersInjector;
    public final Provider<UserAuthentication> userAuthenticationProvider;
    public final Provider<VerifyPasscode> verifyPasscodeProvider;
    public final Provider<LogoutUser> logoutUserProvider;
    /**
     * The constructor takes a primitive boolean, so the value this provider returns is unboxed,
     * and a null value would throw a NullPointerException.
     */
    public final Provider<Boolean> passcodeEnabledProvider;

    public PasscodePresenter_Factory(MembersInjector<PasscodePresenter> membersInjector,
                                     Provider<UserAuthentication> userAuthenticationProvider,
                                     Provider<VerifyPasscode> verifyPasscodeProvider,
                                     Provider<LogoutUser> logoutUserProvider,
                                     Provider<Boolean> passcodeEnabledProvider) {
        this.membersInjector = membersInjector;
        this.userAuthenticationProvider = userAuthenticationProvider;
        this.verifyPasscodeProvider = verifyPasscodeProvider;
        this.logoutUserProvider = logoutUserProvider;
        this.passcodeEnabledProvider = passcodeEnabledProvider;
    }

    @Override
    public final PasscodePresenter get() {
        // Every call builds a fresh presenter from freshly requested dependencies. This factory
        // does not reuse instances itself.
        PasscodePresenter presenter =
                new PasscodePresenter(userAuthenticationProvider.get(),
                        verifyPasscodeProvider.get(),
                        logoutUserProvider.get(),
                        passcodeEnabledProvider.get());
        // Members injection runs after construction, so any fields or methods marked for injection
        // are set before the presenter is handed out.
        membersInjector.injectMembers(presenter);
        return presenter;
    }

}
