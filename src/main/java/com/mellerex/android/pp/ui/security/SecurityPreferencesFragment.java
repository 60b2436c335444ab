/*
 * Security settings screen with a fingerprint-unlock switch and an authenticated-devices entry.
 * Turning the switch on runs a chain of steps. onPreferenceChange calls authenticateFingerprint,
 * which opens PasscodeActivity with request 1. onActivityResult keeps the entered passcode and
 * shows the fingerprint dialog. The dialog's outcome arrives as a FingerprintAuthenticationEvent
 * on the event bus, and the handler then stores the passcode and redraws the list. The fragment
 * listens on the bus only between onResume and onPause. The switch's checked state is read from
 * fingerprintHelper.hasPasscode, not from a saved preference.
 */
package com.mellerex.android.pp.ui.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.XmlRes;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.ui.passcode.PasscodeActivity;
import com.mellerex.android.pp.ui.views.PreferencesFragment;
import com.mellerex.android.pp.ui.webview.WebViewFragmentActivity;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;
import com.mellerex.android.pp.utils.fingerprint.FingerprintHelper;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

import timber.log.Timber;

public class SecurityPreferencesFragment extends PreferencesFragment
    implements JSAOnEventListener<JSAPropertyChangeEvent> {
  @Inject public PPApplicationModel applicationModel;
  @Inject public ResourceHelper resourceHelper;
  @Inject public AppModelEventBus eventBus;
  @Inject public FingerprintHelper fingerprintHelper;
  /**
   * Holds the passcode entered in PasscodeActivity until the fingerprint dialog reports
   * AUTHENTICATED; it stays null until that activity returns RESULT_OK.
   */
  public String passcode;

  @XmlRes
  @Override
  public void loadPreferences() {
  }

  @Override
  public String getTrackingName() {
    return "Security settings";
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    // Injection runs before the lines below because they use resourceHelper.
    getComponent(ActivityComponent.class).injectSecurityPreferencesFragment(this);
    super.onActivityCreated(savedInstanceState);

    // This assumes the screen defines the useFingerprints key; findPreference returns null for an
    // unknown key.
    preferenceScreen.findPreference("useFingerprints").setSummary(resourceHelper.getFallbackString());
  }

  @Override public void onPreferenceClick(Preference preference) {
    final String key = preference.getKey();
    // Only authenticatedDevices is handled, and a click on any other key throws.
    switch (key) {
      case "authenticatedDevices":
        // Opening the devices page requires the remember-login flag; without it only the error
        // toast is shown.
        if(!applicationModel.getRememberLoginFlag())
          showErrorToast();
        else {
          Context context = getContext();
          Intent intent = new Intent(context, WebViewFragmentActivity.class);
          intent.putExtra("com.mellerex.android.pp.end_point_ordinal", 0);
          context.startActivity(intent);
        }
        break;
      default:
        throw new UnsupportedOperationException("Unsupported preference key: " + key);
    }
  }

  /**
   * Returns whether the switch may take the new value. Turning fingerprints on with no stored
   * passcode starts authentication and returns false, so the switch stays off until the passcode
   * is stored. If a passcode is already stored, it returns true. Turning them off disables
   * fingerprints and returns true. Any other key writes its boolean straight to SharedPreferences
   * and returns true.
   */
  @Override public boolean onPreferenceChange(Preference preference, boolean val) {
    boolean canUpdatePrefValue = true;
    if (preference.getKey().equals("useFingerprints")) {
      if (val) {
        // authentication required when enabling
        if (!fingerprintHelper.hasPasscode()) {
          authenticateFingerprint();
          canUpdatePrefValue = false;
        }
      } else {
        fingerprintHelper.disableFingerprint();
      }
      return canUpdatePrefValue;
    } else {
      //write to shared preferences
      preference.getSharedPreferences().edit().putBoolean(preference.getKey(), val).apply();
    }
    return canUpdatePrefValue;
  }

  /**
   * Acts on the result of prepareEncryption. A result of 0 opens passcode entry. If
   * consumeEncryptionFlag accepts the result, preparation is run again by calling this method once
   * more. If shouldPromptForFingerprint accepts it, a snackbar links to the system security
   * settings. Any other result shows a toast.
   */
  public void authenticateFingerprint() {
    if(!applicationModel.getRememberLoginFlag()) {
      showErrorToast();
      return;
    }

    int checkResult = fingerprintHelper.prepareEncryption();
    if (checkResult == 0) {
      Context context = getContext();
      String title = getString(R.string.fingerprint_authentication_passcode_title);
      String description = resourceHelper.getString(R.string.passcode_setting_description);
      Intent intent = new Intent(context, PasscodeActivity.class);
      intent.putExtra("extra_title", (CharSequence) title);
      intent.putExtra("extra_description", (CharSequence) description);
      intent.putExtra("extra_verify_passcode", true);
      intent.putExtra("extra_tint_color", Color.WHITE);
      // Request code 1 is the case handled in onActivityResult.
      startActivityForResult(intent, 1);
    } else if (fingerprintHelper.consumeEncryptionFlag(checkResult)) {
      authenticateFingerprint();
    } else if (fingerprintHelper.shouldPromptForFingerprint(checkResult)) {
      int message = fingerprintHelper.getErrorMessageRes();
      // Without a view there is nothing to anchor the snackbar to, so no message is shown.
      if (getView() != null) {
        @ColorInt int colorPrimary = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        final Snackbar snackbar = Snackbar
            .make(getView(), getView().getResources().getText(message), Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.home_menu_settings, new View.OnClickListener() {
          @Override public void onClick(View v) {
            Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
            startActivity(intent);
          }
        });

        ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView()
            .setTextColor(colorPrimary);

        snackbar.show();
      }
    } else {
      Toast.makeText(getContext(), R.string.error_enable_fingerprints, Toast.LENGTH_LONG).show();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 1:
        if (resultCode == Activity.RESULT_OK) {
          passcode = data.getStringExtra("result_extra_passcode");
          // The dialog's outcome is not returned here; it comes back through
          // onEventFingerprintAuthenticationEvent.
          FingerprintAuthenticationDialogFragment
              .newInstance(0,
                  getString(R.string.fingerprint_authentication_dialog_title),
                  resourceHelper.getFallbackString())
              .show(getActivity().getSupportFragmentManager(), null);
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Only AUTHENTICATED is acted on, and every other value is just logged. After the passcode is
   * stored, the redraw makes isPreferenceChecked read hasPasscode again, so the switch shows as
   * on.
   */
  @JSAModel.EventMethod("FingerprintAuthenticationEvent")
  public void onEventFingerprintAuthenticationEvent(JSAPropertyChangeEvent event) {
    FingerprintAuthenticationEvent fingerprintAuthenticationEvent =
        (FingerprintAuthenticationEvent) event.value;

    Timber.d("onEventFingerprintAuthenticationEvent: %s", fingerprintAuthenticationEvent);

    if (fingerprintAuthenticationEvent == FingerprintAuthenticationEvent.AUTHENTICATED) {
      if (fingerprintHelper.storePasscode(passcode)) {
        adapter.notifyDataSetChanged();
      } else {
        Toast.makeText(getContext(), R.string.error_storing_passcode, Toast.LENGTH_LONG).show();
      }
    }
  }

  @Override
  public void onEvent(JSAPropertyChangeEvent event){}

  @Override public void onPause() {
    super.onPause();
    // Removing the listener here pairs with the addListener call in onResume, so events sent while
    // the fragment is paused are not received.
    eventBus.removeListener(this);
  }

  @Override public void onResume() {
    super.onResume();
    eventBus.addListener(this);

    // Any non-zero result from validateStoredPasscode redraws the list so that the switch reflects
    // the current stored state.
    if (fingerprintHelper.validateStoredPasscode() != 0) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * The fingerprint switch reflects whether a passcode is stored; every other key reads its saved
   * boolean, which defaults to false.
   */
  @Override public boolean isPreferenceChecked(Preference preference) {
    boolean isChecked = false;
    if(preference.getKey().equals("useFingerprints"))
      isChecked = fingerprintHelper.hasPasscode();
    else
      isChecked = preference.getSharedPreferences().getBoolean(preference.getKey(), false);
    return isChecked;
  }

  /**
   * Categories and all keys other than useFingerprints are always shown; the fingerprint switch is
   * hidden when no fingerprint hardware is detected.
   */
  @Override public boolean isPreferenceVisible(Preference preference) {
    return preference instanceof PreferenceCategory ||
        !preference.getKey().equals("useFingerprints") || fingerprintHelper.isHardwareDetected();
  }
}
