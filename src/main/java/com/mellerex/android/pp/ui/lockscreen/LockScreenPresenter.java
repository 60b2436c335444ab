/*
 * Drives the lock screen by turning a typed four-digit passcode, or the passcode stored behind the
 * fingerprint, into an unlock request. It maps the result to view changes, analytics and the
 * fingerprint registration prompt. attachView must run before start, because start reads the view,
 * re-checks the stored fingerprint passcode and may resubmit a complete passcode. Each request's
 * subscription goes into one CompositeSubscription, which detachView clears. confirmationMethod
 * and fingerprintStatus are shared fields that the subscriber reads when a result arrives, so the
 * latest call decides how that result is handled.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.data.interactor.device.UnlockDevice;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceFactory;
import com.mellerex.android.pp.data.interactor.device.UnlockDeviceRequest;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintPromptPreferences;
import com.mellerex.android.pp.utils.fingerprint.FingerprintUiHelper;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@ActivityScope
 class LockScreenPresenter
        implements Presenter, FingerprintUiHelper.OnAuthenticationListener {


    @NonNull public final String userId;

    public LockScreenView view;
    @NonNull public CompositeSubscription subscriptions = new CompositeSubscription();
    @NonNull public final UserAuthentication userAuthentication;
    @NonNull public final LockScreenAnalytics analytics;
    @NonNull public final UnlockDeviceFactory unlockDeviceFactory;
    @NonNull public final LogoutUser logoutUser;
    @NonNull public final PPPasscodeUtils passcodeUtils;
    public final ErrorHandler errorHandler;
    public final FingerprintHelper fingerprintHelper;
    public final FingerprintPromptPreferences fingerprintPromptPreferences;
    /**
     * Result of the last validateStoredPasscode call. 0 means the stored passcode is valid and 2
     * means it was invalidated. It decides both whether listening starts and whether the
     * registration prompt follows an unlock.
     */
    public int fingerprintStatus;
    /**
     * True between start and stop; a failed unlock refreshes fingerprint state only while this is
     * set.
     */
    public boolean isActive = false;
    public String pendingPasscode;
    public ConfirmationMethod confirmationMethod;

    @Inject
    public LockScreenPresenter(@NonNull LogoutUser logoutUser,
                               @NonNull UnlockDeviceFactory unlockDeviceFactory,
                               @NonNull PPPasscodeUtils passcodeUtils,
                               @NonNull UserAuthentication userAuthentication,
                               @NonNull ErrorHandler errorHandler,
                               @NonNull FingerprintHelper fingerprintHelper,
                               @NonNull FingerprintPromptPreferences fingerprintPromptPreferences,
                               @NonNull LockScreenAnalytics analytics) {
        this.logoutUser = logoutUser;
        this.unlockDeviceFactory = unlockDeviceFactory;
        this.analytics = analytics;
        this.passcodeUtils = passcodeUtils;
        this.userAuthentication = userAuthentication;
        // The auth token is read once here and sent as the request's auth token with every unlock.
        this.userId = userAuthentication.getAuthToken();
        this.errorHandler = errorHandler;
        this.fingerprintHelper = fingerprintHelper;
        this.fingerprintPromptPreferences = fingerprintPromptPreferences;
    }

    /**
     * Records the passcode and method so the subscriber can tell fingerprint unlocks from manual
     * ones, then runs the request. Calls are not deduplicated here, and each one adds a new
     * subscription.
     */
    public void unlockDevice(@NonNull String passcode, ConfirmationMethod confirmationMethod) {
        pendingPasscode = passcode;
        LockScreenPresenter.this.confirmationMethod = confirmationMethod;
        // only the hash of the passcode goes into the request
        String passcodeHash = passcodeUtils.hashPasscode(passcode);
        UnlockDeviceRequest request = UnlockDeviceRequest.newBuilder()
                                                         .setPasscodeHash(passcodeHash)
                                                         .setAuthToken(userId)
                                                         .setDeviceUnlockMethod(confirmationMethod)
                                                         .build();
        UnlockDevice device = unlockDeviceFactory.create(request);
        // Results are observed on the main thread so the subscriber can update the view directly.
        subscriptions.add(
                device
                        .execute()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceUnlockSubscriber()));
    }

    @Override
    public void attachView(@NonNull Object v) {
        view = (LockScreenView) v;
    }

    @Override public void start() {
        isActive = true;
        // Fingerprint state is refreshed before any resubmission, so fingerprintStatus is current
        // when the subscriber decides on the prompt.
        updateFingerprintState();

        String passcode = view.getPasscode();
        if (passcode.length() == 4) {
            // a complete passcode is only sent again when no unlock request is still running
            if (!subscriptions.hasSubscriptions()) {
                unlockDevice(passcode, ConfirmationMethod.MANUAL);
            }
        }
    }

    @Override public void stop() {
        isActive = false;
        // Listening stops on every stop; start restarts it through updateFingerprintState only
        // when the status is 0.
        view.stopFingerprintListening();
    }

    @Override public void detachView() {
        // Clearing unsubscribes pending requests, so their results no longer reach the view.
        subscriptions.clear();
    }

    /**
     * Logs out whatever the outcome: a failure is only logged, credentials are always cleared and
     * the view always goes to login. clearAccount also marks the session as locked.
     */
    public class LogoutSubscriber extends SimpleSubscriber<BaseResult> {
        public final boolean clearAccount;

        public LogoutSubscriber(boolean clearAccount) {
            this.clearAccount = clearAccount;
        }

        @Override public void onStart() {
            super.onStart();
            view.showProgress();
        }

        @Override public void onEvent(@Nullable BaseResult result, @Nullable Throwable e) {
            if (result == null || !result.success()) {
                Timber.i(e, "Failed to logout");
            }
            userAuthentication.clearCredentials();
            if (clearAccount) {
                userAuthentication.sessionLocked = true;
            }
            view.navigateToLogin();
        }
    }

    public class DeviceUnlockSubscriber extends SimpleSubscriber<DeviceUnlockData> {
        @Override public void onStart() {
            super.onStart();
            // Listening stays off for the request; it is restarted only through
            // updateFingerprintState after a failure.
            view.stopFingerprintListening();
            view.showProgress();
        }

        @Override
        public void onEvent(@Nullable DeviceUnlockData data, @Nullable Throwable e) {
            // On success the method recorded by unlockDevice chooses the analytics label, and then
            // either the registration prompt or finishUnlock follows.
            if (data != null && data.success()) {
                if (confirmationMethod == ConfirmationMethod.FINGERPRINT) {
                    analytics.trackAuthentication("Unlock", "Fingerprint");
                    analytics.goalTimeTracker.trackFirstUnlock();
                } else {
                    analytics.trackAuthentication("Unlock", "Passcode");
                    analytics.goalTimeTracker.trackFirstUnlock();
                }

                // status 0 means the stored fingerprint passcode is valid
                boolean shouldPromptForFingerprintReg = fingerprintHelper.isHardwareDetected() &&
                        fingerprintHelper.isDeviceSecure() &&
                        fingerprintStatus != 0 &&
                        !fingerprintPromptPreferences.preferences.getBoolean("pref_fingerprint_prompt_never_ask", false);
                //Init Encription only if Prompt will be displayed for fingerprint registration
                if (shouldPromptForFingerprintReg && fingerprintHelper.prepareEncryption() == 0) {
                    // Reached only when the hardware is present, the device is secure, the stored
                    // fingerprint passcode is not valid, never-ask is unset, and prepareEncryption
                    // returns 0. Because && short-circuits, prepareEncryption runs only after the
                    // other checks pass. The argument tells the prompt whether the status was 2.
                    view.hideProgress();
                    view.showFingerprintPrompt(fingerprintStatus == 2);
                    // count how often the fingerprint prompt was shown
                    fingerprintPromptPreferences.preferences.edit()
                            .putInt("pref_fingerprint_prompt_count",
                                    fingerprintPromptPreferences.preferences.getInt("pref_fingerprint_prompt_count", 0) + 1)
                            .apply();
                } else {
                    // Any failed check leads here; for example, status 0 means fingerprint unlock
                    // already works, so unlock completes without a prompt.
                    view.finishUnlock();
                }
            } else {
                view.hideProgress();
                // With no passcode set, the user is in the reset flow, where every failure shows a
                // message and returns to login.
                boolean isPasscodeResetFlow = !userAuthentication.isPasscodeSet();
                // An exception outside the reset flow goes to the shared error handler, and the
                // entered passcode is cleared.
                if (e != null && !isPasscodeResetFlow) {
                    view.clearPasscode();
                    LockScreenPresenter.this.errorHandler.handleError(e);
                } else {
                    Resources resources = view.getResources();
                    // The result's own message is used when data exists; otherwise the message is
                    // derived from the exception.
                    String errorMsg = data != null ? data.errorMessage() : PPApiUnavailableUtils.forError(e, resources).message;
                    if (isPasscodeResetFlow) {//special logic for error handling for passcode reset flow
                        view.showError(errorMsg);
                        view.navigateToLogin();
                    } else if (data != null && data.resultCode() == DeviceUnlockData.ResultCode.INVALID_PASSCODE) {
                        view.showInvalidPasscode();
                        analytics.trackAuthentication("Invalid passcode", null);
                    } else {
                        view.showError(errorMsg);
                    }
                }
                // Re-validating lets fingerprint listening resume after onStart stopped it. This
                // is skipped after stop and in the reset flow, which leaves the screen.
                if (isActive && !isPasscodeResetFlow) {
                    updateFingerprintState();
                }
            }
        }
    }

    /**
     * A successful scan submits the passcode stored behind the fingerprint. When that passcode is
     * null, the typed digits are cleared, fingerprint is shown as off, and a hint appears.
     */
    @Override public void onAuthenticated() {
        String passcode = fingerprintHelper.getPasscode();
        if (passcode != null) {
            unlockDevice(passcode, ConfirmationMethod.FINGERPRINT);
        } else {
            view.clearPasscode();
            view.setFingerprintActive(false);
            view.showFingerprintOffHint();
            analytics.trackAuthentication("Fingerprint disabled", "Error");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override public void onFatalError(int errMsgId) {
        // Every error except a cancel is tracked; no-space and lockout get their own labels, and
        // any other code gets the generic label.
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_NO_SPACE:
                analytics.trackAuthentication("Fingerprint disabled", "Error");
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                analytics.trackAuthentication("Fingerprint disabled", "Max attempts reached");
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                // a canceled scan is not tracked
                break;
            default:
                analytics.trackAuthentication("Fingerprint disabled", "Error");
        }
        // Only a cancel leaves fingerprint marked active, so a lockout, for example, shows it
        // inactive; listening stops in every case.
        boolean active = errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED;
        view.setFingerprintActive(active);
        view.stopFingerprintListening();
    }

    /**
     * Stores the validation result for the subscriber and starts listening only on 0. Any other
     * status marks fingerprint inactive, and only status 2 is tracked.
     */
    public void updateFingerprintState() {
        fingerprintStatus = fingerprintHelper.validateStoredPasscode();
        // 0: stored passcode is valid, 2: it was invalidated
        if (fingerprintStatus == 0) {
            view.startFingerprintListening();
        } else {
            if (fingerprintStatus == 2) {
                analytics.trackAuthentication("Fingerprint disabled", "Invalidated");
            }
            view.setFingerprintActive(false);
        }
    }

}
