/*
 * Lists user-facing texts, each with a key and a bundled fallback string. getString(Context)
 * always resolves the bundled resource and never the key. getKey() exposes the key on its own, so
 * any keyed lookup happens outside this enum.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;

/**
 * Each constant pairs a string key with a string resource holding its default text. Constants
 * are grouped by screen, not by id, and declaration order sets ordinal() and values().
 */
public enum AppResources {
    /**
     * Autopay toggle texts. Keys share the Payment_Autopay_ prefix, but constant names drop words
     * (AUTOPAY_TOGGLE_OFF_DISABLED maps to ...ToggleIsOffCantTurnOnDescription), so match by key,
     * not by constant name.
     */
    AUTOPAY_TOGGLE_OFF_DISABLED("Payment_Autopay_ToggleIsOffCantTurnOnDescription", R.string.payment_autopay_toggle_off_cant_turn_on),
    AUTOPAY_TOGGLE_OFF_DISABLED_OVERDUE("Payment_Autopay_ToggleIsOffCantTurnOnOverdueDescription", R.string.payment_autopay_toggle_off_cant_turn_on_overdue),
    AUTOPAY_TOGGLE_OFF_FOR_MERCHANT("Payment_Autopay_ToggleIsOffForMerchantDescription", R.string.payment_autopay_toggle_off_for_merchant),
    AUTOPAY_TOGGLE_ON("Payment_Autopay_ToggleIsOnDescription", R.string.payment_autopay_toggle_on),
    AUTOPAY_TOGGLE_ON_NOT_PAYABLE("Payment_Autopay_ToggleIsOnNotPayableDescription", R.string.payment_autopay_toggle_on_not_payable),
    AUTOPAY_TOGGLE_LABEL("Payment_Autopay_ToggleLabel", R.string.payment_autopay_toggle_label),

    AUTOPAY_USE_CANCEL_LABEL("Payment_Autopay_UseAutopayCancelLabel", R.string.payment_autopay_use_cancel),
    AUTOPAY_USE_CONFIRM_LABEL("Payment_Autopay_UseAutopayConfirmLabel", R.string.payment_autopay_use_confirm),
    AUTOPAY_USE_FOR_MERCHANT_DESCRIPTION("Payment_Autopay_UseAutopayForMerchantDescription", R.string.payment_autopay_use_for_merchant_description),

    /**
     * Constant and key names diverge here: PAYABLE_BILL maps to EnabledFooter and PAID_BILL to
     * EnabledNotPayableFooter.
     */
    AUTOPAY_ENABLED_PAYABLE_BILL_DESCRIPTION("Payment_Autopay_EnabledFooter", R.string.payment_autopay_enabled_footer),
    AUTOPAY_ENABLED_PAID_BILL_DESCRIPTION("Payment_Autopay_EnabledNotPayableFooter", R.string.payment_autopay_enabled_not_payable_footer),

    /**
     * The _FORMAT suffix exists only in the constant names. getString passes no format arguments,
     * so any placeholders in these resources come back unfilled.
     */
    PAYMENT_CONFIRM_TITLE_FORMAT("Payment_ProceedTitle", R.string.payment_proceed_title),
    PAYMENT_CONFIRM_DESCRIPTION_FORMAT("Payment_ProceedDescription", R.string.payment_proceed_description),
    PAYMENT_CONFIRM_SCHEDULE_TITLE_FORMAT("Payment_Schedule_ProceedTitle", R.string.payment_schedule_proceed_title),
    PAYMENT_CONFIRM_SCHEDULE_DESCRIPTION_FORMAT("Payment_Schedule_ProceedDescription", R.string.payment_schedule_proceed_description),
    
    PAYMENT_SCHEDULE_SUCCESS_TITLE("Payment_Schedule_SuccessTitle", R.string.payment_schedule_success_title),
    PAYMENT_SCHEDULE_SUCCESS_DESCRIPTION("Payment_Schedule_SuccessDescription", R.string.payment_schedule_success_description),
    PAYMENT_SCHEDULE_CHANGE_PAYMENT_METHOD_DESCRIPTION("Payment_Schedule_ChangePaymentMethodDescription", R.string.payment_schedule_change_payment_method_description),
    PAYMENT_SCHEDULE_CANCEL_DESCRIPTION("Payment_Schedule_CancelDescription", R.string.payment_schedule_cancel_description),

    PAYMENT_UNSCHEDULE_CONFIRM_DESCRIPTION("Payment_Unschedule_ConfirmDescription", R.string.payment_unschedule_confirm_description),
    PAYMENT_UNSCHEDULE_SUCCESS_DESCRIPTION("Payment_Unschedule_SuccessDescription", R.string.payment_unschedule_success_description),
    PAYMENT_UNSCHEDULE_AND_ENABLE_AUTOPAY_DESCRIPTION("Payment_UnscheduleAndEnableAutopay_ProceedDescription", R.string.payment_unschedule_and_enable_autopay_description),

