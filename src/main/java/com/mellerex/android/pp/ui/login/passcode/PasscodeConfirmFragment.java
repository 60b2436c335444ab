/*
 * Second step of passcode setup: the user re-enters a PIN, and it is checked against the one
 * passed in the fragment arguments under "pin". On a match, the PIN is hashed and sent with the
 * current auth token as a MANUAL unlock request built by SetPasscodeFactory, and the result is
 * delivered on the main thread to SetPasscodeSubscriber. A successful result starts fingerprint
 * enrolment through FingerprintHelper. The fingerprint outcome comes back as a property-change
 * event on AppModelEventBus, which the fragment listens to only between onResume and onPause.
 * onCreateView must run before onActivityCreated, because the latter relies on the bound PIN view
 * and the inflated layout.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.device.SetPasscode;
import com.mellerex.android.pp.data.interactor.device.SetPasscodeFactory;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceRequest;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

/**
 * Confirm that the same pin entered by the user.
 */
public class PasscodeConfirmFragment extends PPTrackedFragment implements PinInputView.Callbacks, JSAOnEventListener<JSAPropertyChangeEvent> {
    /**
     * Starts as an already-unsubscribed Subscription so onDestroy can call unsubscribe even if no
     * request was ever made; onPinComplete replaces it with the live request.
     */
    public Subscription subscription = Subscriptions.unsubscribed();

    @Inject public FingerprintHelper fingerprintHelper;
    @Inject public AppModelEventBus appModelEventBus;

    /**
     * Assigned only when the host activity implements FragmentListener; otherwise it stays null
     * while the callbacks below still call it.
     */
    public FragmentListener listener;

    public boolean active;

    @BindView(R.id.pin_view) public PinInputView mPinInputView;
    @Inject @PasscodeConfirmErrorHandling public ErrorHandler errorHandler;

    public View formView;
    public ProgressBar progressBar;

    @Inject public UserAuthentication userAuthentication;
    @Inject public PPPasscodeUtils passcodeUtils;
    @Inject public SetPasscodeFactory setPasscodeFactory;
    @Inject public UserAuthentication loginAuthentication;

    /**
     * The PIN from the first entry, read from the arguments; onPinComplete compares against it,
     * and onEvent stores it after fingerprint success.
     */
    public String pin;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance survives configuration changes, so pin and the running subscription
        // are kept instead of being rebuilt with the activity.
        setRetainInstance(true);
        // Injection has to happen here, before any PIN can be completed, because onPinComplete and
        // the subscriber use the injected fields.
        getComponent(PasscodeCreateComponent.class).inject(this);

        if (getActivity() instanceof FragmentListener) {
            listener = (FragmentListener) getActivity();
        }
        // Throws if the fragment was created without arguments, so callers must always supply a
        // Bundle holding "pin".
        pin = getArguments().getString("pin");
        formView = getView().findViewById(R.id.pin_layout);
        progressBar = (ProgressBar) getView().findViewById(R.id.progress);
        active = true;

