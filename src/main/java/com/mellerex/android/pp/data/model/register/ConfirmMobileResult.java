package com.mellerex.android.pp.data.model.register;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.squareup.moshi.Json;

/**
 * Result of confirming a mobile number with the code sent by SMS.
 */
public class ConfirmMobileResult extends BaseResult<ConfirmMobileResult.Data> {

    public ConfirmMobileResult(Status status, Data data) {
        super(status, data);
    }

    /**
     * A response without data counts as FAILED.
     */
    public ResultCode getResultCode() {
        return data == null || data.ResultCode == null ? ResultCode.FAILED : data.ResultCode;
    }

    public static class Data {
        public ResultCode ResultCode;
    }

    public enum ResultCode {
        @Json(name = "Success") SUCCESS,
        /** The code was wrong; a new one has been sent. */
        @Json(name = "SentAgain") SENT_AGAIN,
        @Json(name = "InvalidToken") INVALID_TOKEN,
        @Json(name = "MobileNumberInUse") MOBILE_NUMBER_IN_USE,
        @Json(name = "Failed") FAILED
    }
}
