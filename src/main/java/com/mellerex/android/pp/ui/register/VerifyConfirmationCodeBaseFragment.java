/*
 * Shows a confirmation-code entry screen, builds a subtitle that styles the user's identity, and
 * leaves the actual submission to subclasses through submitCode. Views are bound in onCreateView.
 * Injection, subtitle setup and focus happen later, in onActivityCreated, so that setup can rely
 * on the bound views already existing. The paused flag set in onPause lets onResume fill in a code
 * copied to the clipboard once the user has left the screen and returned. While a request runs,
 * showProgress and hideProgress swap the form for a progress view. Errors go to the injected
 * handler, and a nested presenter shows dialogs only while the host activity is not finishing and
 * is a PPActivateFragmentActivity.
 */
package com.mellerex.android.pp.ui.register;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.ui.views.DescriptiveTextInputLayout;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.UIUtils;

import javax.inject.Inject;

import nz.co.meldavia.android.text.style.JSATypefaceTextAppearanceSpan;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * Base for fragments that verify a confirmation code.
 */
public abstract class VerifyConfirmationCodeBaseFragment extends PPTrackedFragment implements ErrorHandler {
    @BindView(R.id.back_button) public Button backButton;
    @BindView(R.id.verification_code) public ValidationEditText mVericationCodeEditText;
    @BindView(R.id.sub_title) public TextView mTopMessageTextView;
    @BindView(R.id.progress_bar) public ViewGroup mProgressBar;
    @BindView(R.id.scrollview) public ScrollView mScrollView;
    @BindView(R.id.stepper) public ViewGroup mStepper;
    @BindView(R.id.verification_code_container) public DescriptiveTextInputLayout mVerificationCodeContainer;

    /**
     * Set by the members injector when onActivityCreated asks the activity component to inject, so
     * both are null before that point.
     */
    @Inject public PPApplicationModel applicationModel;
    @Inject public ErrorHandler errorHandler;
    /**
     * Becomes true at the first onPause and is never reset, so the first onResume never pastes and
     * every later resume may.
     */
    public boolean paused = false;
    /**
     * Cast from the host in onAttach; a host that does not implement BaseFragmentListener makes
     * that cast throw ClassCastException.
     */
    public BaseFragmentListener listener;
    public Unbinder unbinder;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps fields such as paused and the injected objects across
        // configuration changes while the views are rebuilt.
        super.setRetainInstance(true);
        getComponent(ActivityComponent.class).injectVerifyConfirmationCodeBaseFragment(this);
        mVericationCodeEditText.setOnEditorActionListener(editorActionListener);
        backButton.setText(R.string.back);
        final String customerIdentity = applicationModel.getUserIdentity().replace(" ", "\u00A0");  // Replace spaces with non-breaking spaces.
        String messageFormat = getString(R.string.enter_the_six_digit_code);
        final String message = String.format(messageFormat, customerIdentity);
        int startOfPhoneNumber = message.indexOf(customerIdentity);
        final JSATypefaceTextAppearanceSpan span = new JSATypefaceTextAppearanceSpan(getContext(), R.style.BlackMediumTextAppearanceTextStyle);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the identity does not take on
        // the style.
        builder.setSpan(span, startOfPhoneNumber, startOfPhoneNumber + customerIdentity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // subSequence of a SpannableStringBuilder returns a spanned copy, so the styling survives
        // into the TextView.
        mTopMessageTextView.setText(builder.subSequence(0, builder.length()));
        // Focusing the field and opening the keyboard lets the user type the code straight away.
        mVericationCodeEditText.requestFocus();
        PPUtils.showKeyboard(getActivity());
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        listener = (BaseFragmentListener) context;
    }

    /**
     * The keyboard is hidden before the host handles back, so it does not stay open over whatever
     * the host shows next.
     */
    @OnClick(R.id.back_button) public void onClickBack() {
        PPUtils.hideKeyboard(getActivity());
        listener.onBackPressed();
    }

