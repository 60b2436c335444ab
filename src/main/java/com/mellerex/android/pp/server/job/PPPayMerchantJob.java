/*
 * Sends a merchant payment or polls for its outcome, chosen per call by the "request_type" bundle
 * entry. A PAYMENT request reads the merchant id, amount and payment details from the bundle and
 * posts a PayBody to merchant/{id}/pay. Any other value, including a missing one, GETs the URI
 * under "poll_uri". Both paths parse into PPPayResult, whose PPPayData carries KeepPolling,
 * PollUri and PollingIntervalMilliseconds for a later POLL request.
 */
package com.mellerex.android.pp.server.job;

import android.os.Bundle;

import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPDataResult;
import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.server.PPServerRequestJob;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

public class PPPayMerchantJob extends PPServerRequestJob {

    /**
     * Read from the bundle in doRequest to pick between the pay post and the poll GET.
     */
    public enum RequestType {
        PAYMENT,
        POLL;
    }

    public static final int NO_FLAGS = 0;

    @Override
    public final PPHttpResponse doRequest(Bundle params) throws Exception {

        // getSerializable returns null for a missing key, and null fails the PAYMENT test, so such
        // a bundle polls.
        RequestType requestType = (RequestType) params.getSerializable("request_type");

        if (requestType == RequestType.PAYMENT) {
            List<PPPayReference> payReferences = (List<PPPayReference>) params.getSerializable("payReferences");
            // getLong and getInt return 0 for missing keys, so a bundle without "id" would post to
            // merchant/0/pay.
            Long id = params.getLong("id");
            Integer version = params.getInt("version");
            BigDecimal amount = (BigDecimal) params.getSerializable("amount");
            Integer paymentMethod = params.getInt("paymentMethod");
            String anticipatedPaymentToken = params.getString("anticipated_payment_token");
            String paymentFrequencyCode = params.getString("payment_frequency_code");
            String nextPaymentDate = params.getString("next_payment_date");
            boolean isRecurring = params.getBoolean("payment_is_recurring");

            // Locale.US keeps %d in ASCII digits on any device locale, e.g. id 42 gives
            // "merchant/42/pay".
            String url = buildUrl(String.format(Locale.US, "merchant/%d/pay", id));

            // The pin confirmation method is the fixed string "NotProvided" for every payment.
            return post(url, new PayBody(amount, version, paymentMethod, payReferences, anticipatedPaymentToken, paymentFrequencyCode, nextPaymentDate, isRecurring, "NotProvided"));
        } else {
            // The poll URI is used as the full URL, without going through buildUrl.
            String pollUri = params.getString("poll_uri");
            return performGet(pollUri);
        }
    }

    @Override
    public final Class<PPPayResult> getResultClass() {
        return PPPayResult.class;
    }

    @Override
    public final PPBaseResult createEmptyResult() {
        return new PPPayResult(1000);
    }

    @Override
    public final PPBaseResult createErrorResult(Exception ex) {
        return new PPPayResult(1003);
    }

    @JSAKeepNames
    public static class PayBody {
        /**
         * The amount is sent as a string with exactly two decimals, produced in the constructor.
         */
        public String Amount;
        public Integer Version;
        public Integer PaymentMethodIndex;
        public List<PPPayReference> PayReferences;
        public String AnticipatedPaymentToken;
        public String Frequency;
        public String NextPaymentDate;
        public boolean isRecurring;
        public String PinConfirmationMethod;

        public PayBody(BigDecimal amount,
                       Integer version,
                       Integer paymentMethod,
                       List<PPPayReference> payReferences,
                       String anticipatedPaymentToken,
                       String paymentFrequencyCode,
                       String nextPaymentDate,
                       boolean isRecurring,
                       String pinConfirmationMethod) {

            //needs to be constant irrespective of locale

            String decimalSeparator = ".";

            // US symbols with '.' set explicitly keep the decimal point the same on devices whose
            // locale uses a comma.
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
            dfs.setDecimalSeparator(decimalSeparator.charAt(0));

            DecimalFormat df = new DecimalFormat();
            df.setDecimalFormatSymbols(dfs);
            // Equal minimum and maximum fraction digits with grouping off give, for example, 12.5
            // as "12.50", 3 as "3.00" and 1234.567 as "1234.57".
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);
            df.setGroupingUsed(false);
            // A null amount makes DecimalFormat.format throw IllegalArgumentException, since it
            // accepts only Number arguments.
            Amount = df.format(amount);

            Version = version;
            PaymentMethodIndex = paymentMethod;
            PayReferences = payReferences;
            AnticipatedPaymentToken = anticipatedPaymentToken;
            Frequency = paymentFrequencyCode;
            NextPaymentDate = nextPaymentDate;
            this.isRecurring = isRecurring;
            PinConfirmationMethod = pinConfirmationMethod;
        }
    }

    @JSAKeepNames
    public static class PPPayResult extends PPBaseResult {

        @JSAKeep
        public PPPayResult() {
        }

        public PPPayResult(int errorCode) {
            super(errorCode);
        }

        private static final long serialVersionUID = 6871337570235662636L;
        public PPPayData Data;

        public boolean wasApiRequestSuccessful() {
            // Result code 0 or 34 with Data present counts as success; for example a reply coded
            // 34 passes and one coded 1 does not.
            return Data != null && (Data.ResultCode == 0 || Data.ResultCode == 34);
        }

        @JSAKeepNames
        public static class PPPayData extends PPDataResult {

            private static final long serialVersionUID = -8949110252833849095L;

            /**
             * Boxed, so it is null when the reply omits the field.
             */
            public Boolean KeepPolling;

            public String PollUri;
            public Integer PollingIntervalMilliseconds;

            public String MessageTitle;
            public String PollingMessageBody;
            public String SuccessMessageBody;

            public String ReturnTitle;
            public String ReturnUrl;


            public Boolean getKeepPolling() {
                return KeepPolling;
            }

            public String getPollUri() {
                return PollUri;
            }

            public Integer getPollingIntervalMilliseconds() {
                return PollingIntervalMilliseconds;
            }

        }

    }
}
