/*
 * Routes incoming view intents from deep links and launcher shortcuts to the screen they name.
 * onCreate injects the activity. If not every feature is enabled, it first runs the splash screen
 * and resumes routing when that returns. handleDeepLink matches the URI with MellerexUriMatcher
 * and hands payment links to startMerchantPayment. It records analytics through trackOpenEvent and
 * finishes the activity. A link that no branch handles leaves the activity open behind a failure
 * dialog whose buttons are handled in onDialogEvent.
 */
package com.mellerex.android.pp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.dagger.PPDaggerAppCompatActivity;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.lockscreen.LockScreenActivity;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.mellerex.android.pp.utils.MellerexUriMatcher;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.Subcomponent;

import java.io.Serializable;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.dialog.JSAAlertDialogFragment;
import nz.co.meldavia.android.widget.dialog.JSADialog;

import timber.log.Timber;

public class PPIntentActivity extends PPDaggerAppCompatActivity implements JSADialog.DialogFragmentEventListener {

  /**
   * trackOpenEvent reads this boolean extra to file events under "Shortcuts" instead of
   * "Deeplinks".
   */
  public static final String KEY_SHORTCUT_INTENT_EXTRA = "shortcut";

  /**
   * Builds an ACTION_VIEW intent aimed explicitly at this class, carrying the parsed URI and the
   * shortcut marker. setFlags replaces any flags, leaving only FLAG_ACTIVITY_CLEAR_TASK.
   */
  public static Intent createShortcutIntent(Context context, String uri){
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri), context, PPIntentActivity.class).setFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra(KEY_SHORTCUT_INTENT_EXTRA, true);
  }


  @Inject
  public Tracker tracker;
  @Inject
  public MerchantNavigator merchantNavigator;
  @Inject
  public ResourceHelper resourceHelper;

  @Override
  public void onDialogEvent(int id, Serializable tag, JSADialog.DialogEvent dialogEvent) {
    // Only dialog id 1 is handled. The failure dialog in handleDeepLink is created with
    // setDialogId(). Event type 0 opens this package's store page and type 1 opens HomeActivity.
    // Both finish this routing activity.
    switch (id) {
      case 1:
        switch (dialogEvent.type) {
          case 0:
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            finish();
            break;
          case 1:
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            break;
        }
        break;
    }
  }

  @ActivityScope
  @Subcomponent
  public interface Component {
    void inject(PPIntentActivity target);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 101 is the request code used for the splash screen in onCreate. Routing resumes whatever
    // resultCode the splash returns.
    if (requestCode == 101) {
      handleDeepLink();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before the next line, because resourceHelper is one of the injected
    // fields.
    getActivityComponent().getIntentActivityComponent().inject(this);
    if (resourceHelper.allFeaturesEnabled) {
      handleDeepLink();
    } else {
      startActivityForResult(new Intent(this, SplashFragmentActivity.class), 101);
    }
  }


  /**
   * fillIn with flags 0 copies only the fields that homeIntent still lacks, such as action, data
   * and extras. The explicit HomeActivity component is kept.
   */
  public void openHomeFromIntent(Intent intent) {
    Intent homeIntent = new Intent(this, HomeActivity.class);
    homeIntent.fillIn(intent, 0);
    intent.setAction(Intent.ACTION_VIEW);
    startActivity(homeIntent);
    trackOpenEvent("Home");
    finish();
  }

  public void handleDeepLink() {
    Intent intent = getIntent();

    // Relaunching from the recent-tasks list would carry the old link again, so it goes straight
    // to home instead.
    if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
      // avoid replaying intent
      openHomeFromIntent(intent);
      return;
    }

    String paymentIntentMerchantId = null;
    // Set true by every branch that launches a destination, not only payment branches. It decides
    // at the end between finishing and showing the failure dialog.
    boolean hasOpenedPayment = false;

    // Intents that are not ACTION_VIEW, or that have no data, skip every branch and reach the
    // failure dialog.
    if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
      Uri data = intent.getData();

      if (data != null) {
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        // The full URI is tracked before matching, so unsupported links are recorded too.
        screenViewBuilder.params.putString("campaign_params_url", data.toString());
        tracker.track(screenViewBuilder.build());

        int uriType = MellerexUriMatcher.URI_MATCHER.match(data);
        switch (uriType) {
          case UriMatcher.NO_MATCH:
          // An unmatched URI and match code 3 are both routed by the "action" query parameter. A
          // missing or unknown action leaves hasOpenedPayment false.
          case 3: {
            String pageType = data.getQueryParameter("action");
            if(pageType != null) {
              switch (pageType) {
                case "view": {
                  hasOpenedPayment = true;
                  openHomeFromIntent(intent);
                  break;
                }
                // For example, ?action=pay&merchantId=42 without an aptoken opens the plain
                // merchant screen and tracks "Pay".
                case "startap":
                case "pay": {
                  hasOpenedPayment = startMerchantPayment(data.getQueryParameter("merchantId"), data.getQueryParameter("aptoken"));
                  break;
                }
                default: {
                  // other actions are not supported
                }
              }
            }
            break;
          }

          case 1:
          case 2: {
            openHomeFromIntent(intent);
            hasOpenedPayment = true;
            break;
          }

          case 10: {
            // TaskStackBuilder puts the last intent added on top. The lock screen therefore shows
            // first, with the transactions view of HomeActivity below it in a fresh task.
            Intent transactionsIntent = new Intent("shortcutActionTransactions", Uri.EMPTY, this, HomeActivity.class);
            transactionsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntent(transactionsIntent);
            stackBuilder.addNextIntent(LockScreenActivity.createIntent(this));
            stackBuilder.startActivities();
            trackOpenEvent("Transactions");
            hasOpenedPayment = true;
            break;
          }

          case 11: {
            startActivity(new Intent("shortcutActionSearch", Uri.EMPTY, this, HomeActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            trackOpenEvent("Search");
            hasOpenedPayment = true;
            break;
          }

          case 8:
          case 9: {
            // Uses the second path segment as the merchant id. A path with fewer than two segments
            // makes get(1) throw IndexOutOfBoundsException.
            paymentIntentMerchantId = data.getPathSegments().get(1);
            hasOpenedPayment = startMerchantPayment(paymentIntentMerchantId, null);
            break;
          }

          case 5:
          case 6: {
            hasOpenedPayment = startMerchantPayment(data.getQueryParameter("merchantId"), data.getQueryParameter("aptoken"));
            break;
          }

          case 7: {
            // The "c" parameter is passed on even when it is absent, in which case the extra is
            // null.
            String confirmationCode = data.getQueryParameter("c");
            Intent confirmationIntent = PPActivateFragmentActivity.createIntent(this);
            confirmationIntent.putExtra("com.mellerex.android.pp.confirmation_code", confirmationCode);
            startActivity(confirmationIntent);
            trackOpenEvent("Confirmation Code");
            finish();
            hasOpenedPayment = true;
            break;
          }

          case 4: {
            // Uses the last path segment as the merchant id. A URI with no path gives null, and
            // startMerchantPayment then returns false.
            paymentIntentMerchantId = data.getLastPathSegment();
            hasOpenedPayment = startMerchantPayment(paymentIntentMerchantId, null);
            break;
          }

          default: {
            // ignore
          }
        }
      }
    }

    // The activity is not finished on this path. It stays up under the dialog until onDialogEvent
    // handles dialog id 1 and finishes it.
    if (!hasOpenedPayment) {
      JSAAlertDialogFragment.Builder builder = new JSAAlertDialogFragment.Builder(this);
      builder.title = getString(R.string.dialog_merchant_deeplink_failure_title);
      builder.message = builder.context.getString(R.string.dialog_merchant_deeplink_failure_message);
      builder.positiveText = builder.context.getString(R.string.dialog_merchant_deeplink_failure_positive);
      builder.negativeText = builder.context.getString(R.string.dialog_merchant_deeplink_failure_negative);
      final JSAAlertDialogFragment dialogFragment = JSAAlertDialogFragment.newInstance(builder);
      dialogFragment.setDialogId();
      dialogFragment.show(this, true, true);

      Timber.d(new NonFatalRaygunThrowable("Invalid link used to open the app"), intent != null ? intent.getDataString() : null);
      trackOpenEvent("Unsupported");
    } else {
      // Finishing a handled link takes this routing activity off the back stack, so Back does not
      // return to it.
      finish();
    }
  }

  /**
   * The event label is the intent's data string, and the category depends on the shortcut extra.
   */
  public void trackOpenEvent(String action) {
    Intent intent = getIntent();
      String category = intent.getBooleanExtra(KEY_SHORTCUT_INTENT_EXTRA, false) ? "Shortcuts" : "Deeplinks";
      HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
      eventBuilder.setCategory(category);
      eventBuilder.setAction(action);
      eventBuilder.setLabel(intent == null ? null : intent.getDataString());
      tracker.track(eventBuilder.build());
  }

  /**
   * Returns false without launching anything when merchantId is null, so the caller shows the
   * failure dialog. Otherwise it always launches and returns true. A non-null apToken selects the
   * bill-payment intent and the "Anticipated Payment" event. Without one, the plain merchant
   * intent and the "Pay" event are used.
   */
  public boolean startMerchantPayment(String merchantId, String apToken) {
    if (merchantId == null) {
      return false;
    }
    final MerchantSummary merchant = MerchantSummary.forId(merchantId);
    Intent intent;
    if (apToken != null) {
      intent = merchantNavigator.createBillPaymentIntent(merchant, apToken);
    } else {
      intent = merchantNavigator.createIntent(merchant);
    }
    startActivity(intent);
    trackOpenEvent(apToken != null ? "Anticipated Payment" : "Pay");
    return true;
  }
}
