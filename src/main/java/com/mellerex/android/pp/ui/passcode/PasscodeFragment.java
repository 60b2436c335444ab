/*
 * The passcode entry screen. It binds the title, description, PIN input, progress indicator and a
 * "forgot password" line with a tappable logout span, and it acts as the view for
 * PasscodePresenter. The call order is onAttach (keyboard service and listener), then onCreateView
 * (view binding), then onActivityCreated (injection and label text). A completed PIN goes through
 * onPinComplete, either to the presenter's verify request or straight to onPasscodeVerified, which
 * hands the string to the host activity. showProgress and hideProgress switch the spinner and the
 * soft keyboard around requests; the logout span starts the presenter's logout request, which ends
 * in HomeActivity.
 */
package com.mellerex.android.pp.ui.passcode;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.VerifyPasscode;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.ui.passcode.legacy.PinInputView;
import com.mellerex.android.pp.utils.PPPasscodeUtils;

import javax.inject.Inject;
import javax.inject.Named;

import rx.android.schedulers.AndroidSchedulers;

public class PasscodeFragment extends BasePresenterFragment implements PasscodeView, PinInputView.Callbacks {
    /**
     * Set in onAttach; showProgress and hideProgress use it, so they must not run before attach.
     */
    public InputMethodManager inputMethodManager;
    /**
     * The host context is cast in onAttach, so a host that does not implement this interface fails
     * there with ClassCastException.
     */
    public OnPasscodeEnteredListener listener;
    @Inject
    public PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter;
    @Inject
    public ErrorHandler errorHandler;
    @BindView(R.id.verify_passcode_fragment_forgot_password_label)
    public TextView forgotPasswordLabel;
    @BindView(R.id.verify_passcode_fragment_description_label)
    public TextView descriptionLabel;
    @Inject
    @Named("description")
    public CharSequence description;
    @BindView(R.id.verify_passcode_fragment_pin_input)
    public PinInputView pinInputView;
    @Inject
    public PasscodePresenter presenter;
    @BindView(R.id.verify_passcode_fragment_progress)
    public View progress;
    @BindView(R.id.title)
    public TextView titleLabel;
    @Inject
    @Named("title")
    public CharSequence title;

    public interface OnPasscodeEnteredListener {
        void onPasscodeEntered(String str);
    }

    public class LogoutSpan extends ClickableSpan {
        @Override
        public final void onClick(View view) {
            PasscodePresenter presenter = PasscodeFragment.this.presenter;
            PasscodeView passcodeView = presenter.view;
            passcodeView.showProgress();
            presenter.unsubscribeAll();
            // observeOn(mainThread) delivers the logout result on the UI thread, where the
            // subscriber can safely touch the view.
            presenter.logoutSubscription = presenter.logoutUser.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(new PasscodePresenter.LogoutSubscriber(presenter, passcodeView, passcodeView));
        }

        @Override
        public final void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // The span keeps the link colour that ClickableSpan applies but drops the underline.
            textPaint.setUnderlineText(false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        this.listener = (OnPasscodeEnteredListener) context;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        // Injection must come before the label setup below, because title, description and
        // presenter come from the component that PasscodeActivity exposes through
        // getComponentServices.
        getComponent(PasscodeComponent.class).inject(this);
        super.onActivityCreated(bundle);
        this.titleLabel.setText(this.title);
        this.descriptionLabel.setText(this.description);
        String string = getString(R.string.pp_logout_button);
        // Joins the two strings with one space, so with "Forgot?" and "Log out" the text is
        // "Forgot? Log out".
        String format = String.format("%s %s", new Object[]{getString(R.string.passcode_message_forgot_password), string});
        // indexOf finds the first occurrence, so if the forgot message itself contains the logout
        // label, the span lands on that earlier copy.
        int indexOf = format.indexOf(string);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
        // With "Forgot?" (7 characters) and "Log out", indexOf is 8 and the span covers 8 to 15;
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at its edges.
        spannableStringBuilder.setSpan(new LogoutSpan(), indexOf, string.length() + indexOf, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.forgotPasswordLabel.setText(spannableStringBuilder.subSequence(0, spannableStringBuilder.length()));
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        this.forgotPasswordLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final String getTrackingName() {
        return "Verify passcode";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_passcode_verify, viewGroup, false);
        // Views are bound only here, so the @BindView fields are null before onCreateView runs.
        ButterKnife.bind(this, inflate);
        this.pinInputView.setCallbacks(this);
        // Each newly created view starts with an empty PIN.
        this.pinInputView.clearPin();
        return inflate;
    }

    /**
     * When passcodeEnabled is false, the PIN is passed on with no server check. Otherwise the
     * hashed PIN is sent, and the raw PIN reaches the listener only through PasscodePresenter.VerifyPasscodeSubscriber.
     */
    @Override
    public final void onPinComplete(String str) {
        PasscodePresenter presenter = this.presenter;
        if (presenter.passcodeEnabled) {
            VerifyPasscode verifyPasscode = presenter.verifyPasscode;
            // A fresh body is set on the shared verifyPasscode interactor before each execute, so
            // the request always carries the latest PIN.
            verifyPasscode.body = new VerifyPasscode.Body(new PPPasscodeUtils(PPApplication.getAppModel()).hashPasscode(str));
            PasscodeView passcodeView = presenter.view;
            passcodeView.showProgress();
            presenter.unsubscribeAll();
            // Progress is shown and unsubscribeAll is called before the new subscription is stored
            // in verifySubscription; results arrive on the main thread.
            presenter.verifySubscription = presenter.verifyPasscode.execute().observeOn(AndroidSchedulers.mainThread()).subscribe(new PasscodePresenter.VerifyPasscodeSubscriber(passcodeView, passcodeView, str));
            return;
        }
        presenter.view.onPasscodeVerified(str);
    }

    @Override
    public final void hideProgress() {
        this.progress.setVisibility(View.GONE);
        // Once a request finishes, the soft keyboard is reopened on the PIN input so the user can
        // type again.
        this.inputMethodManager.showSoftInput(this.pinInputView.getInputView(), InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void showErrorMessage(String str) {
        // The dialog title is always the same; only the message body varies.
        this.errorMessagePresenter.showMessage(getString(R.string.passcode_invalid_title), str);
    }

    @Override
    public final void handleError(Throwable th) {
        this.errorHandler.handleError(th);
    }

    @Override
    public final Presenter provideBoundPresenter() {
        return this.presenter;
    }

    @Override
    public final void onLogoutComplete() {
        // Uses getActivity, so this must run while the fragment is still attached.
        HomeActivity.start(getActivity());
    }

    @Override
    public final void showProgress() {
        this.progress.setVisibility(View.VISIBLE);
        // The keyboard is hidden only when some view has focus, because the window token comes
        // from that view.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            this.inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public final void onPasscodeVerified(String str) {
        // Ends the flow; in PasscodeActivity this sets the result and finishes the activity.
        this.listener.onPasscodeEntered(str);
    }

    @Override
    public final void clearPasscode() {
        this.pinInputView.clearPin();
    }
}
