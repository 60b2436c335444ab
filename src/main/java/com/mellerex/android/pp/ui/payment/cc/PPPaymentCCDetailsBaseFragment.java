/*
 * Drives a payment card entry form with four number groups, expiry month and year, a verification
 * value and a postal code, and sends the values to a server check. Text watchers on every field
 * clear stale errors, move focus forward when a field fills and back when it empties, and call
 * checkFieldsChanged, which compares the form with paymentMethod and reports the result through
 * FragmentListener.onFormChanged. validateCard reads the fields and runs ValidateCreditCardTask,
 * whose onPostExecute puts server property errors on the matching fields and checks the postal
 * code against the pattern set by applyBillingAddress. Only when every check passes does it call
 * the subclass hook onValidationSucceeded. The host activity must implement FragmentListener,
 * because onActivityCreated casts it.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPBillingAddressSupport;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.server.job.creditcard.PPValidateCreditCardJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.views.ValidationEditText;
import com.mellerex.android.pp.utils.PPBaseTextWatcher;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.PostalCodeValidation;
import com.mellerex.android.pp.utils.PostalCodeValidation.PostalCodeValidationResult;
import com.mellerex.android.pp.utils.UIUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import io.card.payment.CreditCard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Subclasses supply only onValidationSucceeded; all field wiring, change tracking and server
 * validation live here.
 */
public abstract class PPPaymentCCDetailsBaseFragment extends Fragment {
    /**
     * Bundle keys that createArguments uses to pass the entered values and merchant id to
     * PPValidateCreditCardJob.
     */
    private static final String EXTRA_CARD_NUMBER = "extra_card_number";
    private static final String EXTRA_EXPIRY_MONTH = "extra_expiry_month";
    private static final String EXTRA_EXPIRY_YEAR = "extra_expiry_year";
    private static final String EXTRA_CVC = "extra_cvc";
    private static final String EXTRA_MERCHANT_ID = "extra_merchant_id";
    /**
     * Card types that match no logo id. NONE falls to the default branch of updateLogoVisibility
     * and hides every logo, while ALL shows every logo.
     */
    private static final int VISIBLE_CARD_TYPE_NONE = -1;
    private static final int VISIBLE_CARD_TYPE_ALL = 0;
    /**
     * All bound views are injected by ButterKnife in onCreateView and are null before that call.
     */
    @BindView(R.id.credit_card_number_1)
    public EditText mNumberField1;
    @BindView(R.id.credit_card_number_2)
    public EditText mNumberField2;
    @BindView(R.id.credit_card_number_3)
    public EditText mNumberField3;
    /**
     * The last group is a ValidationEditText so that showCardNumberError can set a validation
     * state on it for the whole card number.
     */
    @BindView(R.id.credit_card_number_4)
    public ValidationEditText mNumberField4;
    @BindView(R.id.scan_card)
    public TextView mScanCard;
    @BindView(R.id.credit_card_details_note)
    public TextView mCardDetailsNote;
    @BindView(R.id.cc_logos)
    public LinearLayout mSupportedLogosLinearLayout;
    @BindView(R.id.expiry_month)
    public ValidationEditText mExpiryMonthEditText;
    @BindView(R.id.expiry_month_container)
    public TextInputLayout mExpiryMonthContainer;
    @BindView(R.id.expiry_year)
    public ValidationEditText mExpiryYearEditText;
    @BindView(R.id.expiry_year_container)
    public TextInputLayout mExpiryYearContainer;
    @BindView(R.id.card_verification_value)
    public ValidationEditText mCardVerificationValue;
    @BindView(R.id.card_verification_container)
    public TextInputLayout mCardVerificationContainer;
    @BindView(R.id.credit_card_postal_code_et)
    public ValidationEditText mPostalCodeEditText;
    @BindView(R.id.credit_card_postal_code_container)
    public TextInputLayout mPostalCodeContainer;
    /**
     * Shows a single card number error below the four groups, because the groups share one error.
     */
    @BindView(R.id.credit_error_footer)
    public TextView creditErrorFooter;
    /**
     * The four number groups in order. getPreviousField and moveToNextField search this list by
     * the Integer tags 1 to 4 set in onActivityCreated.
     */
    public List<EditText> editTexts;
    /**
     * The host activity, cast in onActivityCreated. notifyChanged and the validation task call it
     * without a null check.
     */
    public FragmentListener listener;
    /**
     * The saved method that the form is compared against. While it is null, checkFieldsChanged
     * always reports no change.
     */
    public PPPaymentMethod paymentMethod;
    public boolean changed;
    /**
     * Holds at most one validation request; validateCard cancels the previous one before it starts
     * a new one.
     */
    public ValidateCreditCardTask validateTask;
    /**
     * Set by applyBillingAddress. validatePostalCode throws NullPointerException if it is still
     * null.
     */
    public PostalCodeValidation postalCodeValidation;
    /**
     * Used both as the postal code hint and as the placeholder in postal code error strings. It
     * starts as a resource string in onCreateView and is replaced by the billing address label.
     */
    public String postalCodeLabel;
    /**
     * Passed to ValidateCreditCardTask so that server messages reach the host activity. Each
     * message is dropped when there is no listener or the activity is finishing, so no dialog
     * opens on a closing screen.
     */
    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public void showMessage(String title, String message) {
            if (listener != null && !getActivity().isFinishing()) {
                // Plain messages use request code 0.
                listener.showDialog(title, message, 0);
            }
        }

