/*
 * Runs passcode creation as two fragment steps in one container: the create step first, then a
 * confirm step pushed onto the back stack. It answers fragment callbacks with non-cancelable text
 * dialogs, each tagged with an ID. onDialogEvent uses that ID to dismiss the tracked dialog and
 * then go back, or pop to the create step. The activity listens to the application model only
 * between onResume and onPause. Leaving for good before a passcode is set resets authentication
 * and clears the session.
 */
package com.mellerex.android.pp.ui.login.passcode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment;

import java.io.Serializable;
import java.util.Locale;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

import rx.functions.Actions;

public class PPPasscodeCreateFragmentActivity extends PPAppCompatActivity
  implements PPPasscodeCreateFragment.FragmentListener,
  PasscodeConfirmFragment.FragmentListener,
  JSADialog.DialogFragmentEventListener,
  JSAOnEventListener<JSAPropertyChangeEvent> {

  /**
   * This presenter is handed to PasscodeCreateModule, so message display requested from inside the
   * component goes through this activity's dialogs.
   */
  public final PPMessagePresenter messagePresenter = new ReEnterPasscodePresenter();
  /**
   * Holds the dialog currently shown, so onDialogEvent can dismiss it. Each new dialog replaces
   * the reference.
   */
  public JSATextDialog.DialogFragment dialog;
  public PasscodeCreateComponent passcodeComponent;

  @Inject public LogoutUser logoutUser;

  private static final int DiagIdWeakPasscode = 300;
  private static final int DiagIdPinMismatch = 400;
  private static final int DiagIdConfirmActivationCodeCancelBack = 200;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activityContainer.setContentView(this, R.layout.activity_passcode_create);
    // Starts with the create fragment. The confirm fragment later replaces it in the same
    // container. After recreation the fragment manager has restored the step that was showing.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.fragment_container, new PPPasscodeCreateFragment(), null);
      transaction.commit();
    }

    // The component is built after super.onCreate and injected straight away, which sets
    // logoutUser before onBackPressed can use it.
    passcodeComponent = getActivityComponent().getPasscodeCreateComponent(
      new PasscodeCreateModule(messagePresenter));
    passcodeComponent.inject(this);
  }

  @Override
  public final void onDestroy() {
    // Leaving before a passcode is set resets authentication and clears the user session, so a
    // half-finished setup never keeps a session. A recreation (such as a rotation) is not leaving.
    if (!isChangingConfigurations() && !PPApplication.getApplicationModel().isPasscodeSet()) {
      PPApplication.getApplicationModel().resetAuthentication();
      PPApplication.getApplicationModel().clearUserSession();
    }
    super.onDestroy();
  }

  @JSAModel.EventMethod("client_must_update")
  public void onEventClientMustUpgrade(JSAPropertyChangeEvent ev) {
    PPUtils.showForceUpgradeAlert(this, ev.value.toString());
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Removal here matches the addListener in onResume, so model events such as loginRequired are
    // only handled while the activity is in the foreground.
    PPApplication.getApplicationModel().removeListener(this);
  }

  @Override
  public final void onResume() {
    super.onResume();
    PPApplication.getApplicationModel().addListener(this);
  }

  @Override
  public void onEvent(JSAPropertyChangeEvent ev) {

  }

  @JSAModel.EventMethod("loginRequired")
  public void onEventLoginRequired(JSAPropertyChangeEvent ev) {
    PPActivateFragmentActivity.launch(PPPasscodeCreateFragmentActivity.this);
  }

  @Override
  public final void onDialogEvent(int dId, Serializable enc, JSADialog.DialogEvent event) {
    switch (dId) {
      // Dismisses the dialog and then runs onBackPressed, which may log out, revokes
      // authentication and returns home.
      case DiagIdConfirmActivationCodeCancelBack:
        if (this.dialog != null) {
          this.dialog.dismiss();
          this.dialog = null;
        }
        onBackPressed();
        break;
      case DiagIdWeakPasscode:
        if (this.dialog != null) {
          this.dialog.dismiss();
          this.dialog = null;
        }

        Fragment confirmPinFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A weak PIN reported on the create step leaves nothing to pop, so the stack is popped
        // only when the confirm step is showing. Messages from ReEnterPasscodePresenter use the
        // same ID and get the same handling.
        if (confirmPinFragment instanceof PasscodeConfirmFragment) {
          getSupportFragmentManager().popBackStack();
        }
        break;
      case DiagIdPinMismatch:
      case 500:
        if (this.dialog != null) {
          this.dialog.dismiss();
          this.dialog = null;
        }

        // Mismatch and ID 500 always pop, which takes the user from the confirm step back to the
        // create step.
        getSupportFragmentManager().popBackStack();
        break;
    }
  }

  @Override
  public final void onPasscodeAccepted(String pin) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
    Fragment fragment = new PasscodeConfirmFragment();
    Bundle args = new Bundle();
    // The first PIN reaches the confirm fragment through its arguments under the key "pin".
    args.putString("pin", pin);
    fragment.setArguments(args);
    transaction.replace(R.id.fragment_container, fragment, null);
    // Adding the transaction to the back stack is what lets popBackStack in onDialogEvent return
    // to the create step.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public final void onWeakPasscode(String pin) {
    dialog = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(
      getString(R.string.error_title),
      String.format(Locale.US, "%s %s", getString(R.string.passcode_weak_message), pin));
    // Since the dialog cannot be cancelled, it closes only through its button, which reaches
    // onDialogEvent with DiagIdWeakPasscode.
    dialog.setCancelable(false);
    dialog.setDialogId(DiagIdWeakPasscode);
    PPUtils.showDialog(this, dialog);
  }

  @Override
  public final void onBackPressed() {
    // Log out when a session secret is present
    if (!PPTextUtils.isEmpty(PPApplication.getApplicationModel().getSessionSecret())) {
      // The logout result and any error are ignored. Authentication is revoked locally either way.
      logoutUser.execute().subscribe(Actions.empty(), Actions.empty());
    }
    // Authentication is revoked even when there is no session secret and no logout call was made.
    PPApplication.getApplicationModel().revokeAuthentication();
    returnToHome();
  }

  @Override
  public final Object[] getComponentServices() {
    return new Object[]{passcodeComponent};
  }

  @Override
  public final void onPasscodeRequired() {
    returnToHome();
  }

  @Override
  public final void onPinMismatch() {
    dialog = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(
      getString(R.string.error_title),
      "The passcode entered did not match. Please start again.");
    dialog.setCancelable(false);
    dialog.setDialogId(DiagIdPinMismatch);
    PPUtils.showDialog(this, dialog);
  }

  @Override
  public final void onNoFingerprintsEnrolled() {
    FingerprintAuthenticationDialogFragment.newInstance(0,
      getString(R.string.fingerprint_setup_title),
      getString(R.string.fingerprint_setup_message))
      .show(getSupportFragmentManager(), null);
  }
  
  public class ReEnterPasscodePresenter extends PPMessagePresenter {

    @Override
    public final void showMessage(String title, String message) {
      // Nothing is shown while the activity is finishing.
      if (!isFinishing()) {
        dialog = JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, message);
        dialog.setCancelable(false);
        // Sharing DiagIdWeakPasscode means closing this message pops back to the create step if
        // the confirm step is showing.
        dialog.setDialogId(DiagIdWeakPasscode);
        PPUtils.showDialog(PPPasscodeCreateFragmentActivity.this, dialog);
      }
    }

    @Override
    public final void showErrorWithDetails(String title, String message, String urlTitle, String urlLink) {
      if (!isFinishing()) {
        // This variant adds a link button through PPMoreLinkDialogConfigurator, built from the
        // given title and URL.
        dialog = JSATextDialog.DialogFragment.newInstance(title, message,
          new PPMoreLinkDialogConfigurator(urlTitle, urlLink));
        dialog.setCancelable(false);
        dialog.setDialogId(DiagIdWeakPasscode);
        PPUtils.showDialog(PPPasscodeCreateFragmentActivity.this, dialog);
      }
    }
  }
}
