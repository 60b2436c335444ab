/*
 * Collects a new user's first name, last name and email, checks them on the device, then submits
 * them through two chained server requests: an email check and, if the server accepts the address,
 * the registration itself. Fields are validated when they lose focus, on the keyboard's next and
 * done actions, and on the register button; validation state 1 marks a field that passed. A bound
 * RegistrationHintPresenter can supply hint data that prefills empty fields, after the user
 * answers a dialog whose result goes back through handleHintPermission. The two task references
 * are shared state: showProgress and hideProgress consult them, each task clears its own reference
 * when it finishes, and onDestroyView cancels both. Outcomes reach the host activity through
 * FragmentListener and through dialogs shown with the activity as callback.
 */
package com.mellerex.android.pp.ui.register;

import android.app.PendingIntent;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.model.RegistrationHintResult;
import com.mellerex.android.pp.server.job.PPCheckEmailAddressJob;
import com.mellerex.android.pp.server.job.PPRegisterInfoJob;
import com.mellerex.android.pp.ui.PPActivateFragmentActivity;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.register.hints.RegistrationHintPresenter;
import com.mellerex.android.pp.ui.register.hints.RegistrationHintView;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.ErrorClearingTextWatcher;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.UIUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.dialog.JSADialog;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * This fragment lets the user enter their name and email address to register.
 */
public class PPRegisterInfoFragment extends BasePresenterFragment implements RegistrationHintView
{
    public static final int DEFAULT_INDEX = 0;

    @Inject
    public PPApplicationModel applicationModel;

    @Inject
    public RegistrationHintPresenter hintPresenter;

    @Inject
    public Tracker tracker;

    @BindViews({R.id.first_name_edittext, R.id.last_name_edittext, R.id.email_edittext})
    public List<ValidationEditText> mInputs;

    @BindView(R.id.first_name_edittext)
    public ValidationEditText mFirstNameEditText;

    @BindView(R.id.last_name_edittext)
    public ValidationEditText mLastNameEditText;

    @BindView(R.id.email_edittext)
    public ValidationEditText mEmailEditText;

    @BindView(R.id.first_name_container)
    public TextInputLayout mFirstNameContainer;

    @BindView(R.id.last_name_container)
    public TextInputLayout mLastNameContainer;

    @BindView(R.id.email_container)
    public TextInputLayout mEmailContainer;

    @BindView(R.id.scrollview)
    public ScrollView mScrollView;