    /**
     * These variants reuse the Payment_ProceedDescription key stem and add an _ACH, _Recurring or
     * _Recurring_ACH suffix.
     */
    PAYMENT_CONFIRM_DESCRIPTION_ACH_FORMAT("Payment_ProceedDescription_ACH", R.string.payment_proceed_description_ach),
    PAYMENT_CONFIRM_DESCRIPTION_RECURRING_FORMAT("Payment_ProceedDescription_Recurring", R.string.payment_proceed_description_recurring),
    PAYMENT_CONFIRM_DESCRIPTION_RECURRING_ACH_FORMAT("Payment_ProceedDescription_Recurring_ACH", R.string.payment_proceed_description_recurring_ach),
    PAYMENT_CONFIRM_BUTTON("Payment_ProceedButton", R.string.payment_proceed_button),
    PAYMENT_CONFIRM_RESUME_RECURRING_TITLE("Payment_ResumeRecurring_ProceedTitle", R.string.payment_resume_recurring_proceed_title),
    PAYMENT_CONFIRM_RESUME_RECURRING_BUTTON("Payment_ResumeRecurring_ProceedButton", R.string.payment_resume_recurring_proceed_button),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_TITLE("Payment_EnableAutopay_ProceedTitle", R.string.payment_enable_autopay_proceed_title),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_DESCRIPTION_FORMAT("Payment_EnableAutopay_ProceedDescription", R.string.payment_enable_autopay_proceed_description),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_BUTTON("Payment_EnableAutopay_ProceedButton", R.string.payment_enable_autopay_proceed_button),

    PAYMENT_RECURRING_TERMS_FORMAT_ACH("Payment_RecurringTermsDescription_ACH", R.string.payment_recurring_terms_ach),
    PAYMENT_RECURRING_TOGGLE("Payment_Recurring_ToggleLabel", R.string.payment_recurring_toggle),

    PAYMENT_CONFIRM_METHOD_NAME("Payment_ConfirmMethodName", R.string.payment_confirm_method_name),

    /**
     * PAYMENT_REFERENCE_DROP_DOWN_PROMPT_LABEL sits between the two fingerprint texts, so grouping
     * by prefix does not hold inside this block.
     */
    PAYMENT_FINGERPRINT_RECOGNIZED("Payment_Fingerprint_Recognized", R.string.payment_fingerprint_recognized),
    PAYMENT_REFERENCE_DROP_DOWN_PROMPT_LABEL("Payment_ReferenceDropDown_PromptLabel", R.string.payment_reference_drop_down_prompt),
    PAYMENT_FINGERPRINT_NOT_RECOGNIZED("Payment_Fingerprint_NotRecognized", R.string.payment_fingerprint_not_recognized),
    BILL_PAYMENT_SET_UP_ACCOUNT_DESCRIPTION("Payment_SetUpAccount_BillPaymentDescription", R.string.bill_payment_set_up_account_description),
    /**
     * The signed-out texts use LoggedOut in their keys, not SignedOut, and the title's key ends in
     * Label.
     */
    BILL_PAYMENT_SIGNED_OUT_TITLE("Payment_LoggedOut_BillPaymentLabel", R.string.bill_payment_signed_out_title),
    BILL_PAYMENT_SIGNED_OUT_DESCRIPTION("Payment_LoggedOut_BillPaymentDescription", R.string.bill_payment_signed_out_description),
    BILL_PAYMENT_REGISTER_INTEREST_TITLE("Payment_RegisterInterest_BillPaymentLabel", R.string.bill_payment_register_interest_title),
    BILL_PAYMENT_REGISTER_INTEREST_DESCRIPTION("Payment_RegisterInterest_BillPaymentDescription", R.string.bill_payment_register_interest_description),
    BILL_PAYMENT_REGISTER_INTEREST_ACTION("Payment_RegisterInterest_BillPaymentButton", R.string.bill_payment_register_interest_action),
    BILL_PAYMENT_SET_UP_ACCOUNT_BUTTON_LABEL("Payment_SetUpAccount_BillPaymentButton", R.string.bill_payment_set_up_account_button),

    FAVORITE_MERCHANT_TITLE_TAB("Favorite_Merchant_Title_Tab", R.string.favorite_merchant_title_tab),
    FAVORITE_MERCHANT_TITLE_VIEW("Favorite_Merchant_Title_View", R.string.favorite_merchant_title_view),

