/*
 * Registers a new credit card with the server using the card-details form. onValidationSucceeded
 * reads the form values, plus the listener's nickname, preferred flag and merchant id, packs them
 * into a Bundle and runs a RegisterCardTask that wraps PPRegisterCreditCardJob. When the task
 * finishes, its result code decides whether to report the saved card, ask for verification or show
 * an error, and the listener's progress indicator is hidden afterwards. Only one registration task
 * is tracked at a time, and both starting a new one and destroying the fragment cancel a running
 * one.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBillingAddressSupport;
import com.mellerex.android.pp.server.job.creditcard.PPRegisterCreditCardJob;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public class PPPaymentCCDetailsRegisterFragment extends PPPaymentCCDetailsBaseFragment {

    /**
     * Second argument passed to showError for result codes that carry no specific value. Codes 9
     * and 10 pass 501 and 503 instead.
     */
    public static final int DEFAULT_VALUE = 0;
    public RegisterCardTask registerTask;

    /**
     * cancel(true) is called only on a task in the RUNNING state, and it also allows the
     * background thread to be interrupted. A pending or finished task is simply dropped. The field
     * is cleared in every case, so the next submission starts from null.
     */
    public final void cancelTask() {
        if (registerTask != null && registerTask.getStatus() == AsyncTask.Status.RUNNING) {
            registerTask.cancel(true);
        }
        registerTask = null;
    }

    @Override
    public final void onValidationSucceeded() {
        // A still-running earlier request is cancelled before the new one starts. AsyncTask then
        // calls onCancelled for it instead of onPostExecute, so its result is not applied.
        cancelTask();
        String nickname = listener.getNickname();
        String cardNumber = getCardNumber();
        String expiryMonth = getExpiryMonth();
        String expiryYear = getExpiryYear();
        String cvc = getCvv();
        // The postal code is read straight from its field, while the other card values come
        // through the base-class getters.
        String postalCode = mPostalCodeEditText.getText().toString();
        boolean isPreferred = listener.isPreferred();
        registerTask = new RegisterCardTask(PPApplication.getContext(),
                nickname, cardNumber, expiryMonth, expiryYear, cvc, postalCode, isPreferred, listener.getMerchantId());
        registerTask.execute();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are optional, and without them applyBillingAddress is not called. The key must
        // match the one used when the arguments are built.
        if (getArguments() != null) {
            PPBillingAddressSupport billingAddressSupport =
                    (PPBillingAddressSupport) getArguments().getSerializable("billling_support");
            applyBillingAddress(billingAddressSupport);
        }
        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels a registration that is still running, so its result is not delivered after the
        // fragment is destroyed.
        cancelTask();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Tracker t = PPApplication.getTracker();
        t.screenName = "Add Credit Card";
        t.track(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Builds the job's argument Bundle under fixed "extra_" keys. The recipient id is stored under
     * "extra_merchant_id" as a Serializable, so a null Long is kept. isPreferred must be non-null,
     * because putBoolean unboxes it and a null would throw NullPointerException.
     */
    private static Bundle createRegisterArgs(String nickname, String cardNumber, String expiryMonth, String expiryYear,
            String cvc, String postalCode, Boolean isPreferred, Long recipientId) {
        Bundle params = new Bundle();
        params.putString("extra_nickname", nickname);
        params.putString("extra_card_number", cardNumber);
        params.putString("extra_expiry_month", expiryMonth);
        params.putString("extra_expiry_year", expiryYear);
        params.putString("extra_cvc", cvc);
        params.putString("extra_postal_code", postalCode);
        params.putBoolean("extra_is_preferred", isPreferred);
        params.putSerializable("extra_merchant_id", recipientId);
        return params;
    }

    /**
     * A non-static inner class, so it can use the fragment's listener and messagePresenter, and it
     * keeps the fragment reachable while it runs.
     */
    public class RegisterCardTask extends PPServerRequestAsyncTask<PPRegisterCreditCardJob.PPCardResult> {

        public RegisterCardTask(Context context, String nickname, String cardNumber, String expiryMonth,
                                String expiryYear, String cvc, String postalCode, Boolean isPreferred, Long recipientId) {
            super(new PPRegisterCreditCardJob(), context, createRegisterArgs(nickname, cardNumber, expiryMonth,
                    expiryYear, cvc, postalCode, isPreferred, recipientId), PPPaymentCCDetailsRegisterFragment.this.messagePresenter);
        }

        /**
         * super.onPostExecute runs first, and the switch runs only when wasServerRequestSuccessful
         * is true. Codes 1 and 14 pass result.getPaymentIndex() to the listener, and codes 9 and
         * 10 pass 501 and 503 to showError. Every other code, including unlisted ones such as 7,
         * shows an error with DEFAULT_VALUE.
         */
        @Override
        public final void onPostExecute(PPRegisterCreditCardJob.PPCardResult result) {
            super.onPostExecute(result);
            if (result.wasServerRequestSuccessful()) {
                switch (result.Data.ResultCode) {
                    case 1:
                        listener.onPaymentMethodSaved(result.getPaymentIndex());
                        break;
                    case 2:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 3:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 4:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 5:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 6:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 8:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 9:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, 501);
                        break;
                    case 10:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, 503);
                        break;
                    case 11:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 12:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 13:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                        break;
                    case 14:
                        listener.onVerificationRequired(result.getPaymentIndex());
                        break;
                    default:
                        PPPaymentCCDetailsRegisterFragment.this.showError(result.Data, DEFAULT_VALUE);
                }
            }
            // Sits outside the success check, so progress is hidden whether or not the server
            // request succeeded.
            listener.hideProgress();
        }
    }
}
