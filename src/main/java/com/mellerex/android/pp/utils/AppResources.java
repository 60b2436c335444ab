package com.mellerex.android.pp.utils;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Each constant pairs a string key with a string resource holding its default text. The ids are
 * plain integer literals, not R references. They stay correct only while the app's resource table
 * assigns these same values, so after any change to string resources check every number. Constants
 * are grouped by screen, not by id, and declaration order sets ordinal() and values().
 */
public enum AppResources {
    /**
     * Autopay toggle texts. The toggle label's id sits below the descriptions', so ids do not
     * follow declaration order.
     */
    AUTOPAY_TOGGLE_OFF_DISABLED("Payment_Autopay_ToggleIsOffCantTurnOnDescription", 2131755442),
    AUTOPAY_TOGGLE_OFF_DISABLED_OVERDUE("Payment_Autopay_ToggleIsOffCantTurnOnOverdueDescription", 2131755443),
    AUTOPAY_TOGGLE_OFF_FOR_MERCHANT("Payment_Autopay_ToggleIsOffForMerchantDescription", 2131755444),
    AUTOPAY_TOGGLE_ON("Payment_Autopay_ToggleIsOnDescription", 2131755445),
    AUTOPAY_TOGGLE_ON_NOT_PAYABLE("Payment_Autopay_ToggleIsOnNotPayableDescription", 2131755446),
    AUTOPAY_TOGGLE_LABEL("Payment_Autopay_ToggleLabel", 2131755441),

    AUTOPAY_USE_CANCEL_LABEL("Payment_Autopay_UseAutopayCancelLabel", 2131755447),
    AUTOPAY_USE_CONFIRM_LABEL("Payment_Autopay_UseAutopayConfirmLabel", 2131755448),
    AUTOPAY_USE_FOR_MERCHANT_DESCRIPTION("Payment_Autopay_UseAutopayForMerchantDescription", 2131755449),

    AUTOPAY_ENABLED_PAYABLE_BILL_DESCRIPTION("Payment_Autopay_EnabledFooter", 2131755439),
    AUTOPAY_ENABLED_PAID_BILL_DESCRIPTION("Payment_Autopay_EnabledNotPayableFooter", 2131755440),

    /**
     * Confirmation titles and descriptions for immediate and scheduled payments. Names ending in
     * FORMAT mark the text callers treat as a format.
     */
    PAYMENT_CONFIRM_TITLE_FORMAT("Payment_ProceedTitle", 2131755461),
    PAYMENT_CONFIRM_DESCRIPTION_FORMAT("Payment_ProceedDescription", 2131755452),
    PAYMENT_CONFIRM_SCHEDULE_TITLE_FORMAT("Payment_Schedule_ProceedTitle", 2131755482),
    PAYMENT_CONFIRM_SCHEDULE_DESCRIPTION_FORMAT("Payment_Schedule_ProceedDescription", 2131755481),
    
    PAYMENT_SCHEDULE_SUCCESS_TITLE("Payment_Schedule_SuccessTitle", 2131755484),
    PAYMENT_SCHEDULE_SUCCESS_DESCRIPTION("Payment_Schedule_SuccessDescription", 2131755483),
    PAYMENT_SCHEDULE_CHANGE_PAYMENT_METHOD_DESCRIPTION("Payment_Schedule_ChangePaymentMethodDescription", 2131755480),
    PAYMENT_SCHEDULE_CANCEL_DESCRIPTION("Payment_Schedule_CancelDescription", 2131755479),

    PAYMENT_UNSCHEDULE_CONFIRM_DESCRIPTION("Payment_Unschedule_ConfirmDescription", 2131755488),
    PAYMENT_UNSCHEDULE_SUCCESS_DESCRIPTION("Payment_Unschedule_SuccessDescription", 2131755490),
    PAYMENT_UNSCHEDULE_AND_ENABLE_AUTOPAY_DESCRIPTION("Payment_UnscheduleAndEnableAutopay_ProceedDescription", 2131755489),

    PAYMENT_CONFIRM_DESCRIPTION_ACH_FORMAT("Payment_ProceedDescription_ACH", 2131755451),
    PAYMENT_CONFIRM_DESCRIPTION_RECURRING_FORMAT("Payment_ProceedDescription_Recurring", 2131755454),
    PAYMENT_CONFIRM_DESCRIPTION_RECURRING_ACH_FORMAT("Payment_ProceedDescription_Recurring_ACH", 2131755453),
    PAYMENT_CONFIRM_BUTTON("Payment_ProceedButton", 2131755450),
    PAYMENT_CONFIRM_RESUME_RECURRING_TITLE("Payment_ResumeRecurring_ProceedTitle", 2131755460),
    PAYMENT_CONFIRM_RESUME_RECURRING_BUTTON("Payment_ResumeRecurring_ProceedButton", 2131755459),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_TITLE("Payment_EnableAutopay_ProceedTitle", 2131755457),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_DESCRIPTION_FORMAT("Payment_EnableAutopay_ProceedDescription", 2131755456),
    PAYMENT_CONFIRM_ENABLE_AUTOPAY_BUTTON("Payment_EnableAutopay_ProceedButton", 2131755455),

    PAYMENT_RECURRING_TERMS_FORMAT_ACH("Payment_RecurringTermsDescription_ACH", 2131755476),
    PAYMENT_RECURRING_TOGGLE("Payment_Recurring_ToggleLabel", 2131755477),

    PAYMENT_CONFIRM_METHOD_NAME("Payment_ConfirmMethodName", 2131755458),

