/*
 * Hosts the activation flow in a single container. The flow starts on the mobile-number fragment
 * and moves through the country picker, the verify or login-confirmation step and the registration
 * info step, each by replacing the container and pushing a back-stack entry. The activity
 * implements the callbacks those fragments and dialogs call, keeps the loaded countries for them,
 * and finishes into passcode creation once login or registration completes. Confirmation codes
 * that arrive in launch or new intents are typed into a showing verify fragment. While resumed it
 * listens to the app model, and the resumed flag gates the countries retry dialog.
 */
package com.mellerex.android.pp.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.eo.model.PPCountriesResult;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.login.LoginConfirmationFragment;
import com.mellerex.android.pp.ui.login.passcode.PPPasscodeCreateFragmentActivity;
import com.mellerex.android.pp.ui.register.PPCustomerCountrySelectListFragment;
import com.mellerex.android.pp.ui.register.PPRegisterInfoFragment;
import com.mellerex.android.pp.ui.register.PPRegisterMobileNumberFragment;
import com.mellerex.android.pp.ui.register.RegisterVerifyMobileFragment;
import com.mellerex.android.pp.ui.register.VerifyConfirmationCodeBaseFragment;
import com.mellerex.android.pp.ui.tracked.PPTrackedActionBarActivity;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.io.Serializable;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

import timber.log.Timber;

