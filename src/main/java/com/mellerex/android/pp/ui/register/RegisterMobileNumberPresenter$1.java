package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.data.model.register.CreateCustomerResult;

import rx.functions.Action1;

/**
 * Handles the create-customer result using the number and country code captured when the request
 * was made.
 */
class RegisterMobileNumberPresenter$1 implements Action1 {
    public final RegisterMobileNumberPresenter this$0;
    public final String val$countryCode;
    public final String val$mobileNumber;

    /**
     * The constructor takes the mobile number before the country code, the reverse of the field
     * order.
     */
    RegisterMobileNumberPresenter$1(final RegisterMobileNumberPresenter this$0, final String val$mobileNumber, final String val$countryCode) {
        this.this$0 = this$0;
        this.val$mobileNumber = val$mobileNumber;
        this.val$countryCode = val$countryCode;
    }

    @Override
    public final void call(final Object o) {
        final CreateCustomerResult createCustomerResult = (CreateCustomerResult)o;
        // The view is read from the presenter when the result arrives, not when the request was
        // made.
        final RegisterMobileNumberView view = this.this$0.view;
        switch (createCustomerResult.getResultCode()) {
            case SUCCESS:
                this.this$0.appModel.setCountryCode(this.val$countryCode);
                this.this$0.appModel.setMobileNumber(this.val$mobileNumber);
                this.this$0.appModel.setNormalisedMobileNumber(createCustomerResult.getNormalisedMobileNumber());
                // The stored token is replaced only when the response carries one, so an earlier
                // token survives a response without it.
                if (createCustomerResult.getRegistrationToken() != null) {
                    this.this$0.appModel.setRegistrationToken(createCustomerResult.getRegistrationToken());
                }
                // A null number is shown as an empty string.
                view.setMobileNumber((this.val$mobileNumber == null) ? "" : this.val$mobileNumber);
                view.showVerifyScreen();
                break;
            // Stores the number but leaves the view alone, because $2 starts login for this result
            // code.
            case MOBILE_NUMBER_ALREADY_REGISTERED:
                this.this$0.appModel.setCountryCode(this.val$countryCode);
                this.this$0.appModel.setMobileNumber(this.val$mobileNumber);
                this.this$0.appModel.setNormalisedMobileNumber(createCustomerResult.getNormalisedMobileNumber());
                break;
            case MOBILE_NUMBER_INVALID:
            case NO_SUCH_MOBILE_NUMBER:
                view.showInvalidNumber();
                break;
            case SMS_COMMUNICATION_ERROR:
            case FAILED:
                view.showGenericError();
                break;
            case COUNTRY_NOT_SUPPORTED:
                view.showCountryNotSupported();
                break;
            // Any other result code is ignored.
            default:
                break;
        }
    }
}
