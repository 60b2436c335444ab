/*
 * Holds the outcome of a bill payment as read from the server: a result code plus an optional
 * title, success text and error messages. The numeric ResultCode in the JSON is turned into a
 * small enum by ResultCode.JsonAdapter, and success() is true only for SUCCESS. That adapter can
 * only read, so writing a result code through it fails.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;

@AutoValue
public abstract class BillPaymentResult {

    public static Builder builder() {
        return new $AutoValue_BillPaymentResult.Builder();
    }

    public enum ResultCode {
        SUCCESS, INVALID_MERCHANT_VERSION, INVALID_PAYMENT_METHOD, ERROR;

        @JSAKeep
        public static class JsonAdapter {

            /**
             * Several server codes share one meaning: 3, 14 and 20 all give
             * INVALID_PAYMENT_METHOD, 12 gives INVALID_MERCHANT_VERSION, and any other number,
             * negative ones included, gives ERROR, e.g. 7 gives ERROR.
             */
            private static ResultCode from(final int code) {
                switch (code) {
                    case 0:
                        return SUCCESS;
                    case 3:
                    case 14:
                    case 20:
                        return INVALID_PAYMENT_METHOD;
                    case 12:
                        return INVALID_MERCHANT_VERSION;
                    default:
                        return ERROR;
                }

            }

            @FromJson
            @SuppressWarnings("MethodMayBeStatic")
            public ResultCode statusCodeFromJson(int code) {
                return from(code);
            }

            @ToJson
            public int toJson(ResultCode status) {
                // Serialization works one way only: any attempt to write a ResultCode through this
                // adapter throws.
                throw new UnsupportedOperationException();
            }

        }
    }

    // ---------------------------
    // Deserialized Server Values
    // ---------------------------

    @Json(name = "ResultCode")
    public abstract ResultCode resultCode();

    @Json(name = "MessageTitle")
    @Nullable
    public abstract CharSequence messageTitle();

    @Json(name = "SuccessMessageBody")
    @Nullable
    public abstract CharSequence successMessageBody();

    @Json(name = "ErrorMessages")
    @Nullable
    public abstract List<String> errorMessages();


    // ---------------------------
    // Actual Methods
    // ---------------------------


    public boolean success() {
        // Every code other than SUCCESS counts as failure here, including both INVALID_ values.
        return resultCode() == ResultCode.SUCCESS;
    }

    // ---------------------------
    // Auto Value Builder Stuff
    // ---------------------------

    public static com.squareup.moshi.JsonAdapter<BillPaymentResult> jsonAdapter(Moshi moshi) {
        return new AutoValue_BillPaymentResult.MoshiJsonAdapter(moshi);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder resultCode(final ResultCode resultCode);

        public abstract Builder messageTitle(CharSequence text);

        public abstract Builder successMessageBody(CharSequence text);

        public abstract Builder errorMessages(List<String> errorMessages);

        public abstract BillPaymentResult build();
    }

}
