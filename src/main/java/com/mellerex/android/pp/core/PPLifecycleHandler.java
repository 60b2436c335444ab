/*
 * Watches every activity's lifecycle to run the app lock check and to send one analytics event
 * each time the app comes to the foreground. A static count of started activities marks the move
 * between background and foreground, and PPApplicationModel.isAppInForeground reads the same
 * count. When the count falls to zero, the stop time is recorded and the lock check is re-armed.
 * When the next eligible activity starts, the time since that stop is compared with the lock
 * screen timeout. The lockChecked flag on LockScreenLifecycleHandler makes the check run once per
 * return to the foreground, and creating an entry activity re-arms it.
 */
package com.mellerex.android.pp.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.mellerex.android.pp.ui.PPIntentActivity;
import com.mellerex.android.pp.ui.checkin.CheckinInfoActivity;
import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity;
import com.mellerex.android.pp.ui.mock.MockConfigurations;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity;
import com.mellerex.android.pp.utils.AppSetting;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;
import com.mellerex.android.pp.utils.timetracking.GoalTimeTracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PPLifecycleHandler implements Application.ActivityLifecycleCallbacks {
  /**
   * Static and read from other classes; it only stays right if each onActivityStarted is matched
   * by one onActivityStopped.
   */
  public static int startedActivityCount = 0;


  public final Tracker tracker;
  public final FingerprintHelper fingerprintHelper;
  public final LockScreenLifecycleHandler lockScreenHandler;
  public final GoalTimeTracker goalTimeTracker;

  @Inject
  public PPLifecycleHandler(Tracker tracker, FingerprintHelper fingerprintHelper, LockScreenLifecycleHandler lockScreenHandler, GoalTimeTracker goalTimeTracker) {
    this.tracker = tracker;
    this.fingerprintHelper = fingerprintHelper;
    this.lockScreenHandler = lockScreenHandler;
    this.goalTimeTracker = goalTimeTracker;
  }

  /**
   * Splash, intent-entry and check-in activities skip the lock check, and they decide whether the
   * foreground event is labelled Opened.
   */
  public static boolean isExcludedActivity(Activity activity) {
    // Activities through which the app is opened
    return activity instanceof SplashFragmentActivity
        || activity instanceof PPIntentActivity
        || activity instanceof CheckinInfoActivity;
  }

  // Nothing to do here
  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override public void onActivityDestroyed(Activity activity) {}
  @Override public void onActivityResumed(Activity activity) {}
  @Override public void onActivityPaused(Activity activity) {}
  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Creating an entry activity re-arms the lock check, so the next non-entry activity to start
    // checks the timeout again.
    if (isExcludedActivity(activity)) {
      lockScreenHandler.lockChecked = false;
    }
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Runs at most once between re-arms, and never for an entry activity.
    if (!isExcludedActivity(activity) && !lockScreenHandler.lockChecked) {
      String sessionToken = lockScreenHandler.authentication.sessionToken;
      long elapsed = SystemClock.elapsedRealtime() - lockScreenHandler.lastStoppedTime;
      LockScreenConfig config = lockScreenHandler.config;
      int timeoutSeconds;
      // In mock mode a timeout label saved in preferences overrides the app setting; a missing or
      // unknown label falls back to APP_LOCK_SCREEN_TIMEOUT_SECONDS.
      if (config.mockEnabled) {
        String mockTimeout = config.preferences.getString("mock_lock_screen_time_out", null);
        Integer mockTimeoutSeconds = MockConfigurations.lockScreenTimeOut.findValueByLabel(mockTimeout);
        if (mockTimeoutSeconds != null) {
          timeoutSeconds = mockTimeoutSeconds;
        } else {
          timeoutSeconds = config.appSettings.getIntSetting(AppSetting.APP_LOCK_SCREEN_TIMEOUT_SECONDS);
        }
      } else {
        timeoutSeconds = config.appSettings.getIntSetting(AppSetting.APP_LOCK_SCREEN_TIMEOUT_SECONDS);
      }
      // the session expires once the app has been stopped for longer than the timeout
      if (elapsed >= timeoutSeconds * 1000) {
        // With a 300 second timeout and 301,000 ms since the last stop, 301,000 >= 300,000, so
        // both the stored token and the local copy are cleared.
        lockScreenHandler.authentication.sessionToken = null;
        sessionToken = null;
      }
      // The lock screen opens only when no session remains and a passcode exists;
      // LockScreenActivity itself is skipped so that it does not launch another copy of itself.
      if (sessionToken == null && lockScreenHandler.authentication.isPasscodeSet() && !(activity instanceof LockScreenActivity)) {
        activity.startActivity(LockScreenActivity.createIntent(activity));
      }
      // Set even when no lock was shown, so other activities started during this foreground period
      // are not checked again.
      lockScreenHandler.lockChecked = true;
    }

    // A zero count means no activity was started, so this start brings the app to the foreground;
    // entry activities label the event Opened and any other activity labels it Rehydrated.
    if (startedActivityCount == 0) {
      // If the application is started from cold, let's track event
      String hitLabel = isExcludedActivity(activity) ? "Opened" : "Rehydrated";
      Timber.d("LIFECYCLE: %s", hitLabel);

      final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
      eventBuilder.setCategory("Application");
      eventBuilder.setAction(hitLabel);

      String playServicesVersionString = "Not installed";
      try {
        // If the Google Play services package is not found, the exception is swallowed and the
        // value stays "Not installed".
        playServicesVersionString = activity.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
        if (playServicesVersionString.contains("(")) {
          // remove any build number from the versionName (e.g. 7.5.88 (444388-86553936) -> 7.5.88)
          playServicesVersionString = playServicesVersionString.substring(0, playServicesVersionString.indexOf("(")).trim();
        }
      } catch (PackageManager.NameNotFoundException ignored) {
      }
      eventBuilder.extras.putString("GOOGLE_PLAY_VERSION", playServicesVersionString);

      // Each fingerprint and permission fact goes into the event extras as the string "true" or
      // "false".
      String supportsFingerprint = String.valueOf(fingerprintHelper.isHardwareDetected());
      eventBuilder.extras.putString("SUPPORTS_FINGERPRINT_HARDWARE", supportsFingerprint);

      String hasFingerprintEnrolled = String.valueOf(fingerprintHelper.isEncryptionAvailable());
      eventBuilder.extras.putString("HAS_FINGERPRINTS_REGISTERED_ON_DEVICE", hasFingerprintEnrolled);

      String usesFingerprint = String.valueOf(fingerprintHelper.hasPasscode());
      eventBuilder.extras.putString("HAS_FINGERPRINTS_ENABLED_IN_APP", usesFingerprint);

      String hasLockScreenEnabled = String.valueOf(fingerprintHelper.isDeviceSecure());
      eventBuilder.extras.putString("HAS_LOCKSCREEN_ENABLED", hasLockScreenEnabled);

      boolean hasLocationPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
          || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
      String hasLocationPermissionString = String.valueOf(hasLocationPermission);
      eventBuilder.extras.putString("LOCATION_PERMISSION_GRANTED", hasLocationPermissionString);

      boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
      String hasCameraPermissionString = String.valueOf(hasCameraPermission);
      eventBuilder.extras.putString("CAMERA_PERMISSION_GRANTED", hasCameraPermissionString);

      tracker.track(eventBuilder.build());
    }
    // Incremented after the check, so the zero test above sees the count from before this
    // activity.
    startedActivityCount++;
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // The pre-decrement reaches zero when the last started activity stops: the stop time is saved
    // for the timeout check, the lock check is re-armed and the goal timer's start time goes back
    // to 0.
    if (--startedActivityCount == 0) {
      lockScreenHandler.lastStoppedTime = SystemClock.elapsedRealtime();
      lockScreenHandler.lockChecked = false;
      goalTimeTracker.startTime = 0L;
    }
  }
}
