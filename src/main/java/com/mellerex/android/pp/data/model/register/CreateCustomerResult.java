package com.mellerex.android.pp.data.model.register;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.squareup.moshi.Json;

/**
 * Result of registering a mobile number. On success an SMS code is on its way and the
 * registration token identifies the registration.
 */
public class CreateCustomerResult extends BaseResult<CreateCustomerResult.Data> {

    public CreateCustomerResult(Status status, Data data) {
        super(status, data);
    }

    /**
     * A response without data counts as FAILED.
     */
    public ResultCode getResultCode() {
        return data == null || data.ResultCode == null ? ResultCode.FAILED : data.ResultCode;
    }

    public String getNormalisedMobileNumber() {
        return data == null ? null : data.NormalisedMobileNumber;
    }

    public String getRegistrationToken() {
        return data == null ? null : data.RegistrationToken;
    }

    public static class Data {
        public ResultCode ResultCode;
        public String NormalisedMobileNumber;
        public String RegistrationToken;
    }

    public enum ResultCode {
        @Json(name = "Success") SUCCESS,
        @Json(name = "MobileNumberAlreadyRegistered") MOBILE_NUMBER_ALREADY_REGISTERED,
        @Json(name = "MobileNumberInvalid") MOBILE_NUMBER_INVALID,
        @Json(name = "NoSuchMobileNumber") NO_SUCH_MOBILE_NUMBER,
        @Json(name = "SmsCommunicationError") SMS_COMMUNICATION_ERROR,
        @Json(name = "CountryNotSupported") COUNTRY_NOT_SUPPORTED,
        @Json(name = "Failed") FAILED
    }
}
