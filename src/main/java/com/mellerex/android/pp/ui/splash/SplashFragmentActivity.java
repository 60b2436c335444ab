/*
 * Splash screen that first checks Google Play services. If they are missing, disabled, invalid or
 * need an update, it shows a non-cancellable error dialog, and dismissing that dialog finishes the
 * activity. Otherwise it starts a check-in with resources and passes the result to CheckinUtil. It
 * then goes to the home screen, either when checkinObservable completes (when the mockMode flag is
 * true) or after a fixed delay. onDestroy cancels whichever of the two is pending.
 */
package com.mellerex.android.pp.ui.splash;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.dagger.PPDaggerAppCompatActivity;
import com.mellerex.android.pp.core.dagger.components.DaggerActivityComponent;
import com.mellerex.android.pp.data.interactor.device.CheckinWithResources;
import com.mellerex.android.pp.data.interactor.device.ResourcesCacheOperator;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.ui.checkin.CheckinUtil;
import com.mellerex.android.pp.ui.home.HomeActivity;

import dagger.Subcomponent;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

public class SplashFragmentActivity extends PPDaggerAppCompatActivity {

  @Inject public UserAuthentication userAuthentication;
  @Inject public SharedPreferences sharedPreferences;
  @Inject public CheckinUtil checkinUtil;
  /**
   * The value comes from the binding named mockMode; when it is true, navigation waits for
   * check-in to complete.
   */
  @Inject @Named("mockMode") public boolean awaitCheckin;

  public final Handler handler = new Handler();
  /**
   * The field starts as an already-unsubscribed subscription, so onDestroy can unsubscribe without
   * a null check when the timer path was taken.
   */
  public Subscription subscription = Subscriptions.unsubscribed();
  public static final int defaultCode = RESULT_CANCELED;


  @ActivityScope
  @Subcomponent
  public interface Component {

    void inject(SplashFragmentActivity obj);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme must be set before super.onCreate so that the window is created with the splash
    // theme.
    setTheme(R.style.SplashTheme);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    DaggerActivityComponent component = (DaggerActivityComponent) getActivityComponent();
    component.splashComponent().inject(this);
    boolean startApp = true;
    String tag = "playServicesError";

    // The Play services check is skipped while a fragment tagged playServicesError is present.
    if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
      GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
      int status = apiAvailability.isGooglePlayServicesAvailable(this);
      if (status == ConnectionResult.SERVICE_MISSING
          || status == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
          || status == ConnectionResult.SERVICE_DISABLED
          || status == ConnectionResult.SERVICE_INVALID) {
        Dialog dialog = apiAvailability.getErrorDialog(this, status, 0);
        // Clearing startApp skips the check-in and any navigation, so the dialog is the only way
        // out.
        startApp = false;
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> finish());
        dialog.show();
      }
    }

    if (startApp) {
      if (!userAuthentication.isAuthenticated()) {
        // Users who are not authenticated get the lockscreen-introduced flag set to true.
        sharedPreferences.edit().putBoolean("PREF_KEY_LOCKSCREEN_INTRODUCED", true).apply();
      }
      // Check in with resources
      CheckinUtil checkinUtil = this.checkinUtil;
      CheckinWithResources checkinWithResources = checkinUtil.checkinWithResources;
      // Errors become a null item, so onCheckinResult receives null on failure instead of the
      // chain erroring; results are delivered on the main thread.
      Observable<CheckinData> observable = checkinWithResources.source.execute()
          .flatMap(new ResourcesCacheOperator(checkinWithResources))
          .onErrorReturn(throwable -> null)
          .observeOn(AndroidSchedulers.mainThread());
      // toSingle expects exactly one emission; the source emitting none or several makes the
      // Single fail.
      observable.toSingle()
          .subscribe(result -> checkinUtil.onCheckinResult(result));
      Completable completable = checkinUtil.checkinObservable.toCompletable();
      if (awaitCheckin) {
        // The subscription is kept so that onDestroy can cancel navigation if the activity dies
        // first.
        subscription = completable.subscribe(() -> navigateToHome());
      } else {
        // The delay is in milliseconds; removeCallbacksAndMessages in onDestroy cancels this post.
        int timeout = 150;
        handler.postDelayed(() -> navigateToHome(), timeout);
      }
    }
  }

  public void navigateToHome() {
    // getCallingActivity is non-null only when this activity was started for a result, and in that
    // case it just returns RESULT_OK to the caller.
    if (getCallingActivity() == null) {
      HomeActivity.startWithTaskStack(this, HomeActivity.createIntent(this), true);
    } else {
      setResult(RESULT_OK);
      finish();
    }
    // The fade transition applies to both branches.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  @Override public void onDestroy() {
    subscription.unsubscribe();
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
