/*
 * Fragment base for entering or editing a New Zealand bank account held in four numeric fields,
 * plus an account name and a nickname. onCreateView inflates and binds the views.
 * onActivityCreated then injects resourceHelper, takes the host activity as FragmentListener,
 * prefills from paymentMethod and wires the listeners. The four number fields and the account name
 * are chained by integer tags 1 to 5: CustomTextWatcher pushes overflow into the next tag, and
 * keyListener steps back on delete. Every edit calls updateDirtyState, which compares the text
 * with paymentMethod and toggles save through the listener. validateField checks length and digits
 * and reports errors through showFieldError.
 */
package com.mellerex.android.pp.ui.payment.nzbank;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.ErrorClearingTextWatcher;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public abstract class PPPaymentNZBankBaseFragment extends PPTrackedFragment {
    public static final int ZERO = 0;
    /**
     * Injected in onActivityCreated before it is used there to fetch the nickname hint text.
     */
    @Inject
    public ResourceHelper resourceHelper;
    @BindView(R.id.payment_nz_bank)
    public ImageView mBankType;
    @BindView(R.id.fragment_nz_payment_account_numbers_layout)
    public View mNumberFieldLayout;
    @BindView(R.id.number_field_1)
    public ValidationEditText mNumberField1;
    @BindView(R.id.number_field_2)
    public ValidationEditText mNumberField2;
    @BindView(R.id.number_field_3)
    public ValidationEditText mNumberField3;
    @BindView(R.id.number_field_4)
    public ValidationEditText mNumberField4;
    @BindView(R.id.fragment_nz_bank_account_error_footer)
    public TextView mAccountNumberErrorFooter;
    @BindView(R.id.payment_help_text)
    public TextView mHelpTextView;
    @BindView(R.id.payment_account_name_container)
    public TextInputLayout mAccountNameContainer;
    @BindView(R.id.payment_account_name)
    public ValidationEditText mAccountNameEditText;
    @BindView(R.id.fragment_cc_nickname_container)
    public TextInputLayout mNickanemContainer;
    @BindView(R.id.fragment_cc_nickname)
    public ValidationEditText mNicknameEditText;

    @BindView(R.id.payment_nn_hint)
    public TextView mNicknameHint;
    /**
     * REGISTER makes preferred start false and save always enabled. Any other state reads
     * paymentMethod.IsPreferred, so paymentMethod must be set before onActivityCreated.
     */
    public State state;
    public FragmentListener listener;
    public Long paymentMethodId;
    /**
     * Null for a new method. When set, it supplies the prefill values and the baseline that
     * updateDirtyState compares against.
     */
    public PPPaymentMethod paymentMethod;
    /**
     * On IME Next, validateField runs without a dialog. A non-null result returns false, so the
     * default focus move happens. A null result returns true, consuming the action and keeping
     * focus on the invalid field. The account name field always passes, because validateField
     * returns its text unchecked.
     */
    public TextView.OnEditorActionListener editorActionListener = (textView, actionId, keyEvent) -> {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (validateField((EditText) textView, false) != null) {
            } else {
                return true;
            }
        }
        return false;
    };
    /**
     * Attached only to number fields 2 to 4. For example, pressing delete in an empty field 3 (tag
     * 3) finds the field tagged 2, puts the cursor at its end and focuses it. Returning true
     * consumes that key press.
     */
    public View.OnKeyListener keyListener = (view, keyCode, event) -> {
        int length = ((EditText) view).getText().length();
        boolean isDeleteKey = event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL;

        // The first field has no previous tag to move to.
        boolean isFirst = view == mNumberField1;
        if (isDeleteKey && length == 0 && !isFirst) {
            // Deleting in an empty field moves focus back to the previous field
            int tag = (Integer) view.getTag();
            View previousView = null;
            for (View field : this.validationFields) {
                if ((Integer) field.getTag() == tag - 1) {
                    previousView = field;
                    break;
                }
            }
            EditText editTextPrev = (EditText) previousView;
            // Placing the cursor at the end lets the next delete remove the last digit of the
            // previous field.
            editTextPrev.setSelection(editTextPrev.length());
            editTextPrev.requestFocus();
            return true;
        } else {
            return false;
        }
    };
    public boolean detailsChanged;
    public boolean nicknameChanged;
    /**
     * Set when preferred differs from the model, but it does not feed into save enabling.
     */
    public boolean preferenceChanged;
    /**
     * The preference shown on screen: false when registering, otherwise copied from paymentMethod
     * in onActivityCreated.
     */
    public boolean preferred;
    /**
     * Fields in tag order 1 to 5. It stays null until onActivityCreated, and the neighbour lookups
     * and validation-state updates iterate over it.
     */
    public List<ValidationEditText> validationFields;

    /**
     * Recomputes the three flags from scratch on each call. With no paymentMethod, all of them
     * stay false.
     */
    public final void updateDirtyState() {
        detailsChanged = false;
        nicknameChanged = false;
        preferenceChanged = false;
        if (paymentMethod != null) {
            // String.equals against the model value, so a null model field always counts as
            // changed when compared with the field text.
            if (!mNumberField1.getText().toString().equals(paymentMethod.getField1()) ||
                    !mNumberField2.getText().toString().equals(paymentMethod.getField2()) ||
                    !mNumberField3.getText().toString().equals(paymentMethod.getField3()) ||
                    !mNumberField4.getText().toString().equals(paymentMethod.getField4())) {
                detailsChanged = true;
            }
            if (!mAccountNameEditText.getText().toString().equals(paymentMethod.AccountName)) {
                detailsChanged = true;
            }
            if (!mNicknameEditText.getText().toString().equals(paymentMethod.Nickname)) {
                nicknameChanged = true;
            }
            if (preferred != paymentMethod.IsPreferred()) {
                preferenceChanged = true;
            }
        }

        // While updating, save turns on only when the details or the nickname differ; a preference
        // change alone does not enable it. In every other state, save is always enabled.
        if (state == State.UPDATE) {
            listener.setSaveEnabled(detailsChanged || nicknameChanged);
        } else {
            listener.setSaveEnabled(true);
        }
    }

    /**
     * Locks the account number and account name but leaves the nickname editable. This
     * dereferences paymentMethod, so it must be non-null.
     */
    public final void disableEditing() {
        mNumberField1.setEnabled(false);
        mNumberField2.setEnabled(false);
        mNumberField3.setEnabled(false);
        mNumberField4.setEnabled(false);
        mAccountNameEditText.setEnabled(false);

        // Taps on the number area show the lock reason only when paymentMethod reports one.
        if(paymentMethod.hasMajorEditingDisabledReason()) {
            mNumberFieldLayout.setOnClickListener(v -> listener.showLockedMessage(paymentMethod.IsMajorEditingLockedReasonTitle, paymentMethod.IsMajorEditingLockedReasonMessage));
        }
    }

    public final Integer getPaymentIndex() {
        return paymentMethod != null ? paymentMethod.Index : null;
    }

    /**
     * Called after every number-field text change, and on any focus change of field 1 while it
     * holds exactly 2 characters.
     */
    public abstract void onNumberFieldFilled();

    /**
     * Optionally shows a dialog with the title, then shows the message either inline on
     * inputInputLayout or, when that is null, in the shared footer under the account number.
     */
    public final void showFieldError(@StringRes int errorTitleRes, @StringRes int errorMessageRes,
                                  @NonNull ValidationEditText field, @Nullable TextInputLayout inputInputLayout,
                                  boolean showDialog) {
        String errorMessage = getString(errorMessageRes);
        if (showDialog) {
            listener.showLockedMessage(getString(errorTitleRes), errorMessage);
        }
        if (inputInputLayout == null) {
            updateValidationState(errorMessage, field);
        } else {
            UIUtils.setValidationError(errorMessage, field, inputInputLayout);
        }
    }

    /**
     * A non-empty message shows the footer, marks only the given field with validation state 2,
     * and puts the error background on all five fields. A null or empty message hides the footer
     * and resets every field to state 0. The number watchers call this with null to clear errors
     * on each edit.
     */
    public final void updateValidationState(@Nullable String errorMessage, @NonNull ValidationEditText field) {
        @DrawableRes
        int resId;
        if (!PPTextUtils.isEmpty(errorMessage)) {
            resId = R.drawable.edit_text_material_error;

            mAccountNumberErrorFooter.setVisibility(View.VISIBLE);
            mAccountNumberErrorFooter.setText(errorMessage);
            field.setValidationState(2);
        } else {
            mAccountNumberErrorFooter.setVisibility(View.GONE);
            for (ValidationEditText validationField : validationFields) {
                validationField.setValidationState(0);
            }
            resId = R.drawable.edit_text_material_selector;
        }
        for (ValidationEditText validationField : validationFields) {
            validationField.setBackgroundResource(resId);
            // Padding is reset after each background change, because applying a drawable
            // background can bring in that drawable's padding.
            validationField.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Dispatches by identity to the rules for field 1 (2 digits), field 2 (4), field 3 (7) and
     * field 4 (2). Any other EditText, such as the account name, is returned unchecked. A null
     * result means an error has already been shown.
     */
    @Nullable
    public final String validateField(EditText editText, boolean showDialog) {
        if (editText == mNumberField1) {
            return validateInput(mNumberField1, 2, R.string.payment_nz_enter_details_error_field1, "^[0-9]{2}$", showDialog);
        }
        if (editText == mNumberField2) {
            return validateInput(mNumberField2, 4, R.string.payment_nz_enter_details_error_field2, "^[0-9]{4}$", showDialog);
        }
        if (editText == mNumberField3) {
            return validateInput(mNumberField3, 7, R.string.payment_nz_enter_details_error_field3, "^[0-9]{7}$", showDialog);
        }
        if (editText == mNumberField4) {
            return validateInput(mNumberField4, 2, R.string.payment_nz_enter_details_error_field1, "^[0-9]{2}$", showDialog);
        }
        return editText.getText().toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, including state and paymentMethod, across activity recreation.
        super.setRetainInstance(true);

        getComponent(ActivityComponent.class).injectPaymentNZBankBaseFragment(this);

        // Throws ClassCastException if the host activity does not implement FragmentListener.
        listener = (FragmentListener) getActivity();
        if (state == State.REGISTER) {
            preferred = false;
        } else {
            preferred = paymentMethod.IsPreferred;
        }
        mNicknameHint.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_METHOD_NAME)));
        validationFields = Arrays.asList(mNumberField1, mNumberField2, mNumberField3, mNumberField4, mAccountNameEditText);
        // The tags drive the neighbour lookups in keyListener and CustomTextWatcher, so they must
        // stay consecutive and match the list order.
        mNumberField1.setTag(1);
        mNumberField2.setTag(2);
        mNumberField3.setTag(3);
        mNumberField4.setTag(4);
        mAccountNameEditText.setTag(5);
        for (ValidationEditText view : validationFields) {
            view.setOnEditorActionListener(editorActionListener);
        }

        // Prefilling happens before any text watcher is attached, so these setText calls trigger
        // neither the dirty tracking nor the overflow carrying.
        if (paymentMethod != null) {
            mNumberField1.setText(paymentMethod.getField1());
            mNumberField2.setText(paymentMethod.getField2());
            mNumberField3.setText(paymentMethod.getField3());
            mNumberField4.setText(paymentMethod.getField4());

            mAccountNameEditText.setText(paymentMethod.AccountName);
            mNicknameEditText.setText(paymentMethod.Nickname);

            if (!paymentMethod.areDetailsEditable()) {
                disableEditing();
            }
        }

        mAccountNameEditText.addTextChangedListener(new InputFieldTextWatcher(mAccountNameEditText, mAccountNameContainer));
        mNicknameEditText.addTextChangedListener(new InputFieldTextWatcher(mNicknameEditText, mNickanemContainer));

        // The listener fires on both gaining and losing focus; only the length is checked, not the
        // digits.
        mNumberField1.setOnFocusChangeListener((view, hasFocus) -> {
            boolean valid = mNumberField1.getText().length() == 2;
            if (valid) {
                onNumberFieldFilled();
            }
        });

        // The maximum lengths match the lengths that validateField requires.
        mNumberField1.addTextChangedListener(new CustomTextWatcher(mNumberField1, 2));
        mNumberField2.addTextChangedListener(new CustomTextWatcher(mNumberField2, 4));
        mNumberField2.setOnKeyListener(keyListener);
        mNumberField3.addTextChangedListener(new CustomTextWatcher(mNumberField3, 7));
        mNumberField3.setOnKeyListener(keyListener);
        mNumberField4.addTextChangedListener(new CustomTextWatcher(mNumberField4, 2));
        mNumberField4.setOnKeyListener(keyListener);

        mHelpTextView.setOnClickListener((v) -> listener.onHelpClicked());

        // A new method starts at field 1. An editable existing one starts at field 2. A locked one
        // starts at the nickname.
        if (paymentMethod == null) {
            mNumberField1.requestFocus();
        } else if (paymentMethod.areDetailsEditable()) {
            mNumberField2.requestFocus();
        } else {
            mNicknameEditText.requestFocus();
        }

        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mNumberField1, InputMethodManager.SHOW_IMPLICIT);

        // Clears the flags after setup without calling setSaveEnabled, so the save button keeps
        // whatever state it already had.
        detailsChanged = false;
        nicknameChanged = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nz_payment, container, false);
        // Fills the @BindView fields; onActivityCreated relies on them being set.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * The operator is fixed to LESS_THAN, so only input shorter than expectedLength gets the
     * length message; longer input falls to the regex. For field 2: "12" fails on length, "12345"
     * and "12a4" fail the regex with the invalid-input message, and "1234" is returned.
     */
    public final String validateInput(ValidationEditText inputText, Integer expectedLength,
                           @StringRes int lengthMessageRes, String regex, boolean showDialog) {
        LENGTH_OPERATOR operator = LENGTH_OPERATOR.LESS_THAN;

        String inputValue = inputText.getText().toString();
        // Empty input gets its own message, whatever the expected length.
        if (inputValue.length() == 0) {
            showFieldError(R.string.generic_error_title, R.string.payment_error_empty_field,
                    inputText, null, showDialog);
            return null;
        } else if (operator.equals(LENGTH_OPERATOR.GREATER_THAN)) {
            if (inputValue.length() > expectedLength) {
                showFieldError(R.string.generic_error_title, lengthMessageRes, inputText, null, showDialog);
                return null;
            }
        } else if (operator.equals(LENGTH_OPERATOR.LESS_THAN)) {
            if (inputValue.length() < expectedLength) {
                showFieldError(R.string.generic_error_title, lengthMessageRes, inputText, null, showDialog);
                return null;
            }
        }
        if (!inputValue.matches(regex)) {
            showFieldError(R.string.generic_error_title, R.string.payment_nz_enter_details_error_field_invalid,
                    inputText, null, showDialog);
            return null;
        }
        return inputValue;
    }

    @Override
    public final String getTrackingName() {
        return "Manage NZ payment method";
    }

    /**
     * These getters return the raw text without validation; callers should run validateField
     * first.
     */
    public final String getNumberField1Value() {
        return mNumberField1.getText().toString();
    }

    public final String getNumberField2Value() {
        return mNumberField2.getText().toString();
    }

    public final String getNumberField3Value() {
        return mNumberField3.getText().toString();
    }

    public final String getNumberField4Value() {
        return mNumberField4.getText().toString();
    }

    public final String getAccountNameValue() {
        return mAccountNameEditText.getText().toString();
    }

    public final String getNicknameValue() {
        return mNicknameEditText.getText().toString();
    }

    /**
     * Selects how preferred is initialised and whether save depends on detected changes.
     */
    public enum State {
        REGISTER,
        UPDATE,
    }

    /**
     * Implemented by the host activity. Within this class, only showLockedMessage, setSaveEnabled
     * and onHelpClicked are called.
     */
    public interface FragmentListener {

        void onDone();

        void onRetry();

        void onDismiss();

        void showDialog(String title, String message);

        void showMessage(String message);

        void showErrorMessage(String title, String message, int code);

        void showLockedMessage(String title, String message);

        void showActionDialog(String title, String message, String linkTitle, String link);

        void setLoading(LoadingComponent component, boolean loading);

        void setSaveEnabled(boolean enabled);

        void onHelpClicked();

        void onBankDetailsValidated();

    }

    public enum LoadingComponent {
        DETAILS,
        FAVOURITE
    }

    /**
     * Decides whether validateInput rejects input that is too long or too short.
     */
    public enum LENGTH_OPERATOR {
        GREATER_THAN, LESS_THAN
    }

    /**
     * Used for the account name and nickname: it keeps the superclass behaviour, then recomputes
     * the dirty state on every edit.
     */
    public class InputFieldTextWatcher extends ErrorClearingTextWatcher {

        public InputFieldTextWatcher(ValidationEditText editText, TextInputLayout inputLayout) {
            super(editText, inputLayout);
        }

        @Override
        public final void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            updateDirtyState();
        }
    }

    /**
     * Caps a number field at maxLength and carries any characters typed past the end into the next
     * tagged field.
     */
    public class CustomTextWatcher implements TextWatcher {
        public ValidationEditText editText;
        public int maxLength;
        /**
         * A snapshot taken in beforeTextChanged, so onTextChanged can tell where the edit landed
         * relative to the old text.
         */
        public String previousText;

        public CustomTextWatcher(ValidationEditText nzEditText, int maxLength) {
            this.editText = nzEditText;
            this.maxLength = maxLength;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s.toString();
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            // True when the new text exceeds maxLength.
            boolean isIncreasing = length > maxLength;
            boolean isEndAdding = start >= previousText.length();
            boolean hasBeenReachedMaxLength = previousText.length() >= maxLength;

            boolean lastValidationField = (editText == mNumberField4);

            // Example: field 2 (max 4) holds "1234" and "5" is typed at the end. s becomes "12345"
            // with start 4, so field 2 is trimmed back to "1234" and "5" moves on. A middle
            // insertion into an already full field restores previousText instead.
            if (isIncreasing) {
                if (isEndAdding) {
                    // This setText re-enters the watcher with the trimmed text. That text is
                    // within maxLength, so the re-entry does nothing and cannot loop.
                    editText.setText(s.subSequence(ZERO, maxLength));
                    // Field 4 has no number field after it, so its overflow is dropped.
                    if (!lastValidationField) {
                        // Overflowing characters are carried into the next field
                        CharSequence endSubString = s.subSequence(maxLength, s.length());
                        int tag = (Integer) editText.getTag();
                        View nextView = null;
                        for (View field : validationFields) {
                            if ((Integer) field.getTag() == tag + 1) {
                                nextView = field;
                                break;
                            }
                        }
                        EditText nextFocusField = (EditText) nextView;
                        // Pasting "1234567890123" into empty field 1 gives "12" there and sends
                        // "34567890123" on. Field 2's watcher keeps "3456" and sends "7890123",
                        // which fits field 3 exactly.
                        String appendString = endSubString + nextFocusField.getText().toString();

                        // When the next field already has text, the overflow is discarded and the
                        // cursor stays at the end of this field.
                        if (nextFocusField.getText().length() > 0) {
                            editText.setSelection(editText.getText().length());
                        } else {
                            // Focus moves before setText so that typing continues in the next
                            // field.
                            nextFocusField.requestFocus();
                            nextFocusField.setText(appendString);
                            nextFocusField.setSelection(nextFocusField.getText().length());
                        }
                    }
                } else if (hasBeenReachedMaxLength) {
                    editText.setText(previousText);
                }
            }
        }

        /**
         * This also fires for the programmatic setText calls above. It clears footer errors, lets
         * the subclass react, and refreshes save enabling.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            updateValidationState(null, editText);
            onNumberFieldFilled();
            updateDirtyState();
        }

    }
}
