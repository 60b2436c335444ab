/*
 * Receives fingerprint authentication callbacks and turns them into status updates through
 * UiCallbacks and outcomes through OnAuthenticationListener. startListening creates a
 * CancellationSignal and starts authentication. Every callback and every scheduled post first
 * checks isListening, so nothing happens before startListening or once the signal is cancelled.
 * Status messages and the success indicator show immediately, while listener outcomes and the
 * return to the idle indicator are delayed on a Handler by successDelayMs or retryDelayMs.
 * resetRunnable is the one posted task that is removed again, whenever a newer message or a
 * success arrives.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

import javax.inject.Inject;

/**
 * Small helper class to manage the status UI around fingerprint authentication.
 */
@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintUiHelper extends FingerprintManagerCompat.AuthenticationCallback {
  public final FingerprintManagerCompat fingerprintManager;
  @Nullable public final FingerprintManagerCompat.CryptoObject cryptoObject;
  public final ResourceHelper resourceHelper;
  public final UiCallbacks callbacks;
  public final OnAuthenticationListener listener;
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this object.
   */
  public final Handler handler = new Handler();
  public long successDelayMs = 1300; // Time to show the "success" message.
  public long retryDelayMs = 1600; // Time to show the error message.
  /**
   * Null until startListening; once cancelled by whoever holds it, isListening turns false and all
   * callbacks become no-ops.
   */
  public CancellationSignal cancellationSignal;

  public FingerprintUiHelper(FingerprintManagerCompat fingerprintManager,
                              @Nullable FingerprintManagerCompat.CryptoObject cryptoObject,
                              ResourceHelper resourceHelper,
                              UiCallbacks callbacks,
                              OnAuthenticationListener listener) {
    this.fingerprintManager = fingerprintManager;
    this.cryptoObject = cryptoObject;
    this.resourceHelper = resourceHelper;
    this.callbacks = callbacks;
    this.listener = listener;
  }

  @Override
  public void onAuthenticationError(int errorCode, CharSequence errString) {
    if (!isListening()) {
      return;
    }
    // A cancellation goes straight to the listener; any other error stays on screen for
    // retryDelayMs before onFatalError, so with the default delay the listener hears about it 1600
    // ms later.
    boolean showError = errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED;
    if (showError) {
      showMessage(errString, false);
      // isListening is checked only when posting, so a cancellation during the delay does not stop
      // the listener call.
      postDelayed(() -> listener.onFatalError(errorCode), retryDelayMs);
    } else {
      listener.onFatalError(errorCode);
    }
  }

  @Override
  public void onAuthenticationFailed() {
    if (!isListening()) {
      return;
    }
    // A rejected finger shows the not-recognised text, which reverts to idle after retryDelayMs.
    CharSequence errString = MarkdownFormatter.format(resourceHelper.getResourceString(
            AppResources.PAYMENT_FINGERPRINT_NOT_RECOGNIZED));
    showMessage(errString, true);
  }

  @Override
  public void onAuthenticationHelp(int helpCode, CharSequence message) {
    if (!isListening()) {
      return;
    }
    showMessage(message, true);
  }

  @Override
  public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
    if (!isListening()) {
      return;
    }
    // Removes a pending reset so it cannot replace the success indicator with idle during the
    // success delay.
    handler.removeCallbacks(resetRunnable);
    callbacks.showSuccessIndicator();
    postDelayed(listener::onAuthenticated, successDelayMs);
  }

  public boolean isListening() {
    // Reads the field once so a later reassignment cannot swap the signal between the null check
    // and the query.
    CancellationSignal signal = cancellationSignal;
    if (signal != null) {
      boolean canceled;
      synchronized (signal) {
        canceled = signal.isCanceled();
      }
      return !canceled;
    }
    return false;
  }

  public void postDelayed(Runnable r, long delayMs) {
    if (!isListening()) {
      return;
    }
    // The check happens at posting time only; the runnable still runs if listening stops before it
    // fires.
    handler.postDelayed(r, delayMs);
  }

  public void showMessage(CharSequence message, boolean scheduleIdleIndicator) {
    if (!isListening()) {
      return;
    }
    handler.removeCallbacks(resetRunnable);
    callbacks.showStatus(message, scheduleIdleIndicator);
    // The error path in onAuthenticationError passes false and keeps the message shown. The other paths revert to idle
    // after retryDelayMs.
    if (scheduleIdleIndicator) {
      // With the default delay the idle indicator returns 1600 ms after the message.
      postDelayed(resetRunnable, retryDelayMs);
    }
  }

  /**
   * A single shared instance so removeCallbacks can find and cancel the pending reset.
   */
  public final Runnable resetRunnable = new Runnable() {
    @Override public void run() {
      callbacks.showIdleIndicator();
    }
  };

  public void startListening() {
    boolean canListenForFingerprint = false;
    // Authentication starts only with hardware, enrolled fingerprints and a non-null crypto
    // object; otherwise it returns silently and leaves cancellationSignal as it was.
    if (fingerprintManager.isHardwareDetected()) {
      canListenForFingerprint = fingerprintManager.hasEnrolledFingerprints()
              && cryptoObject != null;
    }
    if (!canListenForFingerprint) {
      return;
    }
    // Each call replaces the signal; the previous one is not cancelled here.
    cancellationSignal = new CancellationSignal();
    fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
    callbacks.showIdleIndicator();
  }

  /**
   * Carries three of the five FingerprintUiHelper constructor arguments; the UI callbacks and
   * listener are not part of it.
   */
  public static class FingerprintUiHelperBuilder {
    public final FingerprintManagerCompat fingerprintManager;
    public final ResourceHelper resourceHelper;
    @Nullable public final FingerprintManagerCompat.CryptoObject cryptoObject;

    @Inject public FingerprintUiHelperBuilder(
            FingerprintManagerCompat fingerprintManager,
            @Nullable FingerprintManagerCompat.CryptoObject cryptoObject,
            ResourceHelper resourceHelper) {
      this.fingerprintManager = fingerprintManager;
      this.resourceHelper = resourceHelper;
      this.cryptoObject = cryptoObject;
    }
  }

  public interface OnAuthenticationListener {
    void onAuthenticated();
    void onFatalError(int errorCode);
  }

  public interface UiCallbacks {
    /**
     * When scheduleIdleIndicator is true, the helper calls showIdleIndicator after retryDelayMs
     * unless a newer message or a success cancels it.
     */
    void showStatus(CharSequence message, boolean scheduleIdleIndicator);
    void showSuccessIndicator();
    void showIdleIndicator();
  }
}