        // Gives the PIN field focus so the user can type straight away.
        if (isAdded() && active) {
            mPinInputView.getInputView().requestFocus();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passcode_confirm, container, false);
        ButterKnife.bind(this, view);
        mPinInputView.setCallbacks(this);
        return view;
    }

    // region SetPasscodeSubscriber
    public class SetPasscodeSubscriber extends SimpleSubscriber {
        /**
         * Hides the PIN form behind the progress bar while the request is pending; only the
         * failure path with an auth token shows it again.
         */
        @Override
        public void onStart() {
            formView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override public final void onEvent(@Nullable Object result,
                                             @Nullable Throwable error) {
            DeviceUnlockData data = (DeviceUnlockData) result;
            // Success needs a non-null result whose success() is true. A null result, such as when
            // only an error arrives, takes the failure path.
            if (data != null && data.success()) {
                authenticateWithFingerprint();
            } else {
                // With no auth token left, the user cannot retry here. The message is the server's
                // errorMessage if one came back, otherwise one derived from the Throwable, and
                // then activation restarts.
                if (loginAuthentication.getAuthToken() == null) {
                    String msg = data != null && data.errorMessage() != null ? data.errorMessage()
                            : PPApiUnavailableUtils.forError(error, getResources()).message;

                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    Intent intent = PPActivateFragmentActivity.createIntent(PasscodeConfirmFragment.this.getContext());
                    // NEW_TASK together with CLEAR_TASK makes the activation screen replace the
                    // whole existing task, so Back cannot return to this flow.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // With a token still present, the form is restored so the user can try again,
                    // and the error is passed to the injected handler.
                    formView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    errorHandler.handleError(error);
                }
            }
        }
    }
    // endregion

    @Override
    public void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onPinComplete(String pin) {
        // Only an exact string match proceeds; any other entry is reported to the host through
        // onPinMismatch without any request.
        if (pin.equals(this.pin)) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Only the hash of the PIN goes into the request; the plain PIN stays in this fragment
            // for the fingerprint store step.
            String passcodeHash = passcodeUtils.hashPasscode(this.pin);
            UnlockDeviceRequest request = UnlockDeviceRequest.newBuilder().setPasscodeHash(passcodeHash)
                    .setAuthToken(userAuthentication.getAuthToken())
                    .setDeviceUnlockMethod(ConfirmationMethod.MANUAL)
                    .build();
            SetPasscodeFactory factory = setPasscodeFactory;
            // The request is built by a fresh interactor from the factory, and its results are
            // moved to the main thread because the subscriber touches views and shows toasts.
            subscription = factory.create(request).execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SetPasscodeSubscriber());
        } else {
            listener.onPinMismatch();
        }
    }

    /**
     * Calls prepareEncryption and branches on the status it returns. Status 0 reports that no
     * fingerprints are enrolled. If consumeEncryptionFlag accepts the status, the whole method
     * runs again. Any other case goes straight to onPasscodeRequired.
     */
    public void authenticateWithFingerprint() {
        int fpStatus = fingerprintHelper.prepareEncryption();
        if (fpStatus == 0) {
            listener.onNoFingerprintsEnrolled();
        } else if (fingerprintHelper.consumeEncryptionFlag(fpStatus)) {
            authenticateWithFingerprint();
        } else {
            listener.onPasscodeRequired();
        }
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent event) {
        String eventName = event.name;
        // Events are matched by name against the simple class name of
        // FingerprintAuthenticationEvent, and the value is then cast to that enum.
        if (FingerprintAuthenticationEvent.class.getSimpleName().equals(eventName)) {
            FingerprintAuthenticationEvent fpEvent = (FingerprintAuthenticationEvent) event.value;
            // The PIN is stored only after an AUTHENTICATED event. A failed store shows a toast,
            // but the flow still continues.
            if (fpEvent == FingerprintAuthenticationEvent.AUTHENTICATED
                && !fingerprintHelper.storePasscode(pin)) {
                Toast.makeText(getContext(), R.string.fingerprint_unavailable, Toast.LENGTH_LONG).show();
            }

            // Any fingerprint event ends this screen by handing control back to the host, whether
            // or not it was AUTHENTICATED.
            listener.onPasscodeRequired();
        }
    }

    /**
     * Implemented by the host activity to learn how confirmation ended: finished, mismatched PIN,
     * or no fingerprints enrolled.
     */
    public interface FragmentListener {
        void onPasscodeRequired();

        void onPinMismatch();

        void onNoFingerprintsEnrolled();
    }

    @Override public void onPause() {
        super.onPause();
        // Unregistering on pause and registering on resume means fingerprint events are only
        // received while the fragment is in the foreground.
        appModelEventBus.removeListener(this);
    }

    @Override public void onResume() {
        super.onResume();
        appModelEventBus.addListener(this);
    }

    @Override public String getTrackingName() {
        return "Confirm passcode";
    }
}