        @Override
        public void showErrorWithDetails(String error, String emailSupportSubtitle, String callSupportSubtitle, String supportDetails) {
            if (listener != null && !getActivity().isFinishing()) {
                listener.showMessage(error, emailSupportSubtitle, callSupportSubtitle, supportDetails);
            }
        }
    };
    /**
     * Typing in the verification field clears its error, and emptying the field sends focus back
     * to the expiry year.
     */
    public TextWatcher cardVerificationWatcher = new PPBaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            UIUtils.setValidationError(null, mCardVerificationValue, mCardVerificationContainer);
            if (editable.length() == 0) {
                mExpiryYearEditText.requestFocus();
            }
            checkFieldsChanged();
        }
    };
    public PostalCodeTextWatcher postalCodeWatcher = new PostalCodeTextWatcher();
    /**
     * An empty month sends focus back to the last number group, and a two-character month moves it
     * on to the year.
     */
    public TextWatcher expiryMonthWatcher = new PPBaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            UIUtils.setValidationError(null, mExpiryMonthEditText, mExpiryMonthContainer);
            if (editable.length() == 0) {
                mNumberField4.requestFocus();
            }
            if (editable.length() == 2) {
                mExpiryYearEditText.requestFocus();
            }
            checkFieldsChanged();
        }
    };
    /**
     * An empty year sends focus back to the month, and a two-character year moves it on to the
     * verification value.
     */
    public TextWatcher expiryYearWatcher = new PPBaseTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            UIUtils.setValidationError(null, mExpiryYearEditText, mExpiryYearContainer);
            if (editable.length() == 0) {
                mExpiryMonthEditText.requestFocus();
            }
            if (editable.length() == 2) {
                mCardVerificationValue.requestFocus();
            }
            checkFieldsChanged();
        }
    };

    /**
     * The merchant id is stored with putSerializable because it is a boxed Long that may be null.
     */
    private static Bundle createArguments(String cardNumber, String expiryMonth, String expiryYear, String cvc, Long merchantId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CARD_NUMBER, cardNumber);
        bundle.putString(EXTRA_EXPIRY_MONTH, expiryMonth);
        bundle.putString(EXTRA_EXPIRY_YEAR, expiryYear);
        bundle.putString(EXTRA_CVC, cvc);
        bundle.putSerializable(EXTRA_MERCHANT_ID, merchantId);
        return bundle;
    }

    /**
     * Shows only the logo whose view id equals cardType. For example, ivPaymentCCVisa leaves just
     * the view with that id visible, VISIBLE_CARD_TYPE_ALL shows all, and NONE or any unknown
     * value hides all. Every child is cast to ImageView, so the container may hold only
     * ImageViews.
     */
    public static void updateLogoVisibility(PPPaymentCCDetailsBaseFragment ifragment, int cardType) {
        for (int index = 0; index < ifragment.mSupportedLogosLinearLayout.getChildCount(); ++index) {
            ImageView view = (ImageView) ifragment.mSupportedLogosLinearLayout.getChildAt(index);
            boolean visible = false;
            switch (cardType) {
                case R.id.ivPaymentCCMaster:
                    visible = view.getId() == R.id.ivPaymentCCMaster;
                    break;
                case R.id.ivPaymentCCMastercard:
                    visible = view.getId() == R.id.ivPaymentCCMastercard;
                    break;
                case R.id.ivPaymentCCAmex:
                    visible = view.getId() == R.id.ivPaymentCCAmex;
                    break;
                case R.id.ivPaymentCCVisa:
                    visible = view.getId() == R.id.ivPaymentCCVisa;
                    break;
                case VISIBLE_CARD_TYPE_ALL:
                    visible = true;
                    break;
                default:
                    break;
            }
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a running task is cancelled, with interruption. The reference is always cleared, so a
     * task that is pending or finished is simply dropped.
     */
    public void cancelValidation() {
        if (validateTask != null && validateTask.getStatus() == AsyncTask.Status.RUNNING) {
            validateTask.cancel(true);
        }
        validateTask = null;
    }

    /**
     * Reports true at the first difference from paymentMethod, checked in order: number groups,
     * month, year, verification value, postal code. The month is parsed, so "03" equals a stored
     * 3, and an empty month always counts as a change. Any non-empty verification value counts as
     * a change.
     */
    public void checkFieldsChanged() {
        if (paymentMethod != null) {
            if (!mNumberField1.getText().toString().equals(paymentMethod.getField1()) || !mNumberField2.getText().toString().equals(paymentMethod.getField2()) || !mNumberField3.getText().toString().equals(paymentMethod.getField3()) || !mNumberField4.getText().toString().equals(paymentMethod.getField4())) {
                notifyChanged(true);
                return;
            }
            // Integer.parseInt requires the month text to be numeric.
            if (PPTextUtils.isEmpty(mExpiryMonthEditText.getText().toString()) || Integer.parseInt(mExpiryMonthEditText.getText().toString()) != paymentMethod.getExpiryMonthInt()) {
                notifyChanged(true);
                return;
            }
            // The year is compared as text with the stored integer. A stored 25 matches "25", but
            // a stored 2025 would need "2025".
            if (PPTextUtils.isEmpty(mExpiryMonthEditText.getText().toString()) || !mExpiryYearEditText.getText().toString().equals(Integer.toString(paymentMethod.getExpiryYearInt()))) {
                notifyChanged(true);
                return;
            }
            if (!mCardVerificationValue.getText().toString().equals("")) {
                notifyChanged(true);
                return;
            }
            // TextUtils.equals compares the postal text with the stored value and treats two nulls
            // as equal.
            if (!TextUtils.equals(mPostalCodeEditText.getText(), paymentMethod.getPostalCode())) {
                notifyChanged(true);
                return;
            }
        }
        notifyChanged(false);
    }

    /**
     * Expiry and postal code are kept. Each setText fires the group watchers, which move focus
     * backwards, so the final requestFocus brings the cursor back to the first group.
     */
    public void clearCardFields() {
        mNumberField1.setText("");
        mNumberField2.setText("");
        mNumberField3.setText("");
        mNumberField4.setText("");
        mCardVerificationValue.setText("");
        mNumberField1.requestFocus();
    }

    public void disableFields() {
        mNumberField1.setEnabled(false);
        mNumberField2.setEnabled(false);
        mNumberField3.setEnabled(false);
        mNumberField4.setEnabled(false);
        mExpiryMonthEditText.setEnabled(false);
        mExpiryYearEditText.setEnabled(false);
        mCardVerificationValue.setEnabled(false);
        mPostalCodeEditText.setEnabled(false);
    }

    /**
     * Returns the group whose tag is one less than the tag of view. For example, group 3 gives
     * group 2, and group 1 gives null because no group has tag 0.
     */
    public View getPreviousField(View view) {
        View previousView = null;
        Integer currentTag = (Integer) view.getTag();
        for (View v : editTexts) {
            if (((Integer) v.getTag()) == currentTag - 1) {
                previousView = v;
                break;
            }
        }
        return previousView;
    }

    /**
     * Joins the groups without separators, so "1234", "5678", "9012" and "3456" become
     * "1234567890123456".
     */
    public String getCardNumber() {
        String number1 = mNumberField1.getText().toString();
        String number2 = mNumberField2.getText().toString();
        String number3 = mNumberField3.getText().toString();
        String number4 = mNumberField4.getText().toString();
        return number1 + number2 + number3 + number4;
    }

    /**
     * The postalCodeValidation of the instance must already be set by applyBillingAddress.
     */
    public static PostalCodeValidationResult validatePostalCode(PPPaymentCCDetailsBaseFragment instance) {
        PostalCodeValidation validation = instance.postalCodeValidation;
        String postalCode = instance.mPostalCodeEditText.getText().toString();
        Objects.requireNonNull(validation);
        PostalCodeValidationResult result = PostalCodeValidationResult.OK;
        // Emptiness is checked before any pattern, so an empty field is EMPTY even when there is
        // no pattern.
        if (postalCode.length() == 0) {
            result = PostalCodeValidationResult.EMPTY;
        } else {
            Pattern pattern = validation.pattern;
            // Without a pattern, any non-empty text is OK.
            if (pattern != null) {
                Matcher matcher = pattern.matcher(postalCode);
                // INVALID only when the pattern neither matches the whole text nor is found inside
                // it. With a pattern of five digits, "12345-6789" passes through find.
                if (!matcher.matches() && !matcher.find()) {
                    result = PostalCodeValidationResult.INVALID;
                }
            }
        }
        return result;
    }

    /**
     * OK maps to a null error, which clears any error shown on the postal field.
     */
    public static void showPostalCodeResult(PPPaymentCCDetailsBaseFragment instance, PostalCodeValidationResult result) {
        UIUtils.setValidationError(instance.getPostalCodeError(result), instance.mPostalCodeEditText, instance.mPostalCodeContainer);
    }

    /**
     * Both messages insert postalCodeLabel, so they follow the label set by applyBillingAddress.
     * OK gives null.
     */
    public String getPostalCodeError(PostalCodeValidationResult result) {
        switch (result) {
            case INVALID:
                return String.format(getString(R.string.pp_payment_method_error_postal_code_invalid), postalCodeLabel);
            case EMPTY:
                return String.format(getString(R.string.pp_payment_method_error_postal_code_empty), postalCodeLabel);
            default:
                return null;
        }
    }

    /**
     * The listener must already be set in onActivityCreated, since watchers call this on every
     * edit.
     */
    public void notifyChanged(boolean changed) {
        this.changed = changed;
        listener.onFormChanged(changed);
    }

    /**
     * Logs a scan event, then fills whatever the scan supplies. Each setText fires the field
     * watchers, so focus moves along as the groups fill.
     */
    public void fillFromScan(CreditCard fromScan) {
        Tracker t = PPApplication.getTracker();
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("PaymentMethod");
        builder.setAction("Scan success");
        t.track(builder.build());
        String cardNumber = fromScan.cardNumber;
        // The first three groups take four digits each and the last group takes the rest. For
        // example, "123456789012345" becomes "1234", "5678", "9012" and "345". A null or shorter
        // number leaves the groups untouched and is only logged.
        if (cardNumber != null && cardNumber.length() >= 12) {
            mNumberField1.setText(cardNumber.substring(0, 4));
            mNumberField2.setText(cardNumber.substring(4, 8));
            mNumberField3.setText(cardNumber.substring(8, 12));
            mNumberField4.setText(cardNumber.substring(12));
        } else {
            Timber.d(new Exception("Invalid credit card number provided by Card.IO: " + cardNumber), (String) null);
        }
        // Expiry is written only when the scan reports it as valid. Both parts are zero-padded to
        // two digits, so month 3 becomes "03" and year 2027 becomes "27".
        if (fromScan.isExpiryValid()) {
            int month = fromScan.expiryMonth;
            mExpiryMonthEditText.setText(String.format(Locale.US, "%02d", month));
            int year = fromScan.expiryYear;
            TextView yearField = mExpiryYearEditText;
            yearField.setText(String.format(Locale.US, "%02d", year % 100));
        }
        String cvv = fromScan.cvv;
        // A missing verification value leaves the field as it was.
        if (cvv != null) {
            mCardVerificationValue.setText(cvv);
        }
    }

    /**
     * Wires every listener after the views are bound. The fragment is retained, so this setup
     * survives configuration changes without a new instance.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //noinspection deprecation
        super.setRetainInstance(true);
        // The host activity must implement FragmentListener, otherwise this cast throws
        // ClassCastException.
        this.listener = (FragmentListener) getActivity();
        // These tags set the group order used by getPreviousField and moveToNextField.
        mNumberField1.setTag(1);
        mNumberField2.setTag(2);
        mNumberField3.setTag(3);
        mNumberField4.setTag(4);
        mNumberField1.requestFocus();
        mCardVerificationValue.addTextChangedListener(cardVerificationWatcher);
        mPostalCodeEditText.addTextChangedListener(postalCodeWatcher);
        mPostalCodeEditText.setOnFocusChangeListener(new PostalCodeFocusChangeListener());
        // The scan button works only when the device reports a camera; otherwise it is hidden.
        if (PPApplication.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            mScanCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.scanCard();
                }
            });
        } else {
            mScanCard.setVisibility(View.GONE);
        }
        // The first group overrides the base watcher. Emptying it shows all logos and returns
        // without moving focus backwards and without rechecking the form; otherwise four
        // characters move on to group 2 and the first character chooses the logo.
        mNumberField1.addTextChangedListener(new PPPaymentCCDetailsBaseFragment.CCNumberTextWatcher(mNumberField1) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL);
                    return;
                } else {
                    if (editable.length() == 4) {
                        this.moveToNextField();
                    }
                    String text = editable.toString();
                    // VISIBLE_CARD_TYPE_ALL is 0, so here it serves as the index of the first
                    // character. Each branch compares that character with a fixed character code,
                    // and a character matching none of them hides every logo.
                    if (text.length() > PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL && text.charAt(PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL) == 52) {
                        PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, R.id.ivPaymentCCVisa);
                    } else if (text.length() > PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL && text.charAt(PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL) == 53) {
                        PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, R.id.ivPaymentCCMastercard);
                    } else if (text.length() > PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL && text.charAt(PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL) == 51) {
                        PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, R.id.ivPaymentCCAmex);
                    } else if (text.length() > PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL && text.charAt(PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_ALL) == 54) {
                        PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, R.id.ivPaymentCCMaster);
                    } else {
                        PPPaymentCCDetailsBaseFragment.updateLogoVisibility(PPPaymentCCDetailsBaseFragment.this, PPPaymentCCDetailsBaseFragment.VISIBLE_CARD_TYPE_NONE);
                    }
                }
                checkFieldsChanged();
            }
        });
        // Groups 2 and 3 use the base watcher unchanged. deleteKeyListener also lets delete in an
        // empty group jump to the previous group.
        mNumberField2.addTextChangedListener(new PPPaymentCCDetailsBaseFragment.CCNumberTextWatcher(mNumberField2) {
        });
        mNumberField2.setOnKeyListener(this.deleteKeyListener);
        mNumberField3.addTextChangedListener(new PPPaymentCCDetailsBaseFragment.CCNumberTextWatcher(mNumberField3) {
        });
        mNumberField3.setOnKeyListener(this.deleteKeyListener);
        // Field 4 has no tag 5, so a full group moves on to the expiry month instead of calling
        // moveToNextField. This watcher also calls checkFieldsChanged.
        mNumberField4.addTextChangedListener(new PPPaymentCCDetailsBaseFragment.CCNumberTextWatcher(mNumberField4) {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    getPreviousField(editText).requestFocus();
                }
                if (editable.length() == 4) {
                    mExpiryMonthEditText.requestFocus();
                }
                checkFieldsChanged();
            }
        });
        mNumberField4.setOnKeyListener(this.deleteKeyListener);
        mNumberField2.requestFocus();
        mNumberField1.requestFocus();
        // Reset without calling notifyChanged, so the listener is not told at setup.
        changed = false;
        mExpiryMonthEditText.addTextChangedListener(this.expiryMonthWatcher);
        mExpiryYearEditText.addTextChangedListener(this.expiryYearWatcher);
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mNumberField1, InputMethodManager.SHOW_IMPLICIT);
        mNumberField1.requestFocus();
        // Adds one ImageView per supported logo URL, working on a copy of the list. The id comes
        // from the first resource keyword found in the lower-cased URL, checked in the order visa,
        // mastercard, amex, master.
        ArrayList<String> logoUrls = listener.getSupportedLogos();
        if (logoUrls != null) {
            ArrayList<String> logoTemp = new ArrayList<>(logoUrls);
            for (String url : logoTemp) {
                ImageView imageView = new ImageView(getActivity());
                // With no keyword match the id stays -1, the value of VISIBLE_CARD_TYPE_NONE, so
                // that logo is visible only when all logos are shown.
                int id = -1;
                if (url.toLowerCase().contains(getString(R.string.pp_url_visa_keyword))) {
                    id = R.id.ivPaymentCCVisa;
                } else if (url.toLowerCase().contains(getString(R.string.pp_url_mastercard_keyword))) {
                    id = R.id.ivPaymentCCMastercard;
                } else if (url.toLowerCase().contains(getString(R.string.pp_url_amex_keyword))) {
                    id = R.id.ivPaymentCCAmex;
                } else if (url.toLowerCase().contains(getString(R.string.pp_url_master_keyword))) {
                    id = R.id.ivPaymentCCMaster;
                }
                imageView.setId(id);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                layoutParams.leftMargin = (int) getActivity().getResources().getDimension(R.dimen.pp_payment_cc_logo_length);
                mSupportedLogosLinearLayout.addView(imageView);
                // Picasso loads each logo asynchronously, resized to the logo dimensions and
                // centered inside them; no callback is passed.
                Picasso.with(PPApplication.getContext()).load(url)
                        .resizeDimen(R.dimen.pp_payment_cc_logo_width, R.dimen.pp_payment_cc_logo_height)
                        .centerInside()
                        .into(imageView, null);
            }
        }
    }

    /**
     * Binds the views, builds the ordered group list used for focus movement and sets the default
     * postal code label.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pp_fragment_payment_cc_details_base, container, false);
        ButterKnife.bind(this, rootView);
        editTexts = Arrays.asList(mNumberField1, mNumberField2, mNumberField3, mNumberField4);
        postalCodeLabel = getString(R.string.pp_payment_cc_data_postal_code);
        mPostalCodeContainer.setHint(postalCodeLabel);
        return rootView;
    }

    /**
     * With a retained instance this runs only when the fragment is really destroyed, so a pending
     * validation is cancelled then and not on rotation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelValidation();
    }

    /**
     * A null address is ignored, keeping the previous label, note and pattern. The views must
     * already be bound, so this must run after onCreateView.
     */
    public void applyBillingAddress(@Nullable PPBillingAddressSupport billingAddress) {
        if (billingAddress != null) {
            postalCodeLabel = billingAddress.PostalCodeLabel;
            mPostalCodeContainer.setHint(postalCodeLabel);
            mCardDetailsNote.setText(billingAddress.Explanation);
            postalCodeValidation = new PostalCodeValidation(billingAddress.PostalCodeValidatingExpression);
        }

    }

    /**
     * A non-empty error shows the footer and puts the error underline on all four groups; null or
     * empty hides the footer and restores the default underline. CCNumberTextWatcher calls this
     * with null on every edit, so typing clears the error.
     */
    public void showCardNumberError(@Nullable String error) {
        int backgroundResource;
        if (!PPTextUtils.isEmpty(error)) {
            backgroundResource = R.drawable.validation_underline_error;
            creditErrorFooter.setVisibility(View.VISIBLE);
            creditErrorFooter.setText(error);
            mNumberField4.setValidationState(2);
        } else {
            creditErrorFooter.setVisibility(View.GONE);
            mNumberField4.setValidationState(0);
            backgroundResource = R.drawable.validation_underline_default;
        }

        for (EditText editText : editTexts) {
            editText.setBackgroundResource(backgroundResource);
            // Padding is set to zero after each background change, keeping the four groups at zero
            // padding whatever drawable is applied.
            editText.setPadding(0, 0, 0, 0);
        }

    }

    /**
     * Falls back to the generic unexpected-error text when the result has no message. The request
     * code is passed on to the dialog.
     */
    public void showError(PPDataResult result, int requestCode) {
        String errorMsg;
        if (result.hasErrorMessage()) {
            errorMsg = result.getErrorMessage();
        } else {
            errorMsg = this.getResources().getString(R.string.error_unexpected);
        }

        listener.showDialog(getString(R.string.title_error), errorMsg, requestCode);
    }

    /**
     * Reads the fields before cancelling, so a running request never sees half-updated values. The
     * new task reads the merchant id from the listener when it is constructed.
     */
    public void validateCard() {
        String cardNumber = getCardNumber();
        String expiryMonth = getExpiryMonth();
        String expiryYear = getExpiryYear();
        String cvc = getCvv();
        cancelValidation();
        validateTask = new ValidateCreditCardTask(PPApplication.getContext(), cardNumber, expiryMonth, expiryYear, cvc);
        validateTask.execute();
    }

    public String getExpiryMonth() {
        return mExpiryMonthEditText.getText().toString();
    }

    public String getExpiryYear() {
        return mExpiryYearEditText.getText().toString();
    }

    public String getCvv() {
        return mCardVerificationValue.getText().toString();
    }

    /**
     * Called only when the server accepted the card with no validation errors, no info message and
     * support confirmed, and the postal code is OK. hideProgress is not called on that path, so
     * the progress shown at the start stays visible after this returns unless the subclass hides
     * it.
     */
    public abstract void onValidationSucceeded();

    /**
     * Contract the host activity must implement; progress, dialogs, scanning, merchant id and
     * logos used by this fragment all go through it.
     */
    public interface FragmentListener {
        void hideProgress();

        void onPaymentMethodSaved(int index);

        void onPaymentMethodDeleted(int index);

        void onVerificationRequired(int index);

        void onFormChanged(boolean newState);

        void scanCard();

        void showProgress();

        void onPreferredUpdated(boolean preferred);

        void showErrorDialog(String title, String message);

        void showInfoMessage(String title, String message);

        void showDialog(String title, String message, int requestCode);

        void showMessage(String errorTitle, String emailSupportSubtitle, String callSupportSubtitle, String supportDetails);

        void showNotSupported(String notSupportedReason);

        void hidePreferredProgress();

        String getNickname();

        Long getMerchantId();

        ArrayList<String> getSupportedLogos();

        boolean isPreferred();

        void showPreferredProgress();
    }

    /**
     * Attached to groups 2 to 4. Delete pressed in an empty group moves focus to the previous
     * group and consumes the event; in every other case it returns false so normal editing goes
     * on.
     */
    public View.OnKeyListener deleteKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && ((EditText) v).getText().length() == 0) {
                getPreviousField(v).requestFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Source-retained marker annotation with no members, discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibleCardType {
    }

    /**
     * Live postal code checking stays off while active is false, so no error appears during the
     * first entry. Leaving the field or a successful server reply sets active to true, and nothing
     * here sets it back to false.
     */
    public class PostalCodeTextWatcher extends PPBaseTextWatcher {
        public boolean active;

        @Override
        public void afterTextChanged(Editable editable) {
            if (active) {
                UIUtils.setValidationError(getPostalCodeError(validatePostalCode(PPPaymentCCDetailsBaseFragment.this)), mPostalCodeEditText, mPostalCodeContainer);
            }
            checkFieldsChanged();
        }
    }

    /**
     * Each loss of focus turns on live checking and shows the current postal code result at once.
     */
    public class PostalCodeFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                postalCodeWatcher.active = true;
                showPostalCodeResult(PPPaymentCCDetailsBaseFragment.this, validatePostalCode(PPPaymentCCDetailsBaseFragment.this));
            }

        }
    }

    /**
     * Base watcher for a number group. Every edit clears the card number error, a full group moves
     * focus forward, an empty group moves it back, and the form is rechecked.
     */
    public class CCNumberTextWatcher implements TextWatcher {
        public EditText editText;

        public CCNumberTextWatcher(EditText editText) {
            super();
            this.editText = editText;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            showCardNumberError(null);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // With four characters focus moves to the next tag, and with none it moves to the
            // previous one. For example, emptying group 2 focuses group 1.
            if (editable.length() == 4) {
                moveToNextField();
            }
            if (editable.length() == 0) {
                PPPaymentCCDetailsBaseFragment.this.getPreviousField(editText).requestFocus();
            }
            checkFieldsChanged();
        }

        /**
         * Looks up the group whose tag is one greater. For example, group 2 with tag 2 moves focus
         * to group 3.
         */
        public void moveToNextField() {
            View nextView = null;
            Integer currentTag = (Integer) editText.getTag();
            for (View v : editTexts) {
                if (((Integer) v.getTag()) == currentTag + 1) {
                    nextView = v;
                    break;
                }
            }
            nextView.requestFocus();

        }
    }

    /**
     * Sends the entered values to PPValidateCreditCardJob and turns the reply into field errors,
     * dialogs or the success hook.
     */
    public class ValidateCreditCardTask extends PPServerRequestAsyncTask<PPValidateCreditCardJob.PPCardResult> {
        public ValidateCreditCardTask(Context context, String cardNumber, String expiryMonth, String expiryYear, String cvc) {
            super(new PPValidateCreditCardJob(), context, createArguments(cardNumber, expiryMonth, expiryYear, cvc, listener.getMerchantId()), PPPaymentCCDetailsBaseFragment.this.messagePresenter);
        }

        /**
         * Shows progress before the request; onPostExecute hides it on every path except success.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            PPPaymentCCDetailsBaseFragment.this.listener.showProgress();
        }

        /**
         * A result counts as successful only when both the server request and the API request
         * succeeded.
         */
        @Override
        public boolean isSuccessful(PPValidateCreditCardJob.PPCardResult result) {
            PPValidateCreditCardJob.PPCardResult cardResult = (PPValidateCreditCardJob.PPCardResult) result;
            return cardResult.wasServerRequestSuccessful() && cardResult.wasApiRequestSuccessful();
        }

        @Override
        public void onPostExecute(PPValidateCreditCardJob.PPCardResult result) {
            super.onPostExecute(result);
            boolean toRedirect = true;
            if (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful()) {
                // Turns on live postal checking and shows the postal result, even when the server
                // also returns card errors.
                postalCodeWatcher.active = true;
                showPostalCodeResult(PPPaymentCCDetailsBaseFragment.this, validatePostalCode(PPPaymentCCDetailsBaseFragment.this));
                PostalCodeValidationResult postalCodeValidationResult = validatePostalCode(PPPaymentCCDetailsBaseFragment.this);
                showPostalCodeResult(PPPaymentCCDetailsBaseFragment.this, postalCodeValidationResult);
                // Outcomes are tried in this order: server validation errors, info message,
                // unsupported card, and last the local postal code check.
                if (result.hasValidationErrors()) {
                    List<PPBaseResult.PropertyError> errors = result.Data.Errors;
                    // With an empty or null error list nothing is shown, and only the progress is
                    // hidden.
                    if (errors != null && errors.size() != 0) {
                        // mark every field the server rejected
                        for (PPBaseResult.PropertyError error : errors) {
                            // Properties other than these four are skipped, so their messages
                            // appear only if they come first in the error dialog.
                            switch (error.Property) {
                                case "Number":
                                    showCardNumberError(error.ErrorMessage);
                                    break;
                                case "Cvc":
                                    UIUtils.setValidationError(error.ErrorMessage, mCardVerificationValue, mCardVerificationContainer);
                                    break;
                                case "ExpiryYear":
                                    UIUtils.setValidationError(error.ErrorMessage, mExpiryYearEditText, mExpiryYearContainer);
                                    break;
                                case "ExpiryMonth":
                                    UIUtils.setValidationError(error.ErrorMessage, mExpiryMonthEditText, mExpiryMonthContainer);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // focus the field of the first error and report it
                        PPBaseResult.PropertyError firstError = errors.get(0);
                        switch (firstError.Property) {
                            case "Number":
                                // A number error focuses the last group, which carries the card
                                // number validation state.
                                mNumberField4.requestFocus();
                                break;
                            case "Cvc":
                                mCardVerificationValue.requestFocus();
                                break;
                            case "ExpiryYear":
                                mExpiryYearEditText.requestFocus();
                                break;
                            case "ExpiryMonth":
                                mExpiryMonthEditText.requestFocus();
                                break;
                            default:
                                break;
                        }
                        // Only the first error message reaches the dialog; the others stay on
                        // their fields.
                        listener.showErrorDialog(getString(R.string.title_error), firstError.ErrorMessage);
                    }
                } else if (result.hasInfoMessage()) {
                    listener.showInfoMessage(result.Data.InfoMessageTitle, result.Data.InfoMessageBody);
                } else if (!result.getIsSupported()) {
                    listener.showNotSupported(result.getNotSupportedReason());
                } else if (postalCodeValidationResult == PostalCodeValidationResult.OK) {
                    toRedirect = false;
                    PPPaymentCCDetailsBaseFragment.this.onValidationSucceeded();
                } else {
                    // The postal error dialog is titled with the current postal code label, and
                    // focus goes to the postal field.
                    listener.showErrorDialog(postalCodeLabel, getPostalCodeError(postalCodeValidationResult));
                    mPostalCodeEditText.requestFocus();
                }
            }
            // Progress is hidden on every other outcome, including a failed server or API request.
            if (toRedirect) {
                PPPaymentCCDetailsBaseFragment.this.listener.hideProgress();
            }
        }
    }
}