    PAYMENT_FINGERPRINT_RECOGNIZED("Payment_Fingerprint_Recognized", 2131755466),
    PAYMENT_REFERENCE_DROP_DOWN_PROMPT_LABEL("Payment_ReferenceDropDown_PromptLabel", 2131755478),
    PAYMENT_FINGERPRINT_NOT_RECOGNIZED("Payment_Fingerprint_NotRecognized", 2131755465),
    BILL_PAYMENT_SET_UP_ACCOUNT_DESCRIPTION("Payment_SetUpAccount_BillPaymentDescription", 2131755142),
    BILL_PAYMENT_SIGNED_OUT_TITLE("Payment_LoggedOut_BillPaymentLabel", 2131755144),
    BILL_PAYMENT_SIGNED_OUT_DESCRIPTION("Payment_LoggedOut_BillPaymentDescription", 2131755143),
    BILL_PAYMENT_REGISTER_INTEREST_TITLE("Payment_RegisterInterest_BillPaymentLabel", 2131755139),
    BILL_PAYMENT_REGISTER_INTEREST_DESCRIPTION("Payment_RegisterInterest_BillPaymentDescription", 2131755138),
    BILL_PAYMENT_REGISTER_INTEREST_ACTION("Payment_RegisterInterest_BillPaymentButton", 2131755137),
    BILL_PAYMENT_SET_UP_ACCOUNT_BUTTON_LABEL("Payment_SetUpAccount_BillPaymentButton", 2131755141),

    FAVORITE_MERCHANT_TITLE_TAB("Favorite_Merchant_Title_Tab", 2131755271),
    FAVORITE_MERCHANT_TITLE_VIEW("Favorite_Merchant_Title_View", 2131755272),

    EMPTY_HOME_TITLE("Empty_Home_Title", 2131755240),
    EMPTY_HOME_DESCRIPTION("Empty_Home_Description", 2131755239),
    EMPTY_HOME_BUTTON("Empty_Home_Button", 2131755238),

    EMPTY_FAVORITES_DESCRIPTION("Empty_Favorites_Description", 2131755237),
    EMPTY_FAVORITES_BUTTON("Empty_Favorites_Button", 2131755236),

    EMPTY_RECURRING_DESCRIPTION("Empty_Recurring_Description", 2131755245),
    EMPTY_RECURRING_BUTTON("Empty_Recurring_Button", 2131755244),

    EMPTY_RECURRING_PREFERRED_DESCRIPTION("Empty_Recurring_PreferredDescription", 2131755247),
    EMPTY_RECURRING_PREFERRED_BUTTON("Empty_Recurring_PreferredButton", 2131755246),

    /**
     * Constant names here differ from their keys. Look entries up by getKey(), not by name().
     */
    RECURRING_CANCEL_TITLE("Payment_Recurring_TitleForConfirmationToCancel", 2131755158),
    RECURRING_CANCEL_MESSAGE("Payment_Recurring_DescriptionForConfirmationToCancel", 2131755155),
    RECURRING_CANCEL_POSITIVE_BUTTON("Payment_Recurring_AcceptForConfirmationToCancel", 2131755157),
    RECURRING_CANCEL_NEGATIVE_BUTTON("Payment_Recurring_DeclineForConfirmationToCancel", 2131755156),

    EMPTY_TRANSACTIONS_DESCRIPTION("Empty_Transactions_Description", 2131755248),

    LANDING_SEARCH_ORGANIZATION("LandingPage_SearchOrganization", 2131755313),

    LOCK_SCREEN_PASSCODE_TITLE("LockScreen_Passcode_Title", 2131755321),
    LOCK_SCREEN_PASSCODE_AND_FINGERPRINT_TITLE("LockScreen_PasscodeAndFingerprint_Title", 2131755320),
    LOCK_SCREEN_SIGN_OUT_BUTTON("LockScreen_SignOut_Button", 2131755326),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_TITLE("LockScreen_SignOut_ConfirmTitle", 2131755329),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_DESCRIPTION("LockScreen_SignOut_ConfirmDescription", 2131755328),
    LOCK_SCREEN_SIGN_OUT_CONFIRM_BUTTON("LockScreen_SignOut_ConfirmButton", 2131755327),
    LOCK_SCREEN_RESET_PASSCODE_BUTTON("LockScreen_ResetPasscode_Button", 2131755322),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_TITLE("LockScreen_ResetPasscode_ConfirmTitle", 2131755325),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_DESCRIPTION("LockScreen_ResetPasscode_ConfirmDescription", 2131755324),
    LOCK_SCREEN_RESET_PASSCODE_CONFIRM_BUTTON("LockScreen_ResetPasscode_ConfirmButton", 2131755323),

    EMPTY_PAYMENT_METHODS_DESCRIPTION("Empty_PaymentMethods_Description", 2131755243),
    EMPTY_PAYMENT_METHODS_BUTTON("Empty_PaymentMethods_Button", 2131755242),

    /**
     * The semicolon on its own line lets constants be appended without touching the previous
     * entry.
     */
    MENU_LOCK("Menu_Lock", 2131755359)
    ;

    private final String key;
    private final int defaultResId;

    AppResources(String key, @StringRes int defaultResId) {
        this.key = key;
        this.defaultResId = defaultResId;
    }

    /**
     * Always returns the bundled default and ignores key. An id missing from the resources makes
     * Context.getString throw Resources.NotFoundException.
     */
    public final String getString(Context context) {
        return context.getString(this.defaultResId);
    }

    /**
     * Returns the key, which is separate from the enum's name().
     */
    public final String getKey() {
        return key;
    }
}
