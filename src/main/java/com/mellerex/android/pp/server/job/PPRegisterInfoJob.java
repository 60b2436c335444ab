/*
 * Registers customer details by posting first name, last name, email and a registration token to
 * customer/registerinfo; RegisterInfoBody reads all four from the bundle. On success, if the reply
 * holds an auth token, onSuccess stores it in the app model. It then replaces the passcode salt
 * when PPPasscodeUtils reports a mismatch, and stores a device id when one came back. The error
 * hook logs and returns null, and the empty hook returns code 1000.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;
import com.mellerex.android.pp.utils.PPPasscodeUtils;
import com.squareup.moshi.Json;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPRegisterInfoJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        RegisterInfoBody b = new RegisterInfoBody(params);
        String url = buildUrl("customer/registerinfo");
        return post(url,b);
    }

    @Override
    public final PPBaseResult onSuccess(PPBaseResult result) {
        PPRegisterInfoResult r = (PPRegisterInfoResult) result;

        // All model updates depend on an auth token being present; without one the result is
        // returned untouched.
        if (r.Data.AuthToken != null){
            PPApplication.getAppModel().setAuthToken(r.Data.AuthToken);

            String salt = r.Data.Salt;
            // The salt is written only when isPasscodeMismatch returns true for the current model
            // and the returned salt.
            if (PPPasscodeUtils.isPasscodeMismatch(PPApplication.getAppModel(), salt)) {
                PPApplication.getAppModel().setPasscodeSalt(r.Data.Salt);
            }

            // A missing device id leaves the model's existing value in place.
            if (r.Data.DeviceId != null){
                PPApplication.getAppModel().setDeviceId(r.Data.DeviceId);
            }
        }

        return r;
    }

    @Override
    public final Class<PPRegisterInfoResult> getResultClass() {
        return PPRegisterInfoResult.class;
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        // Logs at info level and returns null rather than a coded result.
        Timber.i(ex, null);
        return null;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        return new PPRegisterInfoResult(1000);
    }

    @JSAKeepNames
    public static class RegisterInfoBody {
        public String FirstName;
        public String LastName;
        public String Email;
        public String RegistrationToken;

        /**
         * Any missing bundle key leaves the matching field null.
         */
        public RegisterInfoBody(Bundle params){
            this.FirstName = params.getString("extra_first_name");
            this.LastName = params.getString("extra_last_name");
            this.Email = params.getString("extra_email");
            this.RegistrationToken = params.getString("extra_registration");
        }
    }

    @JSAKeepNames
    public static class PPRegisterInfoResult extends PPBaseResult {

        @JSAKeep
        public PPRegisterInfoResult() {
        }

        public PPRegisterInfoResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = 9134369990036203157L;

        @JSAKeepNames
        public static class RegisterInfoData implements Serializable{
            private static final long serialVersionUID = 6062539745012543467L;
            @JSAKeep
            public RegisterInfoData() {
            }

            public Integer ResultCode;
            public String Message;
            public String LinkTitle;
            public String LinkMessage;
            public String LinkUri;
            public String AuthToken;
            public String Salt;
            public String DeviceId;
            @Nullable
            public String AnticipatedPaymentToken;
            /**
             * Moshi reads this field from the JSON key "MerchantId"; both anticipated-payment
             * fields may be absent.
             */
            @Nullable
            @Json(name = "MerchantId")
            public String AnticipatedPaymentMerchantId;
        }
        public RegisterInfoData Data;
    }

}
