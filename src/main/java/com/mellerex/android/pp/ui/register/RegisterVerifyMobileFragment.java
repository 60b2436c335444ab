/*
 * Checks the SMS confirmation code for a new registration. submitCode sends the code and the
 * stored registration token through ConfirmMobile, shows progress and subscribes, optionally after
 * a pause. ConfirmMobileSubscriber restores the form and maps the result code to an error text, a
 * verified callback to the host activity, or an error dialog. Injection and the host listener are
 * set in onActivityCreated, so submitCode and the dialogs rely on that call having run; onDestroy
 * cancels any pending request.
 */
package com.mellerex.android.pp.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.ConfirmMobile;
import com.mellerex.android.pp.data.model.register.ConfirmMobileResult;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.dialog.JSATextDialog;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.BooleanSubscription;

public class RegisterVerifyMobileFragment extends VerifyConfirmationCodeBaseFragment {
    @Inject
    public PPApplicationModel appModel;
    /**
     * The hosting activity, cast in onActivityCreated; a host that does not implement
     * FragmentListener fails there with ClassCastException.
     */
    public FragmentListener fragmentListener;
    @Inject
    public ConfirmMobile.Builder confirmMobileBuilder;
    /**
     * Empty placeholder so unsubscribe is valid before the first submit.
     */
    public Subscription subscription = new BooleanSubscription();

    public RegisterVerifyMobileFragment() {
        super();
    }

    /**
     * Requires fragmentListener, so it must only be used after onActivityCreated.
     */
    public static void showErrorDialog(final RegisterVerifyMobileFragment registerVerifyMobileFragment) {
        final Context context = registerVerifyMobileFragment.getContext();
        registerVerifyMobileFragment.fragmentListener.showDialog(JSATextDialog.DialogFragment.newInstance(context.getString(R.string.error_title), context.getString(R.string.something_went_wrong), null));
    }

    @Override
    public final String getTrackingName() {
        return "Verify new mobile number";
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // appModel and confirmMobileBuilder can be used only after this call.
        this.getComponent(ActivityComponent.class).injectRegisterVerifyMobileFragment(this);
        this.fragmentListener = (FragmentListener)this.getActivity();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.subscription.unsubscribe();
    }

    @Override
    public final void submitCode(final String confirmationToken, final boolean shouldShowConfetti) {
        // Cancels any earlier request so its result cannot arrive after the new one starts.
        this.subscription.unsubscribe();
        // The injected builder is changed in place and a new ConfirmMobile is built from it on
        // each submit, so the latest code and token are the ones sent.
        this.confirmMobileBuilder.confirmationCode = confirmationToken;
        this.confirmMobileBuilder.registrationToken = this.appModel.getRegistrationToken();
        final ConfirmMobile confirmMobile = new ConfirmMobile(this.confirmMobileBuilder);
        this.showProgress();
        this.subscription.unsubscribe();
        // Results are moved to the main thread because the subscriber touches views.
        final Observable observable = confirmMobile.execute().observeOn(AndroidSchedulers.mainThread());
        // Delays the subscription by two seconds when requested, otherwise subscribes at once.
        final long delay = shouldShowConfetti ? 2L : 0L;
        final TimeUnit unit = TimeUnit.SECONDS;
        final Scheduler scheduler = Schedulers.computation();
        // The delay timer runs on the computation scheduler, and observeOn still delivers results
        // on the main thread. The fragment is passed as the ErrorHandler. Storing the subscription
        // lets the next submit or onDestroy cancel it, even during the delay.
        this.subscription = observable.delaySubscription(delay, unit, scheduler)
                .subscribe(new ConfirmMobileSubscriber(this, this));
    }

    /**
     * Implemented by the host activity: onVerified advances after a successful check, and
     * showDialog displays error dialogs.
     */
    public interface FragmentListener extends BaseFragmentListener {
        void onVerified();

        void showDialog(final JSATextDialog.DialogFragment dialog);
    }

    static class ConfirmMobileSubscriber extends SimpleSubscriber<ConfirmMobileResult> {
        public final RegisterVerifyMobileFragment fragment;

        ConfirmMobileSubscriber(final RegisterVerifyMobileFragment fragment, final ErrorHandler errorHandler) {
            super(errorHandler);
            this.fragment = fragment;
        }

        @Override
        public final void onEvent(@Nullable final ConfirmMobileResult confirmMobileResult, @Nullable final Throwable t) {
            // The form reappears, and the progress bar
            // hides but keeps its space.
            fragment.mScrollView.setVisibility(View.VISIBLE);
            fragment.mStepper.setVisibility(View.VISIBLE);
            fragment.mProgressBar.setVisibility(View.INVISIBLE);
            // A null result opens the error dialog. FAILED and SENT_AGAIN show inline text on the
            // code field.
            if (confirmMobileResult != null) {
                switch (confirmMobileResult.getResultCode()) {
                    case FAILED: {
                        this.fragment.setError(this.fragment.getString(R.string.sms_code_incorrect));
                        return;
                    }
                    case SUCCESS:
                        this.fragment.fragmentListener.onVerified();
                        return;
                    case SENT_AGAIN: {
                        this.fragment.setError(this.fragment.getString(R.string.sms_code_sent_again));
                        return;
                    }
                    case INVALID_TOKEN:
                    case MOBILE_NUMBER_IN_USE:
                        RegisterVerifyMobileFragment.showErrorDialog(this.fragment);
                        return;
                    // Other codes only restore the form, with no message.
                    default:
                        break;
                }
            }
            else {
                RegisterVerifyMobileFragment.showErrorDialog(this.fragment);
            }
        }
    }
}
