/*
 * Runs the lock screen: a passcode keypad with a row of bubbles, a fingerprint icon with an error
 * label, and sign-out and reset-passcode links. The presenter decides what happens and calls back
 * through the LockScreenView methods here. Keypad presses go to a LockScreenListener that wraps
 * the presenter, and the FingerprintUiHelper built here takes this fragment as its UI callbacks.
 * Typed digits live in enteredPasscode, which is kept in step with the count of expanded bubbles
 * and saved across recreation. Views are bound in onCreateView, used from onActivityCreated on and
 * released in onDestroyView, and the event bus listener is registered only between onStart and
 * onStop.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.passcode.BubbleView;
import com.mellerex.android.pp.ui.passcode.PasscodeBubblesView;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;
import com.mellerex.android.pp.ui.views.MellerexAlertDialogFragment;
import com.mellerex.android.pp.ui.views.keypad.KeypadView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationDialogFragment;
import com.mellerex.android.pp.utils.fingerprint.FingerprintAuthenticationEvent;
import com.mellerex.android.pp.utils.fingerprint.FingerprintUiHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class LockScreenFragment extends BasePresenterFragment implements LockScreenView, PinInputView.Callbacks, FingerprintUiHelper.UiCallbacks, JSAOnEventListener<JSAPropertyChangeEvent> {

    /**
     * Idle state for showFingerprintState; that method also handles 1 for success and 2 for error,
     * which callers pass as literals.
     */
    public static final int FINGERPRINT_STATE_DEFAULT = 0;

    /**
     * Returned by provideBoundPresenter and wrapped by the keypad listener; null until
     * onActivityCreated runs the injection.
     */
    @Inject public LockScreenPresenter presenter;
    @Inject public LockScreenAnalytics analytics;
    @Inject public FingerprintUiHelper.FingerprintUiHelperBuilder fingerprintUiHelperBuilder;
    @Inject public AppModelEventBus eventBus;
    @Inject public ResourceHelper resourceHelper;
    /**
     * Built in onActivityCreated from the injected builder's parts, with this fragment as UI
     * callbacks; null before that, so the fingerprint methods below must not run earlier.
     */
    public FingerprintUiHelper fingerprintUiHelper;

    @BindView(R.id.lockScreenPasscodeBubbles) public PasscodeBubblesView passcodeBubblesView;
    @BindView(R.id.lockScreenKeypad) public KeypadView keypadView;
    @BindView(R.id.lockScreenContent) public ScrollView contentScrollView;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.lockScreenFingerprintIcon) public ImageView fingerprintIcon;
    @BindView(R.id.lockScreenFingerprintError) public TextView fingerprintErrorLabel;
    @BindView(R.id.lockScreenProgressContainer) public ViewGroup progressContainer;
    /**
     * Fill colour of the two strips that showProgressOverlay draws above and below the bubbles.
     */
    @BindColor(R.color.activation_container) @ColorInt public int progressOverlayColor;
    @BindView(R.id.lockScreenButtonSignOut) public TextView signOutButton;
    @BindView(R.id.lockScreenButtonResetPasscode) public TextView passcodeResetButton;

    /**
     * Set to true by showFingerprintState; setFingerprintActive reads it to choose INVISIBLE,
     * which keeps the icon's space, over GONE.
     */
    public boolean fingerprintEnabled;
    /**
     * Set in onCreateView and used in onDestroyView to clear every bound view.
     */
    public Unbinder unbinder;
    /**
     * Copied into the helper's successDelayMs and retryDelayMs in onActivityCreated.
     */
    @BindInt(R.integer.fingerprint_success_delay_millis) public int successDelayMillis;
    @BindInt(R.integer.fingerprint_error_timeout_millis) public int errorTimeoutMillis;

    /**
     * Digits typed so far; addDigit and deleteDigit change it one character at a time along with
     * the bubbles, and it is stored under "bundle_entered_passcode" across recreation.
     */
    @NonNull public String enteredPasscode = "";

    /**
     * Runs delayed icon updates on the main thread. Both showFingerprintState and stopFingerprintListening drop
     * everything pending here, so only the newest delayed update can run.
     */
    public final Handler iconHandler = new Handler(Looper.getMainLooper());
    // delayed icon updates posted by showFingerprintState
    public final Runnable hideIconTask = () -> showFingerprintState(FINGERPRINT_STATE_DEFAULT);
    /**
     * Sets the grey drawable again 100 ms after the success state so that its animation restarts.
     */
    public final Runnable showIconTask = () -> setFingerprintIcon(R.drawable.lockscreen_to_grey);

    @Retention(RetentionPolicy.SOURCE)
    public @interface FingerprintUiState {
    }

    @Override
    public final Presenter provideBoundPresenter() {
        return presenter;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        // Injection comes first because the helper, keypad listener and resource strings below all
        // read injected fields; bound views already exist because onCreateView runs earlier in the
        // lifecycle.
        getComponent(LockScreenComponent.class).inject(this);
        super.onActivityCreated(savedInstanceState);

        // The helper reads its manager, crypto object and resource helper from the injected
        // builder's fields, and the presenter it gets is the one injected above.
        fingerprintUiHelper = new FingerprintUiHelper(fingerprintUiHelperBuilder.fingerprintManager,
                fingerprintUiHelperBuilder.cryptoObject, fingerprintUiHelperBuilder.resourceHelper, this, presenter);
        fingerprintUiHelper.successDelayMs = successDelayMillis;
        fingerprintUiHelper.retryDelayMs = errorTimeoutMillis;
        keypadView.setKeyListener(new LockScreenListener(presenter));
        // Backspace starts disabled. enableBackspace enables it and disableBackspace disables it
        // again.
        keypadView.setBackspaceKeyEnabled(false);
        updateTitle();
        // Button labels come from resource strings and are formatted as markdown before display.
        signOutButton.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_SIGN_OUT_BUTTON)));
        passcodeResetButton.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_RESET_PASSCODE_BUTTON)));
    }

    @Override
    public final String getTrackingName() {
        return "Lock screen";
    }

    @Override
    public final void onDestroyView() {
        // Stopped while the bubbles view is still bound, since unbind below sets the field to
        // null.
        passcodeBubblesView.cancelErrorAnimation();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Nullable
    @Override
    public final View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_lock_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState; a missing value restores
            // an empty passcode.
            enteredPasscode = savedInstanceState.getString("bundle_entered_passcode", "");
        }
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so bus events reach this fragment only while it is
        // started.
        eventBus.addListener(this);
    }

    @Override
    public final void onStop() {
        eventBus.removeListener(this);
        super.onStop();
    }

    public final void updateTitle() {
        // Raises minLines to the current line count so the title never shrinks: if the old text
        // took 3 lines with minLines 2, minLines becomes 3 and a new two-line text still reserves
        // 3 lines.
        final int lines = title.getLineCount();
        if (lines > title.getMinLines()) {
            title.setMinLines(lines);
        }
        title.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_PASSCODE_TITLE)));
    }

    @Override
    public final void setFingerprintActive(final boolean available) {
        updateTitle();

        final int visibility;
        if (available) {
            // Only animates the visibility change when fingerprint is available; otherwise the
            // change applies at once.
            TransitionManager.beginDelayedTransition((ViewGroup) getView());
        }

        // INVISIBLE keeps the icon's layout space once the fingerprint state has been shown; GONE
        // removes that space.
        if (fingerprintEnabled) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.GONE;
        }
        fingerprintIcon.setVisibility(visibility);
        fingerprintErrorLabel.setVisibility(visibility);
    }

    @Override
    public final void showIdleIndicator() {
        showFingerprintState(FINGERPRINT_STATE_DEFAULT);
    }

    @Override
    public final void showSuccessIndicator() {
        showFingerprintState(1);
    }

    @Override
    public final void finishUnlock() {
        // Unlocking ends the host activity, which exposes whatever lies beneath it.
        getActivity().finish();
    }

    public final void setFingerprintIcon(@DrawableRes final int res) {
        fingerprintIcon.setImageResource(res);
        final Drawable drawable = fingerprintIcon.getDrawable();
        // Animated drawables such as animated vectors are started; a static drawable is just
        // shown.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    public final void showFingerprintState(@FingerprintUiState final int state) {
        // Read before the icon is forced visible below, because the default state animates only if
        // the icon was already showing.
        final boolean wasVisible = fingerprintIcon.getVisibility() == View.VISIBLE;
        title.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_PASSCODE_AND_FINGERPRINT_TITLE)));
        fingerprintEnabled = true;
        fingerprintIcon.setVisibility(View.VISIBLE);

        // Drops any pending hideIconTask or showIconTask so that a stale delayed update cannot
        // overwrite this new state.
        iconHandler.removeCallbacksAndMessages(null);
        switch (state) {
            case FINGERPRINT_STATE_DEFAULT:
                // Trace: on a first call with the icon hidden, the drawable is cleared and
                // hideIconTask reruns this method 200 ms later; the icon is visible by then, so
                // the second run plays the to-invisible animation.
                if (wasVisible) {
                    setFingerprintIcon(R.drawable.lockscreen_to_invisible);
                } else {
                    fingerprintIcon.setImageDrawable(null);
                    iconHandler.postDelayed(hideIconTask, 200);
                }
                break;
            case 1: // success
                setFingerprintIcon(R.drawable.lockscreen_to_grey);
                // Redrawn 100 ms later by showIconTask unless another state change clears the
                // handler first.
                iconHandler.postDelayed(showIconTask, 100);
                break;
            case 2: // error
                setFingerprintIcon(R.drawable.lockscreen_invisible_to_grey);
                break;
        }

        // Only the error state shows the label; other states hide it with INVISIBLE so its space
        // stays reserved.
        final boolean showErrorLabel = state == 2;
        TransitionManager.beginDelayedTransition((ViewGroup) getView());
        fingerprintErrorLabel.setVisibility(showErrorLabel ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void showInvalidPasscode() {
        // The overlay dims the screen around the bubbles while they play the error animation,
        // which is given a listener wrapping this fragment.
        showProgressOverlay();
        passcodeBubblesView.startErrorAnimation(new LockScreenListener(this));
    }

    @Override
    public final void enableBackspace() {
        keypadView.setBackspaceKeyEnabled(true);
    }

    @Override
    public final void onPinComplete(final String passcode) {
        // Typed passcodes are sent with the manual confirmation method.
        presenter.unlockDevice(passcode, ConfirmationMethod.MANUAL);
    }

    @Override
    public final void showPasscodeMismatch() {
        showError(getString(R.string.passcode_mismatch));
    }

    @Override
    public final void disableBackspace() {
        keypadView.setBackspaceKeyEnabled(false);
    }

    @Override
    public final void clearPasscode() {
        enteredPasscode = "";
        // Backspace is disabled through the presenter's view rather than called directly, then
        // every bubble is collapsed to match the empty passcode.
        presenter.view.disableBackspace();
        for (final BubbleView bubble : passcodeBubblesView.bubbles) {
            bubble.collapse();
        }
    }

    @NonNull
    @Override
    public final String getPasscode() {
        return enteredPasscode;
    }

    @Override
    public final void addDigit(final char digit) {
        // countExpanded gives the index of the next bubble: with 2 expanded, bubble 2 expands and
        // "12" becomes "123".
        passcodeBubblesView.bubbles.get(passcodeBubblesView.countExpanded()).expand();
        enteredPasscode += digit;
    }

    @Override
    public final void deleteDigit() {
        // Needs at least one digit: with 3 expanded, bubble 2 collapses and "123" becomes "12"; on
        // an empty passcode, substring(0, -1) throws.
        passcodeBubblesView.bubbles.get(passcodeBubblesView.countExpanded() - 1).collapse();
        enteredPasscode = enteredPasscode.substring(0, enteredPasscode.length() - 1);
    }

    @Override
    public final void showFingerprintOffHint() {
        Toast.makeText(getContext(), R.string.lockscreen_hint_hide_fingerprint, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void showError(final String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.lockScreenFingerprintIcon)
    public void onClickFingerprintIcon() {
        final String text = getString(R.string.lockscreen_entry_on_fingerprint_icon_tap);
        // The tap message goes through the helper only while it is listening; in every case the
        // label's shake and the icon animation are stopped.
        if (fingerprintUiHelper.isListening()) {
            fingerprintUiHelper.showMessage(text, true);
        }
        fingerprintErrorLabel.clearAnimation();
        final Drawable d = fingerprintIcon.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }

    @OnClick(R.id.lockScreenButtonSignOut)
    public void onSignOutClick() {
        // Title, message and confirm label are formatted from resource strings; the dialog is
        // shown under a fixed tag on the fragment manager.
        final MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(getContext());
        builder.params.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_SIGN_OUT_CONFIRM_TITLE)));
        builder.params.setMessage(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_SIGN_OUT_CONFIRM_DESCRIPTION)));
        builder.params.setPositiveButton(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_SIGN_OUT_CONFIRM_BUTTON)));
        builder.setNegativeButton(R.string.cancel_and_dismiss);
        builder.build().show(getFragmentManager(), "fragment_tag_confirm_sign_out");
    }

    @OnClick(R.id.lockScreenButtonResetPasscode)
    public void onPasscodeResetClick() {
        final MellerexAlertDialogFragment.Builder builder = new MellerexAlertDialogFragment.Builder(getContext());
        builder.params.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_RESET_PASSCODE_CONFIRM_TITLE)));
        builder.params.setMessage(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_RESET_PASSCODE_CONFIRM_DESCRIPTION)));
        builder.params.setPositiveButton(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.LOCK_SCREEN_RESET_PASSCODE_CONFIRM_BUTTON)));
        builder.setNegativeButton(R.string.cancel_and_dismiss);
        builder.build().show(getFragmentManager(), "fragment_tag_confirm_reset_passcode");
    }

    @Override
    public final void showFingerprintPrompt(final boolean resetAllowed) {
        // Shown on the activity's fragment manager with no tag; the prompt text depends on whether
        // reset is allowed.
        FingerprintAuthenticationDialogFragment.newInstance(1,
                                                            getString(resetAllowed ? R.string.reset_fingerprint_prompt : R.string.fingerprint_prompt),
                                                            resourceHelper.getFallbackString())
                .show(getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public final void startFingerprintListening() {
        fingerprintUiHelper.startListening();
    }

    @Override
    public final void showProgress() {
        // Any fragment tagged "fragment_tag_error_presenter" is removed before the progress
        // overlay and bubble pulse start.
        final FragmentManager fm = getActivity().getSupportFragmentManager();
        final Fragment f = fm.findFragmentByTag("fragment_tag_error_presenter");
        if (f != null) {
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(f);
            transaction.commit();
        }

        showProgressOverlay();
        passcodeBubblesView.startPulse();
    }

    @Override
    public final void hideProgress() {
        // Reverses showProgress and showInvalidPasscode: hides the overlay, restores alpha from
        // 0.6 to 1 and stops the bubble animations.
        progressContainer.setVisibility(View.GONE);
        passcodeBubblesView.setAlpha(1f);
        for (final BubbleView bubble : passcodeBubblesView.bubbles) {
            bubble.clearAnimation();
        }
    }

    @Override
    public final void showStatus(final CharSequence status, final boolean success) {
        // Puts the icon in its error state, which also shows the label.
        showFingerprintState(2);
        if (success) {
            analytics.trackAuthentication("Fingerprint scan failed", null);
        }
        fingerprintErrorLabel.setText(status);
        final View view = fingerprintErrorLabel;
        final float delta = getResources().getDimensionPixelSize(R.dimen.lock_icon_error_label_delta);
        // Moves the label sideways with a CycleInterpolator of 5 over 600 ms, so it shakes five
        // times at about 120 ms per swing; onClickFingerprintIcon clears this animation.
        final Animation translate = new TranslateAnimation(0.0f, delta, 0.0f, 0.0f);
        translate.setInterpolator(new CycleInterpolator(5.0f));
        translate.setDuration(600);
        view.setAnimation(translate);
    }

    @Override
    public final void stopFingerprintListening() {
        final FingerprintUiHelper helper = fingerprintUiHelper;
        final CancellationSignal cancellationSignal = helper.cancellationSignal;
        // Cancelling stops the pending fingerprint request, and the signal is set to null so a
        // later stop will not cancel it again.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            helper.cancellationSignal = null;
        }
        // Clears callbacks on both the helper's handler and the icon handler, so no delayed retry
        // or icon update runs after listening stops.
        helper.handler.removeCallbacksAndMessages(null);
        iconHandler.removeCallbacksAndMessages(null);
    }

    public final void showProgressOverlay() {
        // Bubble position on screen is its Y in the scrolled content minus the scroll: a Y of 400
        // scrolled by 150 gives 250, so the top strip is 250 px high and the bottom strip starts
        // at 250 plus the bubble height.
        final float offsetDelta = passcodeBubblesView.getY() - contentScrollView.getScrollY();
        final View topOverlay = new View(getContext());
        topOverlay.setBackgroundColor(progressOverlayColor);
        // Scrolled past the bubbles, offsetDelta is negative, so the top strip's height is clamped
        // at 0 while the bottom strip starts above the screen top.
        topOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) Math.max(0, offsetDelta)));

        final View bottomOverlay = new View(getContext());
        bottomOverlay.setBackgroundColor(progressOverlayColor);
        bottomOverlay.setY(offsetDelta + passcodeBubblesView.getMeasuredHeight());
        bottomOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Old strips are removed first, so repeated calls never stack overlays.
        progressContainer.removeAllViews();
        progressContainer.addView(topOverlay);
        progressContainer.addView(bottomOverlay);
        progressContainer.setVisibility(View.VISIBLE);
        passcodeBubblesView.setAlpha(0.6f);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreateView reads back.
        outState.putString("bundle_entered_passcode", enteredPasscode);
    }

    @Override
    public void onEvent(final JSAPropertyChangeEvent event) {
    }

    @JSAModel.EventMethod("FingerprintAuthenticationEvent")
    public void onEventFingerprintAuthenticationEvent(final JSAPropertyChangeEvent event) {
        // The cast assumes the event carries a FingerprintAuthenticationEvent; any other value
        // type throws ClassCastException.
        final FingerprintAuthenticationEvent authenticationEvent = (FingerprintAuthenticationEvent) event.value;
        Timber.d("onEventFingerprintAuthenticationEvent: %s", authenticationEvent);
        final LockScreenPresenter presenter = this.presenter;
        // Only a successful authentication stores the presenter's pending passcode, and a failed
        // store shows the mismatch error; the unlock finishes whatever the outcome.
        if (authenticationEvent == FingerprintAuthenticationEvent.AUTHENTICATED) {
            if (presenter.fingerprintHelper.storePasscode(presenter.pendingPasscode)) {
                presenter.analytics.trackAuthentication("Fingerprints enabled after prompt", null);
            } else {
                presenter.view.showPasscodeMismatch();
            }
        }
        presenter.view.finishUnlock();
    }

    @Override
    public final void navigateToLogin() {
        final Intent intent = PPActivateFragmentActivity.createIntent(getContext());
        // NEW_TASK with CLEAR_TASK empties the existing task, so Back cannot return to the lock
        // screen from the login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