public class PPActivateFragmentActivity extends PPTrackedActionBarActivity
        implements JSADialog.DialogFragmentEventListener, PPRegisterMobileNumberFragment.RegisterFragmentListener,
        PPCustomerCountrySelectListFragment.FragmentListener, RegisterVerifyMobileFragment.FragmentListener,
        PPRegisterInfoFragment.FragmentListener, LoginConfirmationFragment.OnConfirmationListener,
        JSAOnEventListener<JSAPropertyChangeEvent> {

  public final static int DEFAULT_INDEX = 0;

  /**
   * Injected in onCreate through the application component.
   */
  @Inject public PPApplicationModel appModel;
  @Inject public Tracker tracker;

  /**
   * The first-step fragment: it is found by tag after recreation or created once, and
   * onCountrySelected and the retry dialog reach into it directly.
   */
  public PPRegisterMobileNumberFragment registerMobileFragment;
  /**
   * Set by onCountriesLoaded and returned to fragments through getCountriesResult; it stays null
   * until the first load.
   */
  public PPCountriesResult countriesResult;
  /**
   * True between onResume and onPause; onCountriesFetchFailed shows its dialog only while this is
   * set.
   */
  public boolean resumed = false;

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, PPActivateFragmentActivity.class);
    // REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one, and the
    // intent then arrives through onNewIntent.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    return intent;
  }

  public static Intent launch(Activity source) {
    Intent intent = createIntent(source);
    source.startActivity(intent);
    return intent;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before any use of appModel or tracker; requireNonNull makes a missed
    // injection fail here instead of later.
    getApplicationComponent().injectActivateFragmentActivity(this);

    Objects.requireNonNull(appModel);

    // FLAG_SECURE keeps this window out of screenshots and non-secure displays while numbers and
    // codes are entered.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    activityContainer.setContentView(this, R.layout.activity_activate);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(R.string.activate_screen_title);
      actionBar.setDisplayShowTitleEnabled(true);
    }
    // After recreation the fragment manager has already restored the fragment, so looking it up by
    // tag avoids adding a second copy.
    registerMobileFragment = (PPRegisterMobileNumberFragment) getSupportFragmentManager()
            .findFragmentByTag("tag_register_fragment");
    if (registerMobileFragment == null) {
      registerMobileFragment = new PPRegisterMobileNumberFragment();

      FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
      trans.replace(R.id.container, registerMobileFragment, "tag_register_fragment");
      trans.commit();
    }

    // getIntent still returns the launch intent after recreation, so this check stops the same
    // code from being handled twice.
    if (savedInstanceState == null) {
      handleConfirmationIntent(getIntent());
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The action bar's up button takes the same path as the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Codes from links opened while the activity is already running arrive here because of the
    // flag set in createIntent.
    handleConfirmationIntent(intent);
  }

  @Override
  public final void onPause() {
    super.onPause();
    // The listener is registered only while the activity is resumed; onResume adds it back.
    PPApplication.getAppModel().removeListener(this);

    resumed = false;
  }

  @Override
  public final void onResume() {
    super.onResume();
    PPApplication.getAppModel().addListener(this);
    resumed = true;
  }

  @Override
  public final String getTrackingName() {
    return "Activate Screen";
  }

  /**
   * Fills in a confirmation code passed with the intent, if the verify screen is showing.
   */
  public final void handleConfirmationIntent(Intent intent) {
    // Intents without a code are ignored and not tracked.
    if (!intent.hasExtra("com.mellerex.android.pp.confirmation_code")) return;

    String token = intent.getStringExtra("com.mellerex.android.pp.confirmation_code");
    Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);

    boolean attempted = false;
    // With the remember-login flag set, a toast is shown and the user is sent home, and the code
    // is not submitted.
    if (appModel.getRememberLoginFlag()) {
      Toast.makeText(this, R.string.confirmation_code_already_activated, Toast.LENGTH_LONG).show();
      returnToHome();
    } else if (current instanceof VerifyConfirmationCodeBaseFragment) {
      attempted = true;
      VerifyConfirmationCodeBaseFragment verifyFragment = (VerifyConfirmationCodeBaseFragment) current;
      // While the fragment's progress bar is visible the code is not filled in, but the event is
      // still tracked as Attempted.
      if (verifyFragment.mProgressBar.getVisibility() != View.VISIBLE) {
        verifyFragment.mVericationCodeEditText.setText(token);
        // Places the cursor after the code, for example at index 6 for a six-character code.
        verifyFragment.mVericationCodeEditText.setSelection(token.length());
        verifyFragment.submitIfValid(true);
      }
    } else {
      Toast.makeText(this, R.string.confirmation_code_unexpected, Toast.LENGTH_LONG).show();
    }

    // Only the verify-fragment branch counts as Attempted; the remember-login case and the case
    // with no verify screen both report Unexpected.
    String result = attempted ? "Attempted" : "Unexpected";
    trackEvent("Confirmation code link invoked", result);
  }

  @Override
  public final void showTextMessage(String title, String text) {
    PPUtils.showDialog(this, JSATextDialog.DialogFragment.newInstance(title, text, null));
  }

  @Override
  public final void showRegistrationLink(String title, String text, String url) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(text);

    // After the URL opens, the topmost step is popped, so the user comes back one step earlier.
    DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
      Intent registerIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
      startActivity(registerIntent);
      popBackStack();
    };
    builder.setPositiveButton(R.string.activate, onClickListener);
    // Cancel only dismisses the dialog, and the current step stays.
    builder.setNegativeButton(R.string.cancel, null);
    builder.show();
  }

  @Override
  public final void showVerifyScreen() {
    RegisterVerifyMobileFragment verifyFragment = new RegisterVerifyMobileFragment();
    showVerifyFragment(verifyFragment);
  }

  @Override
  public final void onVerified() {
    PPRegisterInfoFragment fragment = new PPRegisterInfoFragment();

    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.setCustomAnimations(R.anim.register_step_enter, R.anim.register_step_exit, R.anim.register_step_pop_enter, R.anim.register_step_pop_exit);
    // The tag lets onActivityResult find this fragment when the hint picker returns.
    trans.replace(R.id.container, fragment, "tag_register_info_fragment");
    trans.addToBackStack("tag_register_info");
    // commitAllowingStateLoss lets the step commit even if the callback arrives after the state
    // has been saved.
    trans.commitAllowingStateLoss();
  }

  @Override
  public final void onCountrySelected(PPCountriesResult.PPSupportedCountries country) {
    // Clears the as-you-type formatter, switches the fragment's country, sets skipFormatting and
    // then re-sets the field's current text, so text-change handling runs again for the new
    // country.
    if (registerMobileFragment != null) {
      String code = country.getCode();
      AsYouTypeFormatter formatter = registerMobileFragment.formatter;
      if (formatter != null) {
        formatter.clear();
      }
      registerMobileFragment.selectedCountry = registerMobileFragment.findCountryByCode(code);
      registerMobileFragment.skipFormatting = true;
      registerMobileFragment.showSelectedCountry();
      ValidationEditText mobileNumberEditText = registerMobileFragment.mMobileNumberEditText;
      mobileNumberEditText.setText(mobileNumberEditText.getText());
    }
  }

  @Override
  public final void openCountryPicker() {
    PPCustomerCountrySelectListFragment fragment = new PPCustomerCountrySelectListFragment();

    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.replace(R.id.container, fragment, "select_country");
    trans.addToBackStack("tag_select_country");
    // The picker replaces the current step, and its back-stack entry lets back return to the
    // number step.
    trans.commitAllowingStateLoss();
  }

  @Override
  public final PPCountriesResult getCountriesResult() {
    return countriesResult;
  }

  /**
   * Shared by the verify and login-confirmation steps; dialog ids 500 and 503 pop back to the
   * tag_verify_mobile entry, which leaves this step showing.
   */
  public final void showVerifyFragment(VerifyConfirmationCodeBaseFragment verifyFragment) {
    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
    trans.setCustomAnimations(R.anim.register_step_enter, R.anim.register_step_exit, R.anim.register_step_pop_enter, R.anim.register_step_pop_exit);
    trans.replace(R.id.container, verifyFragment, null);
    trans.addToBackStack("tag_verify_mobile");
    trans.commitAllowingStateLoss();
  }

  @Override
  public final void onBackPressed() {
    // The branch depends on the fragment in the container: the country picker, a verify, login or
    // info step, or otherwise the first step.
    Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);

    if (current instanceof PPCustomerCountrySelectListFragment) {
      PPCustomerCountrySelectListFragment selectCountryFragment =
              (PPCustomerCountrySelectListFragment) current;
      boolean handled = false;
      MenuItem searchItem = selectCountryFragment.mSearchItem;
      // An expanded search field is only collapsed, and the picker stays open.
      if (searchItem != null && searchItem.isActionViewExpanded()) {
        searchItem.collapseActionView();
        handled = true;
      } else {
        // the last selected country is handed back to the listener
        PPCountriesResult.PPSupportedCountries selected = null;
        for (PPCountriesResult.PPSupportedCountries country : selectCountryFragment.mCountries.SupportedCountries) {
          if (country.isSelected()) {
            selected = country;
          }
        }
        // If no country is marked selected, the listener receives null.
        selectCountryFragment.mListener.onCountrySelected(selected);
      }
      if (!handled) {
        // The default back handling then pops the picker's back-stack entry.
        super.onBackPressed();
      }
      return;
    } else if (current instanceof VerifyConfirmationCodeBaseFragment
            || current instanceof PPRegisterInfoFragment) {
      // Pops only the top entry, so back from the info step shows the verify step again.
      popBackStack();
    } else {
      // Leaving from the first step resets authentication before going home.
      PPApplication.getAppModel().resetAuthentication();
      returnToHome();
    }
  }

  public final void popBackStack() {
    // A null name with flags 0 pops only the topmost back-stack entry.
    getSupportFragmentManager().popBackStack(null, 0);
  }

  @Override
  public final void returnToHome() {
    // As the task root this activity has nothing beneath it, so home is started explicitly and
    // this activity finishes.
    if (isTaskRoot()) {
      startActivity(HomeActivity.createIntent(this));
      finish();
    } else {
      super.returnToHome();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 7 is the one launchPendingIntent uses for the hint picker.
    if (requestCode == 7) {
      PPRegisterInfoFragment infoFragment = (PPRegisterInfoFragment) getSupportFragmentManager()
              .findFragmentByTag("tag_register_info_fragment");
      // If the info step is gone when the result arrives, the result is dropped and not tracked.
      if (infoFragment == null) return;

      if (resultCode == Activity.RESULT_OK) {
        // The chosen credential comes in the standard Credential extra and is handed to the
        // fragment's hint presenter.
        Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
        infoFragment.hintPresenter.applyCredential(credential);

        HitBuilders.EventBuilder trackEvent = new HitBuilders.EventBuilder();
        trackEvent.setCategory("Registration");
        trackEvent.setAction("Registration hints selection");
        trackEvent.setLabel("Account selected");
        tracker.track(trackEvent.build());
      } else {
        Timber.d("Sign-in hints result code %d", resultCode);

        HitBuilders.EventBuilder trackEvent = new HitBuilders.EventBuilder();
        trackEvent.setCategory("Registration");
        trackEvent.setAction("Registration hints selection");
        trackEvent.setLabel("No account selected");
        tracker.track(trackEvent.build());
      }
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onDialogEvent(int id, Serializable value, JSADialog.DialogEvent resultEvent) {
    switch (id) {
      // Ids 500 and 503 both pop back to the verify step.
      case 500:
        getSupportFragmentManager().popBackStack("tag_verify_mobile", 0);
        break;

      case 503:
        getSupportFragmentManager().popBackStack("tag_verify_mobile", 0);
        break;

      // Id 1 is the retry dialog from onCountriesFetchFailed. Only a positive answer refetches.
      case 1:
        if (resultEvent.isPositive())
          if (registerMobileFragment != null)
            registerMobileFragment.fetchCountries();
        break;
    }
  }

  @JSAModel.EventMethod("client_must_update")
  public void onEventClientMustUpgrade(JSAPropertyChangeEvent event) {
    PPUtils.showForceUpgradeAlert(this, event.value.toString());
  }

  @JSAModel.EventMethod("loginRequired")
  public void onEventLoginRequired(JSAPropertyChangeEvent e) {
    // A loginRequired event removes the topmost step.
    popBackStack();
  }

  @Override
  public void onEvent(JSAPropertyChangeEvent event) {
  }

  @Override
  public final void showLogin(String extraData) {
    LoginConfirmationFragment verifyFragment = new LoginConfirmationFragment();

    Bundle args = new Bundle(1);
    // The login token travels in the arguments under bundle_login_token.
    args.putString("bundle_login_token", extraData);
    verifyFragment.setArguments(args);

    showVerifyFragment(verifyFragment);
  }

  @Override
  public final void onCountriesFetchFailed() {
    // When the activity is not resumed, the failure is dropped with no dialog and no retry.
    if (resumed) {
      JSADialog.DialogFragment dialog = JSATextDialog.DialogFragment.newInstance(getString(R.string.sorry),
              getString(R.string.error_request_timed_out_message), null);
      dialog.putIntArgument("dialog_id", 1);
      dialog.showInternal(this, false, true);
    }
  }

  @Override
  public final void onCountriesLoaded(PPCountriesResult result) {
    countriesResult = result;
  }

  @Override
  public final void onLoggedIn() {
    // Tracked under Authentication, with the user's email as the label.
    trackEvent("Logged in", appModel.getUserEmail());

    Intent intent = new Intent(PPActivateFragmentActivity.this, PPPasscodeCreateFragmentActivity.class);
    startActivity(intent);
    // Both completion paths finish this activity, so back from passcode creation does not return
    // to activation.
    finish();
  }

  @Override
  public final void onRegistrationComplete() {
    Intent intent = new Intent(PPActivateFragmentActivity.this, PPPasscodeCreateFragmentActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public final void onSessionRestart() {
    popBackStack();
  }

  @Override
  public final void launchPendingIntent(PendingIntent intent) {
    try {
      // Request code 7 ties the result to onActivityResult; the fill-in intent is null and the
      // flags are zero.
      startIntentSenderForResult(intent.getIntentSender(), 7, null, 0, 0, 0);
    } catch (IntentSender.SendIntentException e) {
      // If sending fails, the picker does not appear and only a debug log records it.
      Timber.d(e, "Could not start hint picker Intent");
    }
  }

  @Override
  public final void showLinkDialog(String title, String message, String text, String serverPath) {
    PPUtils.showDialog(this, JSATextDialog.DialogFragment.newInstance(title, message,
            new PPMoreLinkDialogConfigurator(text, serverPath)));
  }

  @Override
  public final void showDialog(JSATextDialog.DialogFragment dialogFragment) {
    dialogFragment.showInternal(this, true, true);
  }

  /**
   * Used for the confirmation-link and login events; the category is always Authentication, unlike
   * the Registration events in onActivityResult.
   */
  public final void trackEvent(String action, String label) {
    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
    builder.setCategory("Authentication");
    builder.setAction(action);
    builder.setLabel(label);
    tracker.track(builder.build());
  }
}
