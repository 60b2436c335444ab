/*
 * Shows a modal fingerprint prompt and turns its outcome into a FingerprintAuthenticationEvent
 * posted on the app event bus. Callers create it with newInstance. onCreate unpacks those
 * arguments, then asks the application component to inject the helper builder, bus, preferences
 * and resource helper. onCreateView binds the layout and creates a FingerprintUiHelper, which
 * reports back through this fragment as both UI and authentication callback. onResume starts
 * listening and onPause stops it. Each exit posts its event: success, fatal error, fallback or
 * never-ask button, user cancel, or pausing while still shown.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DialogFragment;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.dagger.ComponentProvider;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

/**
 * A dialog which uses fingerprint APIs to authenticate the user.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticationDialogFragment
        extends DialogFragment
        implements FingerprintUiHelper.UiCallbacks, FingerprintUiHelper.OnAuthenticationListener {


    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use these
     * same constants.
     */
    private static final String BUNDLE_AUTHENTICATION_TYPE = "BUNDLE_AUTHENTICATION_TYPE";
    private static final String BUNDLE_TITLE = "BUNDLE_TITLE";
    private static final String BUNDLE_DESCRIPTION = "BUNDLE_DESCRIPTION";
    private static final String BUNDLE_TINT_COLOR = "BUNDLE_TINT_COLOR";

    /**
     * Injected fields are set by the application component call in onCreate, so they are null
     * before that and usable from onCreateView on.
     */
    @Inject
    public FingerprintUiHelper.FingerprintUiHelperBuilder uiHelperBuilder;
    @Inject
    public AppModelEventBus eventBus;
    @Inject
    public FingerprintPromptPreferences preferences;
    @Inject
    public ResourceHelper resourceHelper;


    /**
     * Fields with Bind annotations are assigned only when ButterKnife.bind runs in onCreateView;
     * before that, views are null and colors are zero.
     */
    @BindColor(R.color.fingerprint_success)
    public int fingerprintSuccessColor;

    @BindColor(R.color.fingerprint_hint)
    public int fingerprintHintColor;

    @BindColor(R.color.fingerprint_warning)
    public int fingerprintWarningColor;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.buttonContainer)
    public ViewGroup buttonContainer;
    @BindView(R.id.cancel_button)
    public Button cancelButton;
    @BindView(R.id.never_ask_again_button)
    public Button neverAskAgainButton;
    @BindView(R.id.buttonDivider)
    public View buttonDivider;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.fingerprint_icon)
    public ImageView icon;
    @BindView(R.id.fingerprint_status)
    public TextView status;
    /**
     * Read from the arguments in onCreate; only a value other than Color.WHITE changes the cancel
     * button's text color.
     */
    @ColorInt
    public int tintColor;


    /**
     * Created in onCreateView and then used by onResume and onPause, which the lifecycle calls
     * only after the view exists.
     */
    public FingerprintUiHelper uiHelper;

    /**
     * 0 gives the cancel button the use-password label, 1 may show never-ask-again, and any other
     * value gets the cancel label without never-ask-again.
     */
    public int authenticationType;

    public CharSequence dialogTitle;
    public CharSequence dialogDescription;


    public FingerprintAuthenticationDialogFragment() {
    }


    /**
     * Arguments go through a Bundle so they survive the fragment being recreated; the tint is
     * fixed to Color.WHITE, the value onCreateView treats as no tint.
     */
    public static FingerprintAuthenticationDialogFragment newInstance(@AuthenticationType int type,
                                                                      CharSequence title,
                                                                      CharSequence description) {
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        Bundle args = new Bundle(4);
        args.putInt(BUNDLE_AUTHENTICATION_TYPE, type);
        args.putCharSequence(BUNDLE_TITLE, title);
        args.putCharSequence(BUNDLE_DESCRIPTION, description);
        args.putInt(BUNDLE_TINT_COLOR, Color.WHITE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showIdleIndicator() {
        status.setTextColor(fingerprintHintColor);
        status.setText(status.getResources().getString(R.string.fingerprintTouchHint));
        icon.setImageResource(R.mipmap.ic_fingerprint_white_36dp);
    }


    /**
     * A false newFingerprintPrompt hides the button row, using INVISIBLE so the layout keeps its
     * space, and leaves only the error; true leaves the buttons as they were.
     */
    @Override
    public void showStatus(CharSequence message, boolean newFingerprintPrompt) {

        icon.setImageResource(R.mipmap.ic_fingerprint_error_white_36dp);
        status.setText(message);
        status.setTextColor(fingerprintWarningColor);
        if (!newFingerprintPrompt) {
            buttonContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAuthenticated() {
        // The event is posted before dismiss; the removal dismiss starts makes onPause skip its
        // own CANCELLED event, so this stays the only event for this exit.
        eventBus.onFingerprintEvent(FingerprintAuthenticationEvent.AUTHENTICATED);
        dismiss();
    }

    @Override
    public void onFatalError(int errMsgId) {
        // errMsgId is not shown to the user; every fatal error is reported as
        // AUTHENTICATION_ERROR.
        eventBus.onFingerprintEvent(FingerprintAuthenticationEvent.AUTHENTICATION_ERROR);
        dismiss();
    }

    @Override
    public void showSuccessIndicator() {
        icon.setImageResource(R.mipmap.ic_fingerprint_success_white_36dp);
        status.setTextColor(fingerprintSuccessColor);
        status.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.PAYMENT_FINGERPRINT_RECOGNIZED)));
        // Hiding the button row after a match keeps fallback and never-ask-again out of reach
        // while the success state is on screen.
        buttonContainer.setVisibility(View.INVISIBLE);
    }


    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCancel(DialogInterface dialogInterface) {
        // Reached when the user cancels the dialog, for example with back; touching outside cannot
        // cancel because onCreateDialog turns that off.
        super.onCancel(dialogInterface);
        eventBus.onFingerprintEvent(FingerprintAuthenticationEvent.CANCELLED);
    }

    @OnClick(R.id.never_ask_again_button)
    public void onClickNeverAskAgain() {
        // The flag is written with apply, which saves asynchronously; the method then takes the
        // same fallback path as the cancel button.
        preferences.preferences.edit().putBoolean("pref_fingerprint_prompt_never_ask", true).apply();
        onClickFallback();
    }

    @OnClick(R.id.cancel_button)
    public void onClickFallback() {
        eventBus.onFingerprintEvent(FingerprintAuthenticationEvent.AUTHENTICATION_FALLBACK);
        dismiss();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set through newInstance; without them getArguments returns null
        // and the first read throws NullPointerException.
        Bundle args = getArguments();
        authenticationType = args.getInt(BUNDLE_AUTHENTICATION_TYPE);
        // A missing title or description stays null, which onCreateView's emptiness checks then
        // hide.
        dialogTitle = args.getCharSequence(BUNDLE_TITLE, null);
        dialogDescription = args.getCharSequence(BUNDLE_DESCRIPTION, null);
        tintColor = args.getInt(BUNDLE_TINT_COLOR, Color.WHITE);

        ((ApplicationComponent)ComponentProvider.getComponents(getContext().getApplicationContext())[0]).injectFingerprintDialogFragment(this);

        // Retaining the instance keeps its fields, including uiHelper and the parsed arguments,
        // across configuration changes instead of building a new fragment.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches are ignored, but setCancelable(true) in onCreateView still lets back
        // cancel the dialog and reach onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content view is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        View v = inflater.inflate(R.layout.fingerprint_dialog_container, container, false);
        // Binding must come before the text, visibility and color accesses below and before any
        // callback uiHelper may trigger.
        ButterKnife.bind(this, v);

        // A new helper is built on each view creation from the injected builder's manager, crypto
        // object and resource helper, with this fragment as both callback targets.
        uiHelper = new FingerprintUiHelper(uiHelperBuilder.fingerprintManager, uiHelperBuilder.cryptoObject,
                uiHelperBuilder.resourceHelper, this, this);

        title.setText(dialogTitle);
        description.setText(dialogDescription);

        // Hide the dialog title and description if they're empty.
        if (PPTextUtils.isEmpty(title.getText())) {
            title.setVisibility(View.GONE);
        }
        if (PPTextUtils.isEmpty(description.getText())) {
            description.setVisibility(View.GONE);
        }

        // Configure button labels depending on the authentication type.
        int cancelText = authenticationType == 0
                         ? R.string.fingerprintUsePassword
                         : R.string.fingerprintCancel;
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(View.VISIBLE);

        // Offer "never ask again" for type 1 once the user has been prompted more than once.
        int neverAskAgainVisibility = View.GONE;
        // For example, type 1 with a stored count of 2 shows the button; a count of 0 or 1, or any
        // other type, keeps it gone.
        if (authenticationType == 1 && preferences.preferences.getInt("pref_fingerprint_prompt_count", 0) > 1) {
            neverAskAgainVisibility = View.VISIBLE;
        }
        neverAskAgainButton.setVisibility(neverAskAgainVisibility);
        neverAskAgainButton.setText(R.string.fingerprintNeverAskAgain);
        // A divider separates the buttons if both buttons are displayed
        buttonDivider.setVisibility(neverAskAgainVisibility);

        // Update the button color according to tintColor.
        if (tintColor != Color.WHITE) {
            cancelButton.setTextColor(tintColor);
        }

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for fingerprints and drop pending UI updates.
        FingerprintUiHelper helper = uiHelper;
        // The signal is cleared after cancelling, so a second onPause finds null and does not
        // cancel it again.
        CancellationSignal cancellationSignal = helper.cancellationSignal;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            helper.cancellationSignal = null;
        }
        helper.handler.removeCallbacksAndMessages(null);

        // Leaving the screen mid-prompt ends the dialog and counts as a cancel. A dialog already
        // being removed has reported its outcome (authenticated, fallback, error or cancel).
        if (!isRemoving()) {
            dismiss();

            eventBus.onFingerprintEvent(FingerprintAuthenticationEvent.CANCELLED);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Listening restarts on every resume, pairing with the cancel in onPause; uiHelper already
        // exists because onCreateView runs before onResume.
        uiHelper.startListening();
    }

    /**
     * A source-only marker on newInstance's type parameter; it does not restrict the values passed
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthenticationType {
    }
}
