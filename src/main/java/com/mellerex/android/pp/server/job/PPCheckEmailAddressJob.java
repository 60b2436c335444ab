/*
 * Posts an email address to the customer/checkemailaddress endpoint and models the server's
 * verdict. doRequest reads the address from the "extra_email_address" bundle key, wraps it in
 * CheckEmailBody and posts it. getResultClass names PPCheckEmailResult as the class to parse into,
 * and the two factory hooks return coded results, 1000 for the empty case and 1003 for an
 * exception. Each parsed reply holds a CheckEmailData with ResultCode, Explanation and
 * SuggestedCorrection, and isValidEmail tests the code.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

import timber.log.Timber;

public class PPCheckEmailAddressJob extends PPServerRequestJob {

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {
        // Bundle.getString returns null when the key is missing, and nothing here checks for that
        // before posting.
        String emailAddress = params.getString("extra_email_address");
        String url = buildUrl("customer/checkemailaddress");
        return post(url, new CheckEmailBody(emailAddress));
    }

    @Override
    public final Class<PPCheckEmailResult> getResultClass() {
        return PPCheckEmailResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        return new PPCheckEmailResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        // Logs the exception at info level with a null message, then returns a coded result
        // instead of rethrowing.
        Timber.i(ex, null);
        return new PPCheckEmailResult(1003);
    }

    @JSAKeepNames
    public static class CheckEmailBody {
        public String emailaddress;
        public CheckEmailBody(String emailaddress) {
            this.emailaddress = emailaddress;
        }
    }

    @JSAKeepNames
    public static class PPCheckEmailResult extends PPBaseResult {

        @JSAKeep
        public PPCheckEmailResult() {
        }
        public PPCheckEmailResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = 3058449428592276110L;
        /**
         * The value isValidEmail compares ResultCode against.
         */
        private static final Integer SUCCESS_0 = 0;
        private static final Integer EMAIL_NOT_VALID_1 = 1;

        @JSAKeepNames
        public static class CheckEmailData implements Serializable {
            private static final long serialVersionUID = -4116837618655472698L;
            public Integer ResultCode;
            public String Explanation;
            public String SuggestedCorrection;

            public boolean isValidEmail() {
                // Integer.equals compares values, so a ResultCode of 0 gives true and 1 or any
                // other number gives false; a null ResultCode makes this call throw a
                // NullPointerException.
                return ResultCode.equals(SUCCESS_0);
            }
        }

        public CheckEmailData Data;
    }
}
