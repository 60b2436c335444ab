/*
 * Runs the registration screen where a user enters a mobile number. A background task fetches the
 * supported countries, then a country is chosen and shown: its flag, its selected mark and an
 * as-you-type formatter for its region. A text watcher reformats the number on each edit, and it
 * switches country when a typed "+" dialling code matches another supported entry. Submitting
 * fills the presenter's CreateCustomer builder and subscribes to a chain whose results come back
 * through the RegisterMobileNumberView methods here. Navigation and host dialogs go through the
 * activity as a RegisterFragmentListener. The progress overlay hides only once neither the
 * countries fetch nor a create-customer request is busy.
 */
package com.mellerex.android.pp.ui.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.register.CreateCustomer;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPCountriesResult;
import com.mellerex.android.pp.server.job.PPFetchCustomerCountriesJob;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.ErrorClearingTextWatcher;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.UIUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.dialog.JSATextDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PPRegisterMobileNumberFragment extends BasePresenterFragment implements RegisterMobileNumberView {

    @BindView(R.id.PPRegProgressBar)
    public ProgressBar mProgressBar;

    @BindView(R.id.RegConfirmEditText)
    public ValidationEditText mMobileNumberEditText;

    @BindView(R.id.RegMainText)
    public TextView mWelcomeTitle;

    @BindView(R.id.PPHeaderTextView)
    public TextView mTitleTextView;

    @BindView(R.id.RegFlagImageView)
    public ImageView mFlagImageView;

    @BindView(R.id.RegTermsPrivacy)
    public TextView mTermsPrivacyTextView;

    @BindView(R.id.PPScrollView)
    public ScrollView mScrollView;

    @BindView(R.id.PPRegStepper)
    public ViewGroup mStepper;

    @BindView(R.id.PPPreviousBtn)
    public Button mPreviousBtn;

    @BindView(R.id.FlagFrameLayout)
    public ViewGroup mFlagContainer;

    @BindView(R.id.ValidationEditText)
    public TextInputLayout mMobileNumberContainer;

    @Inject
    public RegisterMobileNumberPresenter presenter;

    @Inject
    public PPApplicationModel applicationModel;

    @Inject
    public Tracker tracker;

    @Inject
    public ErrorHandler errorHandler;

    /**
     * True only when a stored number was put in the field while the user is logged in or pending
     * authentication; in that case the keyboard is not raised on resume or after countries load.
     */
    public boolean hasPrefilledNumber = false;

    /**
     * The current countries fetch, or null once it has finished or been cancelled;
     * isFetchingCountries reads it.
     */
    public GetCustomerCountriesTask countriesTask;

    /**
     * Set only by a successful fetch; every lookup method returns null while it is still null.
     */
    public PPFetchCustomerCountriesJob.PPCustomerCountriesResult countriesResult;

    public RegisterFragmentListener fragmentListener;

    /**
     * Null until countries are loaded; onResume relies on this to choose between fetching and just
     * redisplaying.
     */
    public PPCountriesResult.PPSupportedCountries selectedCountry;
    /**
     * Last supported country matched from a typed international code; it is kept across edits and
     * changes only when a parse yields a non-zero code.
     */
    public PPCountriesResult.PPSupportedCountries detectedCountry;
    /**
     * Rebuilt for the selected region in showSelectedCountry, then cleared and refed with every
     * digit on each edit.
     */
    public AsYouTypeFormatter formatter;
    /**
     * True while the watcher writes its own output back into the field, so the change event this
     * causes returns at once instead of formatting again.
     */
    public boolean isFormatting;
    /**
     * While true, the watcher skips country detection; it resets itself to false once the field
     * becomes empty.
     */
    public boolean skipFormatting;
    /**
     * Kept so the previous watcher can be removed before a new one is added, leaving a single
     * formatting watcher on the field.
     */
    private PPBaseTextWatcher numberWatcher;

    /**
     * Handed to the countries task; forwards errors and messages to the host only while an
     * activity exists and is not finishing.
     */
    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public void showErrorWithDetails(String title, String message, String linkText, String moreUrl) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                fragmentListener.showLinkDialog(title, message, linkText, moreUrl);
            }
        }

        @Override
        public void showMessage(String title, String description) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                fragmentListener.showTextMessage(title, description);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Injection runs before super so that presenter and applicationModel are set before the
        // base class and the code below use them.
        getComponent(ActivityComponent.class).injectRegisterMobileNumberFragment(this);

        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps countriesResult and selectedCountry across configuration
        // changes, so onResume can redisplay without refetching.
        super.setRetainInstance(true);

        ButterKnife.bind(this, getView());

        // The host activity must implement RegisterFragmentListener and be an AppCompatActivity
        // with a support action bar, or these casts and calls fail.
        fragmentListener = (RegisterFragmentListener) getActivity();

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(getString(R.string.won_sign_in));

        // Login state chooses the title texts; when neither flag is set, the layout's own texts
        // stay.
        final boolean isLoggedIn = applicationModel.isLoggedIn();
        final boolean isPendingAuthentication = applicationModel.isPendingAuthentication();
        if (isLoggedIn) {
            mWelcomeTitle.setText(R.string.won_welcome);
            mTitleTextView.setText(R.string.won_link_mobile_number);
        } else if (isPendingAuthentication) {
            mWelcomeTitle.setText(R.string.won_welcome);
            mTitleTextView.setText(R.string.won_link_mobile_number_verified);
        }

        String userMobileNumber = PPApplication.getAppModel().getUserIdentity();

        // Clears leftover digit state so the prefilled text is formatted from scratch.
        if (formatter != null) {
            formatter.clear();
        }

        // only replace edit text field if mobile number is set
        if (!PPTextUtils.isEmpty(userMobileNumber)) {
            mMobileNumberEditText.setText(userMobileNumber);
            mMobileNumberEditText.setSelection(mMobileNumberEditText.getText().length());
            // A stored number counts as prefilled only for a logged-in or pending user; otherwise
            // the field is filled but the keyboard still comes up.
            hasPrefilledNumber = isLoggedIn || isPendingAuthentication;
            if (hasPrefilledNumber) {
                PPUtils.hideKeyboard(getActivity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.pp_fragment_register_mobile_number, container, false);

        ButterKnife.bind(this, v);

        String termsOfService = getString(R.string.pp_terms_service);
        String privacyPolicy = getString(R.string.pp_privacy_policy);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.pp_authentication_terms_privacy));
        // Each span covers the first occurrence of the localized phrase inside the full sentence;
        // for example, a phrase found at index 30 with length 16 gets the span 30 to 46.
        ssb.setSpan(new ExternalBrowserSpan(getContext(), "terms"), ssb.toString().indexOf(termsOfService), ssb.toString().indexOf(termsOfService) + termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ExternalBrowserSpan(getContext(), "privacy"), ssb.toString().indexOf(privacyPolicy), ssb.toString().indexOf(privacyPolicy) + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTermsPrivacyTextView.setText(ssb.subSequence(0, ssb.length()));
        // Without LinkMovementMethod, taps on the spans would not reach
        // ExternalBrowserSpan.onClick.
        mTermsPrivacyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        mPreviousBtn.setVisibility(View.GONE);

        //clear error
        mMobileNumberEditText.addTextChangedListener(new ErrorClearingTextWatcher(mMobileNumberEditText, mMobileNumberContainer));

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null country means the list was never loaded, or the fetch was cancelled by onPause,
        // so it is fetched again; otherwise the screen is redisplayed from retained state.
        if (selectedCountry == null) {
            fetchCountries();
        } else {
            showSelectedCountry();
            if (!hasPrefilledNumber) {
                if (mMobileNumberEditText.requestFocus()) {
                    PPUtils.toggleKeyboard(getActivity());
                }
            }
        }
        // Logs an analytics event, labelled with the user identity, every time the screen resumes.
        Tracker appTracker = PPApplication.getTracker();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Registration");
        builder.setAction("Registration opened");
        builder.setLabel(PPApplication.getAppModel().getUserIdentity());
        appTracker.track(builder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountriesTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here leaves selectedCountry null if the fetch had not finished, so onResume
        // starts it again.
        cancelCountriesTask();
        PPUtils.hideKeyboard(getActivity());
    }

    /**
     * Cancels the countries task if it is still running and drops the reference to it.
     */
    public void cancelCountriesTask() {
        // Only a running task is cancelled, but the reference is cleared in every case so
        // isFetchingCountries then reads false.
        if (countriesTask != null && countriesTask.getStatus() == AsyncTask.Status.RUNNING) {
            countriesTask.cancel(true);
        }
        countriesTask = null;
    }

    /**
     * Linear scan for an exact, case-sensitive code match; returns null when nothing is loaded or
     * nothing matches.
     */
    public PPCountriesResult.PPSupportedCountries findCountryByCode(String code) {
        if (countriesResult == null) {
            return null;
        }
        for (PPCountriesResult.PPSupportedCountries supportedCountries : countriesResult.Data.SupportedCountries) {
            if (supportedCountries.getCode().equals(code)) {
                return supportedCountries;
            }
        }
        return null;
    }

    /**
     * Returns null when nothing is loaded or no entry matches the dial code.
     */
    public PPCountriesResult.PPSupportedCountries findCountryByDialCode(int dialCode) {
        if (countriesResult == null) {
            return null;
        }
        // Dial code 1 is shared by several countries, so the "US" entry is preferred; if the list
        // has none, the general search below still runs.
        if (dialCode == 1) {
            for (PPCountriesResult.PPSupportedCountries supportedCountries : countriesResult.Data.SupportedCountries) {
                if (supportedCountries.getCode().equals("US")) {
                    return supportedCountries;
                }
            }
        }
        for (PPCountriesResult.PPSupportedCountries supportedCountries : countriesResult.Data.SupportedCountries) {
            // Matches the stored dialling string exactly, e.g. dial code 44 matches "+44".
            if (supportedCountries.getInternationalDiallingCode().equals("+" + dialCode)) {
                return supportedCountries;
            }
        }
        return null;
    }

    public void fetchCountries() {
        // Cancels any earlier fetch first, so only one task is tracked. The application context
        // keeps the task from holding the fragment's context.
        cancelCountriesTask();
        countriesTask = new GetCustomerCountriesTask(PPApplication.getContext());
        countriesTask.execute();
    }

    @Nullable
    public PPCountriesResult.PPSupportedCountries findDefaultCountry() {
        if (countriesResult == null) {
            return null;
        }
        for (PPCountriesResult.PPSupportedCountries supportedCountries : countriesResult.Data.SupportedCountries) {
            if (supportedCountries.getCode().equals(countriesResult.Data.DefaultCountryCode)) {
                return supportedCountries;
            }
        }
        return null;
    }

    @OnEditorAction({R.id.RegConfirmEditText, R.id.PPNextBtn})
    public boolean onEditorAction(int actionId) {
        // Until a country is known the action is consumed and ignored, so Done cannot submit
        // without a country.
        if (selectedCountry == null) {
            return true;
        }
        // Done and Next submit; any other action returns false and is left to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            confirmNumber();
            return true;
        }
        return false;
    }

    /**
     * The digit at the cursor goes through inputDigitAndRememberPosition, so getRememberedPosition
     * can later map the cursor into the formatted output; all other digits are fed plainly.
     */
    public String formatDigit(char digit, boolean isLast) {
        if (isLast) {
            return formatter.inputDigitAndRememberPosition(digit);
        } else {
            return formatter.inputDigit(digit);
        }
    }

    @Override
    public String getTrackingName() {
        return "Enter mobile number";
    }

    @Override
    public Presenter provideBoundPresenter() {
        return presenter;
    }

    @Override
    public boolean isFetchingCountries() {
        // True only while a task exists and its status is RUNNING; a queued or finished task reads
        // false.
        return countriesTask != null && countriesTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    @Override
    @Nullable
    public PPCountriesResult.PPSupportedCountries getSupportedCountries() {
        // Returns the selected country, which can be null before countries load.
        return selectedCountry;
    }

    @OnClick(R.id.FlagFrameLayout)
    public void onClickCountryFlag() {
        // The picker opens only after countries have loaded; earlier taps do nothing.
        if (countriesResult != null) {
            fragmentListener.openCountryPicker();
        }
    }

    /**
     * Requires countriesResult to be loaded whenever selectedCountry is set, because it loops over
     * that list. It marks only the chosen entry as selected, loads the flag, sets the flag's
     * content description, builds a formatter for the country's region and swaps in a fresh
     * watcher.
     */
    public void showSelectedCountry() {
        if (selectedCountry != null) {
            for (PPCountriesResult.PPSupportedCountries countries : countriesResult.Data.SupportedCountries) {
                countries.setSelected(false);
            }
            selectedCountry.setSelected(true);
            Picasso.with(PPApplication.getContext()).load(selectedCountry.getFlagHref()).into(mFlagImageView, null);
            mFlagImageView.setContentDescription(selectedCountry.getName());

            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            String mostLikelyRegion = selectedCountry.getCode();
            formatter = phoneUtil.getAsYouTypeFormatter(mostLikelyRegion);

            // Removing the old watcher first stops two watchers from formatting the same edit with
            // different formatters.
            if (numberWatcher != null) {
                mMobileNumberEditText.removeTextChangedListener(numberWatcher);
            }
            numberWatcher = new PPBaseTextWatcher() {

                private final PPRegisterMobileNumberFragment fragment = PPRegisterMobileNumberFragment.this;

                @Override
                public void afterTextChanged(Editable s) {
                    if (fragment.isFormatting) {
                        return;
                    }

                    int i = 0;
                    String formatted = null;

                    // Index of the character just before the cursor, which is the last character
                    // typed when typing at the end; a cursor at 0 gives -1, so no digit is marked.
                    int selectionStart = Selection.getSelectionEnd(s) - 1;
                    fragment.formatter.clear();

                    char nextChar = 0;
                    boolean shouldAddToPosition = false;
                    // Feeds non-separator characters (digits and dial symbols such as '+') one
                    // step behind, so a flag raised at the cursor index reaches that digit when it
                    // is fed; the final character is fed after the loop. For example, with "021"
                    // and the cursor at 3, selectionStart is 2, so '1' is fed with its position
                    // remembered.
                    for (i = 0; i < s.length(); ++i) {
                        char c = s.charAt(i);
                        if (PhoneNumberUtils.isNonSeparator(c)) {
                            if (nextChar != 0) {
                                formatted = fragment.formatDigit(nextChar, shouldAddToPosition);
                                shouldAddToPosition = false;
                            }
                            nextChar = c;
                        }
                        if (i == selectionStart) {
                            shouldAddToPosition = true;
                        }
                    }
                    if (nextChar != 0) {
                        formatted = fragment.formatDigit(nextChar, shouldAddToPosition);
                    }

                    // Formatted stays null when the field holds no non-separator characters, and
                    // then the text is left as it is.
                    if (formatted != null) {
                        // map the remembered cursor position onto the formatted output
                        int position = -1;

                        position = fragment.formatter.getRememberedPosition();
                        // replace fires this watcher again, so the flag makes that nested call
                        // return at once.
                        fragment.isFormatting = true;
                        s.replace(0, s.length(), formatted, 0, formatted.length());
                        // The cursor is restored only if the field holds exactly the formatted
                        // text after replace.
                        if (formatted.equals(s.toString())) {
                            Selection.setSelection(s, position);
                        }
                        fragment.isFormatting = false;
                    }

                    if (fragment.skipFormatting) {
                        // skip country detection; keep skipping until the field is emptied
                        fragment.skipFormatting = (s.length() != 0);
                        return;
                    }
                    // Detection runs only for numbers that start with '+'.
                    if (TextUtils.isEmpty(s.toString()) || s.charAt(0) != '+') {
                        return;
                    }
                    // detect the country from the international dialling code
                    String phone = s.toString();
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                    try {
                        // The unknown region "ZZ" makes the country code come from the
                        // international prefix alone.
                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse("+" + phone, "ZZ");
                        if (phoneNumber.getCountryCode() != 0) {
                            fragment.detectedCountry = fragment.findCountryByDialCode(phoneNumber.getCountryCode());
                        }
                        // Switching calls showSelectedCountry, which replaces this watcher and its
                        // formatter; the new one applies from the next edit on, and the text in
                        // the field stays as it is.
                        if (fragment.detectedCountry != fragment.selectedCountry && fragment.detectedCountry != null) {
                            fragment.selectedCountry = fragment.detectedCountry;
                            fragment.showSelectedCountry();
                        }
                    } catch (NumberParseException e) {
                        // ignored
                    }
                }
            };
            mMobileNumberEditText.addTextChangedListener(numberWatcher);
        }
    }

    @OnClick(R.id.PPNextBtn)
    public void confirmNumber() {
        // An empty field shows a validation error under the input and sends nothing.
        String mobileNumber = mMobileNumberEditText.getText().toString();
        if (PPTextUtils.isEmpty(mobileNumber)) {
            UIUtils.setValidationError(getString(R.string.won_mobile_number_error), mMobileNumberEditText, mMobileNumberContainer);
            return;
        }
        // Falls back to the server default, which can itself be null, in which case the request
        // carries no country code.
        if (selectedCountry == null) {
            selectedCountry = findDefaultCountry();
        }

        // Works directly on the presenter's state: it shows progress, drops any earlier request
        // and sets loading, which the countries task reads before hiding progress.
        presenter.view.showProgress();
        presenter.subscription.unsubscribe();
        presenter.loading = true;
        // Through the view this reads selectedCountry, as just resolved above.
        PPCountriesResult.PPSupportedCountries country = presenter.view.getSupportedCountries();
        String countryCode = null;
        if (country != null) {
            countryCode = country.getCode();
        }
        presenter.appModel.updateCountryAndMobile(countryCode, mobileNumber);
        CreateCustomer.Builder builder = presenter.createCustomerBuilder;
        builder.mobileNumber = mobileNumber;
        builder.countryCode = countryCode;
        // The result handler runs on the main thread, then BeginLoginIfRegistered maps it onward,
        // and the subscriber reports the outcome through the view methods below.
        Observable observable = new CreateCustomer(builder).createObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new RegisterMobileNumberPresenter.CreateCustomerResultHandler(presenter, mobileNumber, countryCode))
                .flatMap(new RegisterMobileNumberPresenter.BeginLoginIfRegistered(presenter))
                .observeOn(AndroidSchedulers.mainThread());
        RegisterMobileNumberView view = presenter.view;
        presenter.subscription = observable.subscribe(new RegisterMobileNumberPresenter.BeginLoginSubscriber(presenter, view, view));
    }

    @Override
    public void trackRegistrationConfirmed(String mobileNumber) {
        // Uses the injected tracker, while onResume uses the application's tracker.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Registration");
        builder.setAction("Registration confirmed");
        builder.setLabel(mobileNumber);
        tracker.track(builder.build());
    }

    public void showErrorDialog(@StringRes int resource) {
        String message = getString(resource);

        // Every error dialog here uses the same title string; only the message varies.
        JSATextDialog.DialogFragment f =
                JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(getString(R.string.won_error_message_title), message);

        PPUtils.showDialog(getActivity(), f);
    }

    @Override
    public void showErrorMessage(String message) {
        JSATextDialog.DialogFragment f =
                JSATextDialog.DialogFragment.newInstance(getString(R.string.won_error_message_title), message, null);

        PPUtils.showDialog(getActivity(), f);
    }

    @Override
    public void showInvalidNumber() {
        showErrorDialog(R.string.won_invalid_number);
    }

    @Override
    public void showCountryNotSupported() {
        showErrorDialog(R.string.won_sorry_country_not_supported);
    }

    @Override
    public void showGenericError() {
        showErrorDialog(R.string.won_error_generic);
    }

    @Override
    public void showVerifyScreen() {
        fragmentListener.showVerifyScreen();
    }

    @Override
    public void showProgress() {
        // getActivity is needed to hide the keyboard, so that step runs only while the fragment is
        // attached; the form and stepper are hidden either way.
        if (isAdded()) {
            PPUtils.hideKeyboard(getActivity());
        }
        mScrollView.setVisibility(View.INVISIBLE);
        mStepper.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mScrollView.setVisibility(View.VISIBLE);
        mStepper.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLogin(String loginToken) {
        fragmentListener.showLogin(loginToken);
    }

    @Override
    public void handleError(Throwable t) {
        errorHandler.handleError(t);
    }

    /**
     * Resolves its URL once, at construction, from the link type; a tap opens it with ACTION_VIEW.
     */
    public static class ExternalBrowserSpan extends ClickableSpan {

        public final Uri uri;

        public final Context context;

        public ExternalBrowserSpan(Context context, String linkType) {
            this.context = context;
            uri = Uri.parse(PPApplicationModel.buildWebsiteUrl(linkType));
        }

        @Override
        public void onClick(View widget) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Uses the context captured when the span was built in onCreateView.
            context.startActivity(browserIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link styling from super but removes the underline.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Implemented by the host activity, which handles navigation, country picking and message
     * dialogs for this screen.
     */
    public interface RegisterFragmentListener {

        void onCountriesFetchFailed();

        void onCountriesLoaded(PPCountriesResult countries);

        void openCountryPicker();

        void showLogin(String loginToken);

        void showTextMessage(String title, String description);

        void showLinkDialog(String title, String description, String moreText, String moreUrl);

        void showVerifyScreen();
    }

    /**
     * An inner class, so it reads and writes the fragment's fields directly; errors reported
     * through the base task go to messagePresenter.
     */
    public class GetCustomerCountriesTask extends PPServerRequestAsyncTask<PPFetchCustomerCountriesJob.PPCustomerCountriesResult> {

        public GetCustomerCountriesTask(Context context) {
            super(new PPFetchCustomerCountriesJob(), context, messagePresenter);
        }

        @Override
        public boolean isRequestSuccessful(PPFetchCustomerCountriesJob.PPCustomerCountriesResult result) {
            return result.wasApiRequestSuccessful();
        }

        @Override
        public boolean onResultReceived(PPFetchCustomerCountriesJob.PPCustomerCountriesResult result) {
            fragmentListener.onCountriesFetchFailed();
            return true;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the form behind the progress bar for the length of the fetch.
            showProgress();
        }

        @Override
        public void onPostExecute(PPFetchCustomerCountriesJob.PPCustomerCountriesResult result) {
            // On success the result is stored before findDefaultCountry, which needs it, and the
            // default flag shows before the user's own country is resolved.
            super.onPostExecute(result);
            if (result.wasApiRequestSuccessful()) {
                countriesResult = result;
                PPCountriesResult.PPSupportedCountries defaultSupportedCountry = findDefaultCountry();
                Picasso.with(PPApplication.getContext()).load(defaultSupportedCountry.getFlagHref()).into(mFlagImageView, null);
                fragmentListener.onCountriesLoaded(result.Data);
                if (PPApplication.getAppModel().getUserCountryCode() != null) {
                    // If the stored country code is not in the list, selectedCountry becomes null
                    // and showSelectedCountry does nothing.
                    selectedCountry = findCountryByCode(PPApplication.getAppModel().getUserCountryCode());
                } else {
                    selectedCountry = findDefaultCountry();
                }
                showSelectedCountry();
                if (!hasPrefilledNumber) {
                    if (mMobileNumberEditText.requestFocus()) {
                        PPUtils.toggleKeyboard(getActivity());
                    }
                }
            }
            // Cleared first, so isFetchingCountries reads false below. The form reappears only when no
            // create-customer request is busy.
            countriesTask = null;
            //show input mobileNumber screen only if no pending requests
            if (!presenter.loading && !presenter.view.isFetchingCountries()) {
                presenter.view.hideProgress();
            }
        }
    }

    /**
     * Shows dialogs itself on the fragment's activity, which must be a PPActivateFragmentActivity,
     * instead of passing them to the host listener.
     */
    static class DialogMessagePresenter extends PPMessagePresenter {

        public PPRegisterMobileNumberFragment fragment;

        public DialogMessagePresenter(final PPRegisterMobileNumberFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void showErrorWithDetails(String title, String message, String moreText, String moreUrl) {
            // isAdded is checked first so getActivity is not null when isFinishing is read.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                JSATextDialog.DialogFragment.newInstance(title, message, new PPMoreLinkDialogConfigurator(moreText, moreUrl))
                        .showInternal((PPActivateFragmentActivity)fragment.getActivity(), true, true);
            }
        }

        @Override
        public void showMessage(String title, String description) {
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                JSATextDialog.DialogFragment.newInstanceWithoutConfigurator(title, description)
                        .showWithCallback((PPActivateFragmentActivity) fragment.getActivity());
            }
        }
    }
}