    /**
     * Final, so every subclass shares the same confirmation_code_activation_layout and binding.
     */
    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.confirmation_code_activation_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Any edit clears the shown validation error, so an error from an empty or failed submit
        // disappears as soon as the user types.
        mVericationCodeEditText.addTextChangedListener(new PPBaseTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                setError(null);
            }
        });
        return view;
    }

    @Override public void onDestroyView() {
        // Unbinding nulls the view fields, which matters because the retained fragment outlives
        // its views.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override public final void onPause() {
        super.onPause();
        paused = true;
    }

    @Override public final void onResume() {
        super.onResume();

        final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Pasting requires an earlier pause, an empty field, no request in progress (progress view
        // not visible) and a text clip on the clipboard.
        boolean shouldPasteFromClipboard =
                paused && mVericationCodeEditText.getText().length() == 0 && mProgressBar.getVisibility() != View.VISIBLE &&
                        clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType("text/*");

        if (shouldPasteFromClipboard) {
            // Only the first clip item is read; getText can return null for non-text items, which
            // the next check handles.
            CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
            int verificationCodeDigits = getResources().getInteger(R.integer.verification_code_digits);

            // The clip must be exactly the configured digit count and digits only, e.g. with 6
            // digits "123456" is pasted, while "12345" or "12 345" is ignored.
            if (pasteData != null && pasteData.length() == verificationCodeDigits && pasteData.toString().matches("[0-9]+")) {
                mVericationCodeEditText.setText(pasteData.toString());
                // Puts the cursor after the pasted code.
                mVericationCodeEditText.setSelection(pasteData.length());
                Toast.makeText(getContext(), R.string.verification_code_pasted, Toast.LENGTH_SHORT).show();
                // Replacing the clip with empty text keeps the same code from being pasted again
                // on a later resume.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their layout space.
     */
    public final void hideProgress() {
        mScrollView.setVisibility(View.VISIBLE);
        mStepper.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Besides hiding the form, a visible progress view makes onResume skip clipboard pasting while
     * a request is running.
     */
    public final void showProgress() {
        PPUtils.hideKeyboard(getActivity());
        mScrollView.setVisibility(View.INVISIBLE);
        mStepper.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only emptiness is checked here; a non-empty code goes to submitCode unchanged, along with
     * showErrors.
     */
    public final void submitIfValid(boolean showErrors) {
        String code = mVericationCodeEditText.getText().toString();

        if (PPTextUtils.isEmpty(code)) {
            setError(getContext().getString(R.string.sign_up_field_required));
            mVericationCodeEditText.requestFocus();
        } else {
            submitCode(code, showErrors);
        }
    }

    public abstract void submitCode(String code, boolean showErrors);

    /**
     * A null error clears the message, which is how the text watcher resets it on every edit.
     */
    public final void setError(@Nullable String error) {
        UIUtils.setValidationError(error, mVericationCodeEditText, mVerificationCodeContainer);
    }

    // Needed to implement ErrorHandler

    @Override public final void handleError(Throwable t) {
        // Delegates to the injected handler, so this relies on injection in onActivityCreated
        // having run.
        errorHandler.handleError(t);
    }

    /**
     * Reached from the next button and from both the DONE and NEXT editor actions, always with
     * showErrors false.
     */
    @OnClick(R.id.next_button) public void validate() {
        submitIfValid(false);
    }

    public interface BaseFragmentListener {
        void onBackPressed();
    }

    /**
     * Returning false leaves the keyboard's default action handling in place after validate runs.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {

            if (id == EditorInfo.IME_ACTION_DONE) {
                validate();
            }

            if (id == EditorInfo.IME_ACTION_NEXT) {
                VerifyConfirmationCodeBaseFragment.this.validate();
            }

            return false;
        }
    };

    /**
     * Keeps a reference to the fragment so each call can check the fragment's current activity
     * before showing a dialog.
     */
    static class DialogMessagePresenter extends PPMessagePresenter {
       public VerifyConfirmationCodeBaseFragment fragment;

       DialogMessagePresenter(VerifyConfirmationCodeBaseFragment fragment) {
          this.fragment = fragment;
       }

       @Override
       public final void showErrorWithDetails(String title, String message, String linkText, String linkUrl) {
          // A dialog is skipped while the activity is finishing.
          if (!this.fragment.getActivity().isFinishing()) {
             this.showDialog(JSATextDialog.DialogFragment.newInstance(title, message, new PPMoreLinkDialogConfigurator(linkText, linkUrl)));
          }

       }

       @Override
       public final void showMessage(String title, String message) {
          if (!this.fragment.getActivity().isFinishing()) {
             this.showDialog(JSATextDialog.DialogFragment.newInstance(title, message, null));
          }

       }

       public final void showDialog(JSATextDialog.DialogFragment dialogFragment) {
          // Any other host type gets no dialog at all.
          if (this.fragment.getActivity() instanceof PPActivateFragmentActivity) {
             dialogFragment.showInternal((PPActivateFragmentActivity)this.fragment.getActivity(), true, true);
          }

       }
    }
}
