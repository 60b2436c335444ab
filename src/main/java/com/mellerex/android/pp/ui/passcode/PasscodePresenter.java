package com.mellerex.android.pp.ui.passcode;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

@ActivityScope
public class PasscodePresenter extends BasePresenter<PasscodeView> {

    public final UserAuthentication userAuthentication;
    public final VerifyPasscode verifyPasscode;
    public final LogoutUser logoutUser;

    public final boolean passcodeEnabled;

    /**
     * Both start as placeholder subscriptions so unsubscribeAll can run before any request has
     * replaced them, with no null check.
     */
    public Subscription verifySubscription = new BooleanSubscription();
    public Subscription logoutSubscription = new BooleanSubscription();

    @Inject
    public PasscodePresenter(
            UserAuthentication userAuthentication,
            VerifyPasscode verifyPasscode,
            LogoutUser logoutUser,
            @Named("shouldVerifyPasscode") boolean passcodeEnabled) {
        this.userAuthentication = userAuthentication;
        this.verifyPasscode = verifyPasscode;
        this.logoutUser = logoutUser;
        this.passcodeEnabled = passcodeEnabled;
    }

    @Override
    public final void detachView() {
        // The view reference is cleared first, then both pending requests are cancelled; detaching
        // twice is harmless because unsubscribing again does nothing.
        view = null;
        unsubscribeAll();
    }

    public final void unsubscribeAll() {
        verifySubscription.unsubscribe();
        logoutSubscription.unsubscribe();
    }

}
