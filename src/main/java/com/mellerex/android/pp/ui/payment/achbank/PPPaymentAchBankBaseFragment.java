/*
 * Drives a form for entering or editing a bank account: routing number, account number, account
 * type and nickname. onCreateView inflates and binds the views. onActivityCreated then injects
 * dependencies, takes the hosting activity as the listener, tags the three free-text fields 1 to 3
 * for focus order, fills in fields from paymentMethod when one is set, and attaches the listeners.
 * The watchers clear errors, move focus forward when a field reaches its length and back when it
 * empties, and call updateSaveEnabled. That method compares the fields with paymentMethod and
 * enables Save through the listener. paymentMethodAction, and for any action other than REGISTER
 * paymentMethod, must be set before onActivityCreated runs.
 */
package com.mellerex.android.pp.ui.payment.achbank;

import android.content.Context;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPConstants;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.UIUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

/**
 * Base for the bank-details screens; a subclass supplies onRoutingNumberEntered, which runs when
 * the routing number field gains or loses focus while holding exactly 9 characters.
 */
abstract public class PPPaymentAchBankBaseFragment extends PPTrackedFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * These fields are filled by ButterKnife in onCreateView and are null until then.
     */
    @BindView(R.id.pp_payment_method_add_bank_title) public TextView mBankNameTitle;
    @BindView(R.id.method_fields_layout) public View mNumberFieldLayout;
    @BindView(R.id.banknumber_layout) public TextInputLayout mRoutingNumberContainer;
    @BindView(R.id.pp_payment_method_add_bank_number) public ValidationEditText mRoutingNumber;
    @BindView(R.id.pp_banking_account_number_layout) public TextInputLayout mAccountNumberContainer;
    @BindView(R.id.pp_banking_detail_account_number_value) public ValidationEditText mAccountNumber;
    @BindView(R.id.pp_banking_account_type_layout) public TextInputLayout mAccountTypeContainer;
    @BindView(R.id.account_type_value) public ValidationEditText mAccountType;
    @BindView(R.id.method_help) public TextView mHelpTextView;
    @BindView(R.id.info) public ImageView mInfoButton;
    @BindView(R.id.payment_method_name_layout) public TextInputLayout mNicknameContainer;
    @BindView(R.id.payment_method_name) public ValidationEditText mNicknameEditText;
    @BindView(R.id.payment_method_name_hint) public TextView mNicknameHint;

    /**
     * Set by injection in onActivityCreated and used there to build the nickname hint.
     */
    @Inject public ResourceHelper resourceHelper;

    /**
     * REGISTER starts the form as not preferred; UPDATE enables Save only when the details or the
     * nickname differ from paymentMethod; any other value leaves Save always enabled.
     */
    public PPConstants.PaymentMethodAction paymentMethodAction;
    /**
     * Null for a new entry; otherwise it supplies the prefilled values and the baseline that
     * updateSaveEnabled compares against.
     */
    public PPPaymentMethod paymentMethod;

    /**
     * These three flags are reset and recomputed on every updateSaveEnabled call.
     */
    public boolean nicknameChanged;
    public boolean preferenceChanged;
    public boolean preferred;
    public boolean detailsChanged;
    /**
     * Ordered list of the tagged fields used to look up the next or previous field by tag; the
     * account type field is not in it.
     */
    public List<ValidationEditText> editTexts;
    /**
     * The hosting activity cast in onActivityCreated, so an activity that does not implement this
     * interface fails there with ClassCastException.
     */
    public FragmentListener listener;
    public Long paymentMethodId;

    /**
     * Callbacks into the hosting activity; this class itself calls onInfoClicked, onHelpClicked,
     * showLockedReason and setSaveEnabled.
     */
    public interface FragmentListener {

        void onInfoClicked();

        void onCancel();

        void onBack();

        void onHelpClicked();

        void showLockedReason(String title, String message);

        void showMessage(String s);

        void showResourceMessage(int resourceId);

        void showError(String title, String message, String positive, String negative);

        void showDialog(String title, String message, int theme);

        void showAlert(String title, String message);

        void setLoading(LoadingComponent loadingComponent, boolean b);

        void onDone();

        void setSaveEnabled(boolean enabled);
    }

    public enum LENGTH_OPERATOR {
        GREATER_THAN, LESS_THAN
    }

    public enum LoadingComponent {
        DETAILS, FAVOURITE
    }

    /**
     * Per-field watcher that moves focus forward when the text reaches maxLength and back when it
     * empties, then recomputes the Save state.
     */
    public class CustomTextWatcher implements TextWatcher {

        public ValidationEditText editText;
        public TextInputLayout layout;

        public CustomTextWatcher(ValidationEditText editText, TextInputLayout layout, int maxLength) {
            this.editText = editText;
            this.layout = layout;
            this.maxLength = maxLength;
        }

        /**
         * Exact length that triggers the move: the check is equality, so text pasted past this
         * length does not advance focus; the account number uses 25.
         */
        public int maxLength;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int ignored) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clears any shown error on every edit, so a stale message does not stay after the
            // user corrects the text.
            UIUtils.setValidationError(null, editText, layout);
            if (s.length() == maxLength) {
                moveToNextField();
            }

            // An emptied field hands focus to the field tagged one lower; for the account number
            // (tag 2) that is the routing number (tag 1).
            if (s.length() == 0) {
                findPreviousField(PPPaymentAchBankBaseFragment.this, editText).requestFocus();
            }

            updateSaveEnabled();
        }

        /**
         * Scans editTexts for the tag one above this field's own, for example from account number
         * (2) to nickname (3).
         */
        public final void moveToNextField() {
            Integer currentPos = (Integer) editText.getTag();

            View nextField = null;
            for (EditText field : editTexts) {
                if (((Integer) field.getTag()).intValue() == currentPos.intValue() + 1) {
                    nextField = field;
                    break;
                }
            }
            nextField.requestFocus();
        }
    }


    /**
     * A backspace on an already empty field changes no text, so no TextWatcher fires; this
     * listener covers that case by stepping focus back and consuming the key.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {

            // Only ACTION_DOWN is handled, so one key press moves focus once rather than on both
            // the down and the up events.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && ((EditText) view).getText().length() == 0) {

                findPreviousField(PPPaymentAchBankBaseFragment.this, view).requestFocus();
                return true;
            }

            return false;
        }
    };


    /**
     * The nickname has no length-driven focus moves; an edit only clears its error and recomputes
     * the Save state.
     */
    public TextWatcher nicknameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            UIUtils.setValidationError(null, mNicknameEditText, mNicknameContainer);
            updateSaveEnabled();
        }
    };

    /**
     * On the keyboard's Next action, the current field is validated first. When it passes, the
     * event is consumed, and the account number then opens the account type chooser. A failed
     * check or any other action returns false and leaves default handling in place.
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT && validateText((EditText) view)) {
                if (view == mAccountNumber) {
                    showChoiceDialog(PPPaymentAchBankBaseFragment.this);
                }
                return true;
            }
            return false;
        }
    };

    public abstract void onRoutingNumberEntered();

    /**
     * ************************* Dialogs ************************************
     */

    public static void showChoiceDialog(final PPPaymentAchBankBaseFragment fragment) {
        // Lists the account types from the array resource. Picking one writes it into the account
        // type field, closes the dialog and moves focus to the nickname.
        final String[] choices = fragment.getResources().getStringArray(R.array.organization_bank_account_types);
        // The first choice is always preselected, whatever the account type field currently holds.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getString(R.string.choose_type))
                .setSingleChoiceItems(fragment.new ChoiceAdapter(fragment.getActivity(), choices), 0,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                fragment.mAccountType.setText(choices[which]);
                                dialog.dismiss();
                                fragment.mNicknameEditText.requestFocus();
                            }
                        })
                .show();
    }

    /**
     * Inner, not static, so it is created through an instance as fragment.new ChoiceAdapter.
     */
    public class ChoiceAdapter extends JSACustomArrayAdapter {

        public ChoiceAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        public final void bindRow(JSACustomRowWrapper row, Object item) {
            // The row must be a RowWrapper and the item a String, or these casts throw
            // ClassCastException.
            RowWrapper rowWrapper = (RowWrapper) row;
            String holder = (String) item;
            rowWrapper.mTitleTextView.setText(holder);
        }
    }

    public static class RowWrapper extends JSACustomRowWrapper {
        public TextView mTitleTextView;

        public RowWrapper(View view) {
            super(view);
            // android.R.id.text1 is the platform's standard id for a row's single text view.
            mTitleTextView = (TextView) view.findViewById(android.R.id.text1);
        }
    }

    /**
     * Returns the field tagged one below the given view's tag, for example nickname (3) to account
     * number (2), or null when no field has that tag.
     */
    public static View findPreviousField(PPPaymentAchBankBaseFragment fragment, View view) {
        Integer currentPos = (Integer) view.getTag();

        for (EditText editText : fragment.editTexts) {
            if (((Integer) editText.getTag()).intValue() == currentPos.intValue() - 1) {
                return editText;
            }
        }
        return null;
    }

    /**
     * Each call clears the flags and rebuilds them from the current field text. Example in UPDATE
     * mode with editable details: routing number equal to getField1, account number empty, same
     * type, and a nickname that now differs gives nicknameChanged true, so Save is enabled.
     */
    public final void updateSaveEnabled() {
        detailsChanged = false;
        nicknameChanged = false;
        preferenceChanged = false;

        if (paymentMethod != null) {
            if (paymentMethod.areDetailsEditable()) {

                // getField1 is the value the routing number field was filled with, so any edit
                // away from it counts as a change.
                if (!getRoutingNumber().equals(paymentMethod.getField1())) {
                    detailsChanged = true;
                }

                // In editable mode the account number is never filled in (its stored value is
                // shown only as a hint), so any typed digit counts as a change.
                if (!mAccountNumber.getText()
                                   .toString()
                                   .isEmpty()) {
                    detailsChanged = true;
                }

                String type = getAccountType();
                if (!type.equals(paymentMethod.getType())) {
                    detailsChanged = true;
                }
            }

            if (!mNicknameEditText.getText()
                                  .toString()
                                  .equals(paymentMethod.Nickname)) {
                nicknameChanged = true;
            }

            // preferenceChanged is computed here but does not feed the Save decision below.
            if (preferred != paymentMethod.IsPreferred()) {
                preferenceChanged = true;
            }
        }

        if (paymentMethodAction == PPConstants.PaymentMethodAction.UPDATE) {
            listener.setSaveEnabled(detailsChanged || nicknameChanged);
        } else {
            listener.setSaveEnabled(true);
        }
    }

    /**
     * Called when the details are not editable: the three detail fields are locked. When the
     * payment method carries a lock reason, tapping the number fields area shows that reason
     * through the listener.
     */
    public final void disableEditing() {
        mRoutingNumber.setEnabled(false);
        mAccountNumber.setEnabled(false);
        mAccountType.setEnabled(false);

        if (paymentMethod.hasMajorEditingDisabledReason()) {
            mNumberFieldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showLockedReason(paymentMethod.IsMajorEditingLockedReasonTitle, paymentMethod.IsMajorEditingLockedReasonMessage);
                }
            });
        }
    }

    /**
     * Null for a new entry, since there is no paymentMethod to read the index from.
     */
    public final Integer getIndex() {
        if (paymentMethod != null) {
            return paymentMethod.Index;
        } else {
            return null;
        }
    }

    /**
     * These getters return the fields' current text untrimmed, as typed or as filled in.
     */
    public final String getBankName() {
        return mBankNameTitle.getText()
                             .toString();
    }

    public final String getRoutingNumber() {
        return mRoutingNumber.getText()
                             .toString();
    }

    public final String getAccountNumber() {
        return mAccountNumber.getText()
                             .toString();
    }

    public final String getAccountType() {
        return mAccountType.getText()
                           .toString();
    }

    public final String getNickname() {
        return mNicknameEditText.getText()
                                .toString();
    }

    @Override
    public final String getTrackingName() {
        return "Manage ACH payment method";
    }

    /**
     * A null blankMessage skips the empty check, and a null regex or invalidMessage skips the
     * pattern check. On failure the error goes on the container and focus returns to the field.
     * Returns true only when every enabled check passes.
     */
    public final boolean validateField(final ValidationEditText field, TextInputLayout container, String blankMessage, String regex, String invalidMessage) {
        String value = field.getText()
                            .toString();

        if (blankMessage != null && value.length() == 0) {
            field.clearFocus();
            UIUtils.setValidationError(blankMessage, field, container);
            field.requestFocus();
            return false;
        }

        // String.matches must match the whole value, so the anchors in the patterns change
        // nothing.
        if (regex != null && invalidMessage != null && !value.matches(regex)) {
            field.clearFocus();
            UIUtils.setValidationError(invalidMessage, field, container);
            field.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Routing number: exactly 9 digits; account number: 4 to 25 digits; account type: non-empty.
     * For example, "12345678" fails the routing check with 8 digits. Any other field, such as the
     * nickname, returns false.
     */
    public final boolean validateText(EditText editText) {
        if (editText == mRoutingNumber) {
            return validateField(mRoutingNumber,
                                 mRoutingNumberContainer, null,
                                 "^[0-9]{9}$", getString(R.string.routing_number_invalid));
        }

        if (editText == mAccountNumber) {
            return validateField(mAccountNumber,
                                 mAccountNumberContainer, null,
                                 "^[0-9]{4,25}$", getString(R.string.bank_account_number_invalid));
        }

        if (editText == mAccountType) {
            return validateField(mAccountType,
                                 mAccountTypeContainer, getString(R.string.bank_account_choose_type),
                                 null, null);
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so fields such as
        // paymentMethod and the flags survive them.
        setRetainInstance(true);

        // Must run before resourceHelper is used for the nickname hint further down.
        getComponent(ActivityComponent.class).injectPaymentAchBankBaseFragment(this);

        listener = (FragmentListener) getActivity();

        // For any action other than REGISTER this reads paymentMethod directly, so paymentMethod
        // must be non-null by then.
        if (paymentMethodAction == PPConstants.PaymentMethodAction.REGISTER) {
            preferred = false;
        } else {
            preferred = paymentMethod.IsPreferred;
        }

        mInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoClicked();
            }
        });

        // Default type for a new entry; it is overwritten below when a paymentMethod is present.
        mAccountType.setText(R.string.default_account_type);

        // The account type is left out of the tag order because it is filled by the chooser
        // dialog, not typed.
        editTexts = Arrays.asList(mRoutingNumber, mAccountNumber, mNicknameEditText);

        // Tags give each field's position for moving focus between fields
        mRoutingNumber.setTag(1);
        mAccountNumber.setTag(2);
        mNicknameEditText.setTag(3);

        for (EditText editText : Arrays.asList(mRoutingNumber, mAccountNumber)) {
            editText.setOnEditorActionListener(editorActionListener);
        }

        if (paymentMethod != null) {
            mRoutingNumber.setText(paymentMethod.getField1());

            mAccountType.setText(paymentMethod.getType());

            mBankNameTitle.setText(paymentMethod.getBankName());
            mNicknameEditText.setText(paymentMethod.Nickname);

            // Locked details show the stored account number value and disable editing.
            if (!paymentMethod.areDetailsEditable()) {
                mAccountNumber.setText(paymentMethod.getField2());

                disableEditing();
            } else {
                // Editable details show the stored value only as a hint. The focus listener swaps
                // it for the redaction text while the field is focused or has content, and
                // restores it when the field is empty and unfocused.
                mAccountNumberContainer.setHint(paymentMethod.getField2());
                mAccountNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {

                        boolean hasContent = !mAccountNumber.getText()
                                                            .toString()
                                                            .isEmpty();
                        mAccountNumberContainer.setHint(hasFocus || hasContent
                                                                ? getString(R.string.bank_account_number_redact)
                                                                : paymentMethod.getField2());
                    }
                });
            }
        }

        // Added after the nickname is filled in above, so the prefill does not fire this watcher.
        mNicknameEditText.addTextChangedListener(nicknameWatcher);
        mNicknameHint.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.PAYMENT_CONFIRM_METHOD_NAME)));

        // Runs on both gaining and losing focus; with exactly 9 characters either one triggers
        // onRoutingNumberEntered.
        mRoutingNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mRoutingNumber.getText().length() == 9) {
                    onRoutingNumberEntered();
                }
            }
        });

        // Also added after the prefill, so filling in a stored routing number does not jump focus.
        // The override drops the step-back on empty, since tag 1 has no previous field. Any length
        // other than 9 hides and clears the bank name title.
        mRoutingNumber.addTextChangedListener(new CustomTextWatcher(mRoutingNumber, mRoutingNumberContainer, 9) {

            @Override
            public final void afterTextChanged(Editable s) {
                UIUtils.setValidationError(null, editText, layout);

                if (s.length() == maxLength) {
                    moveToNextField();
                } else {
                    mBankNameTitle.setVisibility(View.GONE);
                    mBankNameTitle.setText(null);
                }

                updateSaveEnabled();
            }
        });

        // 25 matches the upper bound of the account number check in validateText.
        mAccountNumber.addTextChangedListener(new CustomTextWatcher(mAccountNumber, mAccountNumberContainer, 25));

        // Only the account number gets the backspace listener.
        mAccountNumber.setOnKeyListener(keyListener);

        mAccountType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIUtils.setValidationError(null, mAccountType, mAccountTypeContainer);

                PPPaymentAchBankBaseFragment.showChoiceDialog(PPPaymentAchBankBaseFragment.this);
            }
        });

        mHelpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHelpClicked();
            }
        });

        // Initial focus: the routing number for a new entry, the account number when details are
        // editable, otherwise the nickname.
        if (paymentMethod == null) {
            mRoutingNumber.requestFocus();
        } else {
            if (paymentMethod.areDetailsEditable()) {
                mAccountNumber.requestFocus();
            } else {
                mNicknameEditText.requestFocus();
            }
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mRoutingNumber, 0);

        // The form starts with no pending details or nickname change; the flags are rebuilt on the
        // next updateSaveEnabled call.
        detailsChanged = false;
        nicknameChanged = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_bank_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