    EMPTY_HOME_TITLE("Empty_Home_Title", R.string.empty_home_title),
    EMPTY_HOME_DESCRIPTION("Empty_Home_Description", R.string.empty_home_description),
    EMPTY_HOME_BUTTON("Empty_Home_Button", R.string.empty_home_button),

    EMPTY_FAVORITES_DESCRIPTION("Empty_Favorites_Description", R.string.empty_favorites_description),
    EMPTY_FAVORITES_BUTTON("Empty_Favorites_Button", R.string.empty_favorites_button),

    EMPTY_RECURRING_DESCRIPTION("Empty_Recurring_Description", R.string.empty_recurring_description),
    EMPTY_RECURRING_BUTTON("Empty_Recurring_Button", R.string.empty_recurring_button),

    EMPTY_RECURRING_PREFERRED_DESCRIPTION("Empty_Recurring_PreferredDescription", R.string.empty_recurring_preferred_description),
    EMPTY_RECURRING_PREFERRED_BUTTON("Empty_Recurring_PreferredButton", R.string.empty_recurring_preferred_button),

    /**
     * Recurring cancel-confirmation texts. Their keys sit under Payment_Recurring_ and end in
     * ForConfirmationToCancel, unlike the shorter RECURRING_CANCEL_ constant names.
     */
    RECURRING_CANCEL_TITLE("Payment_Recurring_TitleForConfirmationToCancel", R.string.recurring_cancel_title),
    RECURRING_CANCEL_MESSAGE("Payment_Recurring_DescriptionForConfirmationToCancel", R.string.recurring_cancel_message),
    RECURRING_CANCEL_POSITIVE_BUTTON("Payment_Recurring_AcceptForConfirmationToCancel", R.string.recurring_cancel_positive),
    RECURRING_CANCEL_NEGATIVE_BUTTON("Payment_Recurring_DeclineForConfirmationToCancel", R.string.recurring_cancel_negative),

    EMPTY_TRANSACTIONS_DESCRIPTION("Empty_Transactions_Description", R.string.empty_transactions_description),

    LANDING_SEARCH_ORGANIZATION("LandingPage_SearchOrganization", R.string.landing_search_organization),

    /**
     * Lock-screen texts. Sign-out and reset-passcode each have a button plus a confirm title,
     * description and button.
     */
    LOCK_SCREEN_PASSCODE_TITLE("LockScreen_Passcode_Title", R.string.lock_screen_passcode_title),
    LOCK_SCREEN_PASSCODE_AND_FINGERPRINT_TITLE("LockScreen_PasscodeAndFingerprint_Title", R.string.lock_screen_passcode_and_fingerprint_title),
    LOCK_SCREEN_SIGN_OUT_BUTTON("LockScreen_SignOut_Button", R.string.lock_screen_sign_out_button),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_TITLE("LockScreen_SignOut_ConfirmTitle", R.string.lock_screen_sign_out_confirm_title),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_DESCRIPTION("LockScreen_SignOut_ConfirmDescription", R.string.lock_screen_sign_out_confirm_description),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_BUTTON("LockScreen_SignOut_ConfirmButton", R.string.lock_screen_sign_out_confirm_button),
    LOCK_SCREEN_RESET_PASSCODE_BUTTON("LockScreen_ResetPasscode_Button", R.string.lock_screen_reset_passcode_button),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_TITLE("LockScreen_ResetPasscode_ConfirmTitle", R.string.lock_screen_reset_passcode_confirm_title),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_DESCRIPTION("LockScreen_ResetPasscode_ConfirmDescription", R.string.lock_screen_reset_passcode_confirm_description),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_BUTTON("LockScreen_ResetPasscode_ConfirmButton", R.string.lock_screen_reset_passcode_confirm_button),

    EMPTY_PAYMENT_METHODS_DESCRIPTION("Empty_PaymentMethods_Description", R.string.empty_payment_methods_description),
    EMPTY_PAYMENT_METHODS_BUTTON("Empty_PaymentMethods_Button", R.string.empty_payment_methods_button),

    /**
     * The closing semicolon sits on its own line, so adding a constant after MENU_LOCK only needs
     * a comma after MENU_LOCK.
     */
    MENU_LOCK("Menu_Lock", R.string.menu_lock)
    ;

    /**
     * Nothing checks keys for uniqueness, so two constants with the same key would both be
     * accepted.
     */
    private final String key;
    /**
     * Resource id of the bundled fallback text. It is the only value getString reads.
     */
    private final int defaultResId;

    AppResources(String key, @StringRes int defaultResId) {
        this.key = key;
        this.defaultResId = defaultResId;
    }

    /**
     * Resolves the text through the given context's resources, so the language follows that
     * context, whatever the key.
     */
    public final String getString(Context context) {
        return context.getString(this.defaultResId);
    }

    public final String getKey() {
        return key;
    }
}