    @BindView(R.id.stepper)
    public ViewGroup mStepper;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.msg_textview)
    public TextView mMessageTextView;

    @BindView(R.id.focus_consuming_edittext)
    public View mFocusConsumingEditText;

    /**
     * Host activity, set in onActivityCreated only when it implements FragmentListener; otherwise
     * it stays null.
     */
    public FragmentListener listener;
    /**
     * Running registration request or null; created by CheckEmailTask once the email is accepted,
     * cleared by its own onPostExecute or by cancelRegisterInfoTask.
     */
    public RegisterInfoTask registerInfoTask;
    /**
     * Running email check or null; created by register and cleared by its own onPostExecute or by
     * cancelCheckEmailTask.
     */
    public CheckEmailTask checkEmailTask;
    /**
     * Set only after the views are bound and validation is wired; until then showHintResult stores
     * a hint without applying it.
     */
    public boolean initialized;

    /**
     * the most recent hint received from the presenter
     */
    public RegistrationHintResult.Data hintData = null;

    /**
     * this is where after we receive the result of the permission request we need to act
     */
    public static void handleHintPermission(PPRegisterInfoFragment fragment, boolean granted)
    {
        // Sends the user's single answer to the presenter's permission stream and then completes
        // that stream.
        RegistrationHintPresenter presenter = fragment.hintPresenter;
        presenter.permissionSubscriber.onNext(granted);
        presenter.permissionSubscriber.onCompleted();
        // A grant is remembered, so later hints skip the prompt. The analytics event below is sent
        // in both cases, labelled "granted" or "denied".
        if (granted)
        {
            presenter.appModel.enableGoogleRegistrationHints();
        }

        Tracker tracker = fragment.tracker;
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
        eventBuilder.setCategory("Registration");
        eventBuilder.setAction("Registration hints permission");
        eventBuilder.setLabel(granted ? "granted" : "denied");
        tracker.track(eventBuilder.build());
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public PPRegisterInfoFragment()
    {
    }

    /**
     * Callbacks the host activity implements: back navigation, registration result codes 0 and 2,
     * and the hint picker intent from the presenter.
     */
    public interface FragmentListener
    {
        void onRegistrationComplete();

        void showRegistrationLink(String linkTitle, String linkMessage, String linkURI);

        void onBackPressed();

        /**
         * Fires the given pending intent.
         */
        void launchPendingIntent(PendingIntent intent);
    }

    /**
     * @return The arguments bundle for {@link PPRegisterInfoJob}
     */
    private static Bundle createRegisterInfoBundle(String firstName, String lastName,
                                                   String contactNumber, String registrationToken)
    {
        // The keys must match what PPRegisterInfoJob reads; contactNumber goes under the email key
        // and receives the email address passed in by CheckEmailTask.
        Bundle arguments = new Bundle();
        arguments.putString("extra_first_name", firstName);
        arguments.putString("extra_last_name", lastName);
        arguments.putString("extra_email", contactNumber);
        arguments.putString("extra_registration", registrationToken);

        return arguments;
    }

    /**
     * @return The arguments bundle for {@link PPCheckEmailAddressJob}
     */
    private static Bundle createCheckEmailBundle(String emailAddress)
    {
        // Only the email address is sent for the check; the names are kept on the task instead.
        Bundle arguments = new Bundle();
        arguments.putString("extra_email_address", emailAddress);

        return arguments;
    }

    @Override
    public Presenter provideBoundPresenter()
    {
        // Returns the injected hint presenter, so the result is null if called before injection in
        // onActivityCreated.
        return hintPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_register_info, container, false);
    }

    @Override
    public String getTrackingName()
    {
        return "Register new user";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // Injection runs first so applicationModel, hintPresenter and tracker are set before the
        // superclass call and everything after it.
        this.getComponent(ActivityComponent.class).injectRegisterInfoFragment(this);

        super.onActivityCreated(savedInstanceState);
        // Retain the instance so running tasks survive configuration changes
        super.setRetainInstance(true);

        if (getActivity() instanceof FragmentListener)
            listener = (FragmentListener) getActivity();

        // Bind fields to root view
        ButterKnife.bind(this, getView());

        // Setup validation
        setupValidation(mFirstNameEditText);
        // Must run after binding, because getInputLayout matches each field against the bound
        // views.
        setupValidation(mLastNameEditText);
        setupValidation(mEmailEditText);

        // Only from here on can showHintResult touch the views.
        initialized = true;

        if (savedInstanceState == null)
        {
            // Hints are requested only on first creation; when restoring from saved state no new
            // subscription is made here.
            hintPresenter.subscribeToHints();
        }
    }

    @OnClick(R.id.back_button)
    public void onClickBack()
    {
        // The keyboard is hidden before navigation is handed to the host.
        PPUtils.hideKeyboard(getActivity());
        listener.onBackPressed();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The instance is retained across configuration changes but its views are not, so pending
        // tasks are cancelled along with the views they would update.
        cancelRegisterInfoTask();
        cancelCheckEmailTask();
    }

    @Override
    public void showProgress()
    {
        // isAdded guards getActivity, which is null once detached; the visibility changes below
        // run either way.
        if (isAdded())
            PPUtils.hideKeyboard(getActivity());

        mScrollView.setVisibility(View.INVISIBLE);
        mStepper.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hide the progress bar unless a task is still running
     */
    @Override
    public void hideProgress()
    {
        // The non-short-circuit | evaluates both checks; either task running keeps the progress
        // bar up. AsyncTask still reports RUNNING while onPostExecute runs, which is why each task
        // nulls its own reference before calling this; otherwise the finishing task would keep the
        // progress bar visible.
        boolean isWorking = (registerInfoTask != null && registerInfoTask.getStatus() == AsyncTask.Status.RUNNING)
                | (checkEmailTask != null && checkEmailTask.getStatus() == AsyncTask.Status.RUNNING);

        if (!isWorking)
        {
            mScrollView.setVisibility(View.VISIBLE);
            mStepper.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showHintResult(RegistrationHintResult.Data result) {
        // The hint is kept even when the views are not ready to receive it.
        this.hintData = result;
        if (!isAdded() || !initialized)
            return;
        prefillIfEmpty();
    }

    @Override
    public void showPermissionRequest() {
        // Every way out of the dialog reports an answer: allow gives true, and both deny and
        // cancel give false.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.dialog_registration_hints_title);
        dialog.setMessage(R.string.dialog_registration_hints_message);
        dialog.setPositiveButton(R.string.dialog_registration_hints_allow, (dialog1, which) -> handleHintPermission(PPRegisterInfoFragment.this, true ) );
        dialog.setNegativeButton(R.string.dialog_registration_hints_deny, (dialog1, which) -> handleHintPermission(PPRegisterInfoFragment.this, false) );
        dialog.setOnCancelListener(dialog1 -> handleHintPermission(PPRegisterInfoFragment.this, false));
        dialog.show();
    }

    @Override
    public void launchHintPicker(PendingIntent intent) {
        // The host activity fires the picker intent.
        listener.launchPendingIntent(intent);
    }

    /**
     * Prefills the edit text if empty and focuses/hides keyboard depending on pre-fill or not.
     */
    private void prefillIfEmpty(){
        // A field with no hint value gets null, and prefillField writes only into a field that is
        // still empty.
        prefillField(mFirstNameEditText, hintData != null && hintData.hasFirstName() ? hintData.FirstName : null);
        prefillField(mLastNameEditText, hintData != null && hintData.hasLastName() ? hintData.LastName : null);
        prefillField(mEmailEditText, hintData != null && hintData.hasEmail() ? hintData.Email : null);

        if (hintData != null && hintData.hasDescription()){
            mMessageTextView.setText(hintData.Description);
        }

        // If all three fields are still empty after prefilling, the keyboard opens on first name;
        // if any holds text, focus moves to the hidden view and the keyboard is hidden.
        if (PPTextUtils.isEmpty(mFirstNameEditText.getText()) &&
                PPTextUtils.isEmpty(mLastNameEditText.getText()) &&
                PPTextUtils.isEmpty(mEmailEditText.getText())){

            // we know there is a first name field so we go to it
            mFirstNameEditText.requestFocus();
            // getSystemService can return null, so the keyboard call is guarded.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mFirstNameEditText, InputMethodManager.SHOW_IMPLICIT);
            }

        } else {
            // a weird fake EditText created solely to consume Android focus to keep focus away from the visible fields
            mFocusConsumingEditText.requestFocus();
            PPUtils.hideKeyboard(getActivity());
        }
    }

    /**
     * Pre-fill the field but validate and put in validated state, if it's valid
     */
    public void prefillField(ValidationEditText inputField, String value)
    {
        // Text the user has already typed is never overwritten.
        if (PPTextUtils.isEmpty(inputField.getText()))
        {
            inputField.setText(value);
            // Validation is silent here, so an invalid prefilled value stays in the default state
            // instead of showing an error before the user acts.
            if (validateField(inputField, false))
                inputField.setValidationState(1); // validated
        }
    }

    @OnClick(R.id.register_button)
    public void register()
    {
        // Custom validation flow, if any field is focused and its content is invalid with focus changing
        View currentFocus = getActivity().getCurrentFocus();
        // While focus is in a field that has a following input field, the button works like next:
        // the focused field is validated, focus moves on, and submission waits for a later press.
        // Full validation runs only when focus is on the last field or outside the inputs.
        if (currentFocus != null && validateAndMoveFocus(currentFocus))
            return; // Do not continue

        // Validate everything
        boolean isValid = true;
        // Every field is validated even after one fails, so each invalid field shows its error at
        // once.
        for (ValidationEditText input : mInputs)
            if (!validateField(input, true))
                isValid = false;

        if (!isValid)
            return; // Do not continue

        // An earlier email check still running is cancelled, so only the new check's result can
        // start registration.
        cancelCheckEmailTask();
        checkEmailTask = new CheckEmailTask(getActivity(),
                mEmailEditText.getText().toString(),
                mFirstNameEditText.getText().toString(),
                mLastNameEditText.getText().toString());
        // The flow continues in CheckEmailTask.onPostExecute, which starts RegisterInfoTask when
        // the server accepts the address.
        checkEmailTask.execute();
    }

    /**
     * @param currentFocus focused view
     * @return true if there is next focus view and this is input, false otherwise
     */
    public boolean validateAndMoveFocus(View currentFocus)
    {
        // An unset next-focus id is View.NO_ID, for which findViewById returns null, ending the
        // chain.
        final View nextFocusView = getView().findViewById(currentFocus.getNextFocusDownId());
        if (nextFocusView != null && currentFocus instanceof ValidationEditText && nextFocusView instanceof ValidationEditText)
        {
            ValidationEditText currentInputField = (ValidationEditText) currentFocus;
            ValidationEditText inputField = (ValidationEditText) nextFocusView;
            // Returns true even when validation fails, so register stops and the error stays on
            // the focused field. Example: focus on first name, which is valid, and last name is
            // already in state 1, so the call recurses from last name; it validates, email is not
            // in state 1, so email gets focus and true is returned.
            if (validateField(currentInputField, true))
            {
                // When validation passed and the next item is already validated, validate and move further
                if (inputField.getValidationState() == 1)
                    return validateAndMoveFocus(nextFocusView);
                else
                    nextFocusView.requestFocus();
            }

            return true;
        }
        else
            return false;
    }

    /////////////////////////////// VALIDATION ///////////////////////////////
    public class ValidateOnFocusChangeListener implements View.OnFocusChangeListener
    {
        /**
         * Each field gets its own listener; the field it validates is fixed here rather than taken
         * from the view passed to onFocusChange.
         */
        public final ValidationEditText mInputField;

        public ValidateOnFocusChangeListener(@NonNull ValidationEditText inputField)
        {
            mInputField = inputField;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // Gaining focus drops the validated look so the field is edited in its default state;
            // losing focus checks the field silently and marks it validated only if it passes,
            // never showing an error.
            if (hasFocus) // The view is focused
            {
                // Reset a validated field to the default state
                if (mInputField.getValidationState() == 1)
                    mInputField.setValidationState(0);
            }
            else // Focus lost
            {
                if (validateField(mInputField, false))
                    mInputField.setValidationState(1);
            }
        }
    }

    /**
     * Setup default validation for the input field
     */
    public void setupValidation(ValidationEditText inputField)
    {
        // Only the three bound fields can be passed, because getInputLayout throws for any other
        // view.
        TextInputLayout inputLayout = getInputLayout(inputField);
        inputField.addTextChangedListener(new ErrorClearingTextWatcher(inputField, inputLayout));
        inputField.setOnEditorActionListener(editorActionListener);
        inputField.setOnFocusChangeListener(new ValidateOnFocusChangeListener(inputField));
    }

    /**
     * Get corresponding TextInputLayout related to text field
     */
    public TextInputLayout getInputLayout(ValidationEditText inputField)
    {
        TextInputLayout inputLayout;
        // Matching is by reference against the bound views, not by id.
        if (inputField == mFirstNameEditText)
            inputLayout = mFirstNameContainer;
        else if (inputField == mLastNameEditText)
            inputLayout = mLastNameContainer;
        else if (inputField == mEmailEditText)
            inputLayout = mEmailContainer;
        else
            throw new AssertionError("Unexpected input field.");

        return inputLayout;
    }

    /**
     * @param setError Whether the method should set error to the text field if it is invalid
     * @return Whether the field is valid
     */
    public boolean validateField(ValidationEditText inputField, boolean setError)
    {
        String value = inputField.getText().toString();

        // errorId 0 means no error; any string resource id marks a failure. Emptiness is checked
        // first, so an empty email gets the empty message rather than the format one.
        int errorId = 0;
        if (PPTextUtils.isEmpty(value))
        {
            if (inputField == mFirstNameEditText)
                errorId = R.string.inputvalidation_firstname_empty;
            else if (inputField == mLastNameEditText)
                errorId = R.string.inputvalidation_lastname_empty;
            else if (inputField == mEmailEditText)
                errorId = R.string.inputvalidation_email_empty;
            else
                errorId = R.string.unknown_error;
        }
        else if (inputField == mEmailEditText && !value.matches(Patterns.EMAIL_ADDRESS.pattern()))
        {
            // String.matches requires the whole text to match the email pattern, not just part of
            // it.
            errorId = R.string.inputvalidation_email_error;
        }

        // handle validation state and error if any
        boolean isFieldValid = errorId == 0;
        // With setError false the result is returned without touching the UI, which the focus and
        // prefill paths rely on.
        if (!isFieldValid && setError)
            UIUtils.setValidationError(getString(errorId),
                    inputField, getInputLayout(inputField));

        return isFieldValid;
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // Returning true on an invalid field consumes the next action so focus stays;
            // returning false lets the keyboard's default action move focus on.
            if (actionId == EditorInfo.IME_ACTION_NEXT)
            {
                // Show an error if the field is invalid
                ValidationEditText inputField = (ValidationEditText) v;
                if (!validateField(inputField, true))
                    return true;
            }
            // Done runs register, which does its own validation and may only move focus instead of
            // submitting.
            if (actionId == EditorInfo.IME_ACTION_DONE)
                register(); // Validation will be done on next step
            return false;
        }
    };

    /////////////////////////////// ASYNC TASKS ///////////////////////////////
    public class RegisterInfoTask extends PPServerRequestAsyncTask<PPRegisterInfoJob.PPRegisterInfoResult>
    {
        /**
         * Errors from the request are reported through messagePresenter, which is handed to the
         * base task.
         */
        public RegisterInfoTask(Context context, String firstName, String lastName,
                                String contactNumber, String registrationToken)
        {
            super(new PPRegisterInfoJob(), context, createRegisterInfoBundle(
                    firstName, lastName, contactNumber, registrationToken), messagePresenter);
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            // The keyboard is hidden only while attached; showProgress runs regardless and checks
            // attachment itself.
            if (isAdded())
                PPUtils.hideKeyboard(getActivity());
            showProgress();
        }

        @Override
        public void onPostExecute(@NonNull final PPRegisterInfoJob.PPRegisterInfoResult result)
        {
            // When detached, the result is dropped before the base class sees it, and
            // registerInfoTask stays set.
            if (!isAdded())
                return;

            super.onPostExecute(result);
            registerInfoTask = null;

            // Only a successful request reaches the result-code switch. A failed request hides the
            // progress bar before returning.
            if (!result.wasServerRequestSuccessful())
            {
                hideProgress();
                return;
            }

            // Every handled code except 0 hides the progress bar; code 0 leaves it up while the
            // host takes over, and an unlisted code leaves the screen unchanged.
            switch (result.Data.ResultCode)
            {
                case 0:
                {
                    HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
                    eventBuilder.setCategory("Registration");
                    eventBuilder.setAction("Registration confirmed");
                    tracker.track(eventBuilder.build());
                    // The anticipated payment values are stored before the host is told
                    // registration is complete.
                    applicationModel.setRegistrationAnticipation(result.Data.AnticipatedPaymentToken, result.Data.AnticipatedPaymentMerchantId);
                    listener.onRegistrationComplete();

                    break;
                }
                case 3:
                {
                    hideProgress();
                    JSADialog.DialogFragment errorDialog = JSATextDialog.DialogFragment
                            .newInstanceWithoutConfigurator(appContext.getString(R.string.dialog_title_error),
                                    appContext.getString(R.string.dialog_message_registration_expired));
                    // The dialog id comes back to the activity through showWithCallback, so the
                    // host can tell this dialog apart from the one using 503.
                    errorDialog.setDialogId(500);
                    errorDialog.showWithCallback((PPActivateFragmentActivity) getActivity());

                    break;
                }
                case 4:
                {
                    hideProgress();
                    JSADialog.DialogFragment errorDialog = JSATextDialog.DialogFragment
                            .newInstanceWithoutConfigurator(appContext.getString(R.string.dialog_title_error),
                                    appContext.getString(R.string.dialog_message_already_validated));
                    errorDialog.setDialogId(503);
                    errorDialog.showWithCallback((PPActivateFragmentActivity) getActivity());

                    break;
                }
                case 2:
                {
                    hideProgress();
                    listener.showRegistrationLink(result.Data.LinkTitle, result.Data.LinkMessage, result.Data.LinkUri);

                    // The email field is cleared and refocused after the link is shown, ready for
                    // a different address.
                    mEmailEditText.setText(null);
                    mEmailEditText.requestFocus();

                    break;
                }
                case 1:
                {
                    hideProgress();
                    JSADialog.DialogFragment errorDialog = JSATextDialog.DialogFragment
                            .newInstanceWithoutConfigurator(appContext.getString(R.string.dialog_title_error),
                                    appContext.getString(R.string.dialog_message_registration_account_creation_error));
                    // Unlike the two dialogs above, this one has no dialog id set.
                    errorDialog.showWithCallback((PPActivateFragmentActivity) getActivity());
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
    }

    public class CheckEmailTask extends PPServerRequestAsyncTask<PPCheckEmailAddressJob.PPCheckEmailResult>
    {
        /**
         * Kept only to be forwarded to RegisterInfoTask; the request for the check carries just
         * the email.
         */
        public String email;
        public String firstName;
        public String lastName;

        public CheckEmailTask(Context context, String email, String firstName, String lastName)
        {
            super(new PPCheckEmailAddressJob(), context, createCheckEmailBundle(email), messagePresenter);
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            showProgress();
        }

        @Override
        public void onPostExecute(@NonNull final PPCheckEmailAddressJob.PPCheckEmailResult result)
        {
            super.onPostExecute(result);
            checkEmailTask = null;

            if (!result.wasServerRequestSuccessful())
            {
                hideProgress();
                return;
            }

            // The registration token comes from PPApplication.getAppModel(), not from the injected
            // applicationModel field.
            if (result.Data.isValidEmail())
            {
                // A registration still running is cancelled first; the new task's onPreExecute
                // shows progress again, so the screen stays busy across both requests.
                cancelRegisterInfoTask();
                registerInfoTask = new RegisterInfoTask(getActivity(), firstName, lastName, email,
                        PPApplication.getAppModel().getRegistrationToken());
                registerInfoTask.execute();
            }
            else
            {
                hideProgress();

                String explanation = result.Data.Explanation;
                // With no explanation the address is rejected silently: progress is hidden but no
                // error or dialog appears.
                if (explanation != null && !explanation.equals(""))
                {
                    UIUtils.setValidationError(explanation, mEmailEditText, mEmailContainer);

                    String suggestedCorrection = result.Data.SuggestedCorrection;
                    String message = explanation;
                    // Example: explanation "A" and correction "B" give the dialog text "A. B"; an
                    // empty or null correction leaves just "A".
                    if (suggestedCorrection != null && !suggestedCorrection.equals(""))
                        message += ". " + suggestedCorrection;

                    JSADialog.DialogFragment errorDialog = JSATextDialog.DialogFragment
                            .newInstanceWithoutConfigurator(appContext.getString(R.string.inputvalidation_invalidemail_error_title), message);
                    errorDialog.showWithoutCallback(getActivity());
                }
            }
        }
    }

    public void cancelRegisterInfoTask()
    {
        // cancel(true) may interrupt the worker thread, but only a running task is cancelled; the
        // reference is dropped in every case.
        if (registerInfoTask != null && registerInfoTask.getStatus() == AsyncTask.Status.RUNNING)
            registerInfoTask.cancel(true);
        registerInfoTask = null;
    }

    public void cancelCheckEmailTask()
    {
        // Same rule as cancelRegisterInfoTask, applied to the email check.
        if (checkEmailTask != null && checkEmailTask.getStatus() == AsyncTask.Status.RUNNING)
            checkEmailTask.cancel(true);
        checkEmailTask = null;
    }

    /////////////////////////////// CALLBACKS ///////////////////////////////
    public PPMessagePresenter messagePresenter = new PPMessagePresenter()
    {
        // Created with the fragment and passed to the base class of both tasks.
        @Override
        public void showErrorWithDetails(String title, final String message, final String linkTitle, final String link)
        {
            // Dialogs are skipped when the fragment is detached or the activity is finishing,
            // since there is then nothing to show them on.
            if (isAdded() && !getActivity().isFinishing())
                JSATextDialog.DialogFragment
                        .newInstance(title, message, new PPMoreLinkDialogConfigurator(linkTitle, link))
                        .showInternal((PPActivateFragmentActivity) getActivity(), true, true);
        }

        @Override
        public void showMessage(String title, final String message)
        {
            // The plain message dialog uses the activity as callback, like the result-code
            // dialogs.
            if (isAdded() && !getActivity().isFinishing())
                JSATextDialog.DialogFragment
                        .newInstanceWithoutConfigurator(title, message)
                        .showWithCallback((PPActivateFragmentActivity) getActivity());
        }
    };
}
