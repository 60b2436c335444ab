/*
 * Presenter for the passcode screen, holding the injected verify and logout interactors and one
 * subscription for each request. Both subscriptions start as BooleanSubscription objects, so
 * detachView and unsubscribeAll can run before any request exists. The two nested subscribers turn
 * results into calls on a PasscodeView they capture when created. Logout always ends in a local
 * logout followed by onLogoutComplete. Verification either passes the pin on, shows the server's
 * message, or hides the progress.
 */
package com.mellerex.android.pp.ui.passcode;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.VerifyPasscodeResult;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

import timber.log.Timber;

@ActivityScope
public class PasscodePresenter extends BasePresenter<PasscodeView> {

    public final UserAuthentication userAuthentication;
    public final VerifyPasscode verifyPasscode;
    public final LogoutUser logoutUser;

    public final boolean passcodeEnabled;

    /**
     * Starting with a BooleanSubscription instead of null lets unsubscribeAll call unsubscribe
     * without a null check.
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
        view = null;
        // Unsubscribing stops pending results from reaching the subscribers, which keep their own
        // reference to the view and so are not affected by clearing view.
        unsubscribeAll();
    }

    public final void unsubscribeAll() {
        verifySubscription.unsubscribe();
        logoutSubscription.unsubscribe();
    }

    /**
     * Logs a failed logout and still logs the user out locally.
     */
    static class LogoutSubscriber extends SimpleSubscriber<BaseResult> {
        public final PasscodePresenter presenter;
        /**
         * The view is fixed at construction, so callbacks go to this view even after the
         * presenter's view field is cleared.
         */
        public final PasscodeView view;

        public LogoutSubscriber(PasscodePresenter presenter, ErrorHandler handler, PasscodeView view) {
            super(handler);
            this.presenter = presenter;
            this.view = view;
        }

        @Override
        public final void onEvent(@Nullable final BaseResult result, @Nullable Throwable e) {
            // Both a missing result and an unsuccessful one are logged. When the result is present
            // but failed, e may be null.
            if (result == null || !result.success()) {
                Timber.i(e, "Failed to logout");
            }

            //Locally log them out even if the server fails
            presenter.userAuthentication.logOut();
            // Runs after the local logout in every case, so the view always sees the user already
            // logged out.
            view.onLogoutComplete();
        }
    }

    /**
     * Passes the passcode verification result on to the view.
     */
    static class VerifyPasscodeSubscriber extends SimpleSubscriber<VerifyPasscodeResult> {
        public final PasscodeView view;
        public final String pin;

        public VerifyPasscodeSubscriber(ErrorHandler handler, PasscodeView view, String pin) {
            super(handler);
            this.view = view;
            this.pin = pin;
        }

        @Override
        public final void onEvent(@Nullable final VerifyPasscodeResult result, @Nullable Throwable e) {
            // A null result only hides the progress and shows no message.
            if (result != null) {
                if (result.success()) {
                    // On success the view gets back the pin the user typed, taken from the
                    // subscriber's own field and not from the result.
                    view.onPasscodeVerified(pin);
                } else {
                    // A failed result that carries no error message leaves the view unchanged: the
                    // passcode is not cleared and the progress stays shown.
                    if (result.data.hasErrorMessage()) {
                        view.clearPasscode();
                        view.hideProgress();
                        view.showErrorMessage(result.data.getErrorMessage());
                    }
                }
            } else {
                view.hideProgress();
            }
        }
    }
}
