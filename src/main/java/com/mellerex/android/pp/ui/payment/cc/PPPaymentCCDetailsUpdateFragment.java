/*
 * Edits an existing saved credit card and can delete it. onCreateView stores the PPPaymentMethod
 * from the arguments in the inherited paymentMethod field and fills the form from it; that
 * object's Index then identifies the card in every request. save picks the request from the
 * inherited changed flag: when it is set, save calls validateCard; otherwise it sends only the
 * nickname and preferred flag through UpdateMetadataTask. onValidationSucceeded sends the full
 * card details through UpdateCreditCardTask, and deleteCard sends a DeleteCreditCardTask. Each of
 * the three task kinds has its own field, a new task cancels only a running task of the same kind,
 * and onDestroy cancels and clears all three.
 */
package com.mellerex.android.pp.ui.payment.cc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.server.job.creditcard.PPUpdateCreditCardJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPDeletePaymentMethodJob;
import com.mellerex.android.pp.server.job.paymentmethods.PPUpdatePaymentMethodJob;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public class PPPaymentCCDetailsUpdateFragment extends PPPaymentCCDetailsBaseFragment {

    public UpdateMetadataTask metadataTask;

    public UpdateCreditCardTask updateTask;

    public DeleteCreditCardTask deleteTask;

    /**
     * Ignores a null task and cancels only one in the RUNNING state. It does not touch any field,
     * so callers reassign or null the field themselves, as deleteCard, updateMetadata,
     * onValidationSucceeded and onDestroy do.
     */
    public final void cancelTask(AsyncTask task) {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    /**
     * Needs paymentMethod to have been set from the arguments, because the id sent to the server
     * is its Index.
     */
    public final void deleteCard() {
        cancelTask(deleteTask);
        deleteTask = new DeleteCreditCardTask(PPApplication.getContext(), paymentMethod.Index);
        deleteTask.execute();
    }

    @Override
    public final void onValidationSucceeded() {
        // Cancels only an earlier running update task; any metadata or delete task keeps running.
        cancelTask(updateTask);
        String nickname = listener.getNickname();
        String cardNumber = getCardNumber();
        String expiryMonth = getExpiryMonth();
        String expiryYear = getExpiryYear();
        String cvc = getCvv();
        String postalCode = mPostalCodeEditText.getText().toString();
        boolean isPreferred = listener.isPreferred();
        // Sends the same form values as registration, plus paymentMethod.Index to name the card
        // being updated.
        updateTask = new UpdateCreditCardTask(PPApplication.getContext(),
                paymentMethod.Index, nickname, cardNumber, expiryMonth, expiryYear, cvc, postalCode, isPreferred, listener.getMerchantId());
        updateTask.execute();
    }

    public final void save() {
        // When changed is false, no card fields are sent at all; the metadata request carries only
        // the listener's nickname and preferred flag.
        if (changed) {
            validateCard();
        } else {
            updateMetadata(listener.getNickname(), listener.isPreferred());
        }
    }

    public final void updateMetadata(String nickname, boolean isPreferred) {
        // A null nickname makes UpdateMetadataTask use the preferred-only progress indicator and
        // callback instead of the general ones.
        cancelTask(metadataTask);
        metadataTask = new UpdateMetadataTask(PPApplication.getContext(), paymentMethod.Index, nickname, isPreferred);
        metadataTask.execute();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // With no arguments, paymentMethod is not assigned at all. With arguments, it is assigned
        // even when the lookup returns null, and the fields are filled only when the value is
        // non-null.
        if (getArguments() != null) {
            paymentMethod = (PPPaymentMethod) getArguments().getSerializable("payment_method");

            if (paymentMethod != null) {
                mNumberField1.setText(paymentMethod.getField1());
                mNumberField2.setText(paymentMethod.getField2());
                mNumberField3.setText(paymentMethod.getField3());
                mNumberField4.setText(paymentMethod.getField4());
                mPostalCodeEditText.setText(paymentMethod.getPostalCode());

                applyBillingAddress(paymentMethod.BillingAddressSupport);
                mExpiryMonthEditText.setText(paymentMethod.getExpiryMonth());
                mExpiryYearEditText.setText(paymentMethod.getExpiryYear());
                // disableFields runs only after all values have been written, so the form still
                // shows the stored card.
                if (!paymentMethod.areDetailsEditable()) {
                    disableFields();
                }
            }
        }
        return v;
    }

    /**
     * Cancels each task if it is running and clears its field, so the fragment keeps no task
     * reference after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        cancelTask(updateTask);
        updateTask = null;
        cancelTask(deleteTask);
        deleteTask = null;
        cancelTask(metadataTask);
        metadataTask = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Tracker t = PPApplication.getTracker();
        t.screenName = "Edit Credit Card Details";
        t.track(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Differs from the register arguments in three ways. The card id goes under "extra_id" through
     * putLong, with the int widened to long. isPreferred is autoboxed and stored as a Serializable
     * Boolean. The recipient id goes under "extra_recipient_id" instead of "extra_merchant_id".
     */
    private static Bundle createUpdateCreditCardArgs(int id, String nickname, String cardNumber, String expiryMonth,
            String expiryYear, String cvc, String postalCode, boolean isPreferred, Long recipientId) {
        Bundle params = new Bundle();
        params.putLong("extra_id", id);
        params.putString("extra_nickname", nickname);
        params.putString("extra_card_number", cardNumber);
        params.putString("extra_expiry_month", expiryMonth);
        params.putString("extra_expiry_year", expiryYear);
        params.putString("extra_cvc", cvc);
        params.putString("extra_postal_code", postalCode);
        params.putSerializable("extra_is_preferred", isPreferred);
        params.putSerializable("extra_recipient_id", recipientId);
        return params;
    }

    public class UpdateCreditCardTask extends PPServerRequestAsyncTask<PPUpdateCreditCardJob.PPCardResult> {

        public UpdateCreditCardTask(Context context, int id, String nickname, String cardNumber, String expiryMonth,
                String expiryYear, String cvc, String postalCode, boolean isPreferred, Long recipientId) {
            super(new PPUpdateCreditCardJob(), context, createUpdateCreditCardArgs(id, nickname, cardNumber,
                    expiryMonth, expiryYear, cvc, postalCode, isPreferred, recipientId), PPPaymentCCDetailsUpdateFragment.this.messagePresenter);
        }

        /**
         * Shows progress before the request. onPostExecute hides it before looking at the result,
         * so the indicator is cleared whatever code comes back.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            listener.showProgress();
        }

        /**
         * Codes 1 and 14 report paymentMethod.Index, the locally stored card index, rather than an
         * index from the result. Code 15 shows a dialog with the server's error message and then
         * disables the form. Every other code, including the unlisted 7 and 9, calls showError
         * with 0. When wasServerRequestSuccessful is false, nothing runs here beyond
         * super.onPostExecute and hiding progress.
         */
        @Override
        public final void onPostExecute(PPUpdateCreditCardJob.PPCardResult result) {
            super.onPostExecute(result);
            listener.hideProgress();
            if (result.wasServerRequestSuccessful()) {
                switch (result.Data.ResultCode) {
                    case 1:
                        listener.onPaymentMethodSaved(paymentMethod.Index);
                        break;
                    case 2:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 3:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 4:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 5:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 6:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 8:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 10:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 11:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 12:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 13:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 14:
                        listener.onVerificationRequired(paymentMethod.Index);
                        break;
                    case 15:
                        listener.showErrorDialog(getString(R.string.sorry), result.Data.getErrorMessage());
                        disableFields();
                        break;
                    default:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                }
            }
        }
    }

    /**
     * Sends only the nickname and preferred flag for the card with the given id. For example,
     * updateMetadata(null, true) shows the preferred progress and, on code 1, calls
     * onPreferredUpdated(true). updateMetadata("Home", false) instead shows the general progress
     * and, on code 1, calls onPaymentMethodSaved(paymentMethod.Index).
     */
    public class UpdateMetadataTask extends PPServerRequestAsyncTask<PPUpdatePaymentMethodJob.PPUpdateResult> {

        /**
         * True when the request was built with a null nickname. It selects the preferred-specific
         * progress indicator and success callback.
         */
        public final boolean nicknameAbsent;
        /**
         * The requested preferred value, passed to onPreferredUpdated on success; the result
         * itself is not read for this value.
         */
        public final boolean preferred;

        public UpdateMetadataTask(Context context, int id, String nickname, boolean isPreferred) {
            // Boolean.valueOf boxes the flag for createUpdateArgs.
            super(new PPUpdatePaymentMethodJob(), context,
                    PPUpdatePaymentMethodJob.createUpdateArgs(id, nickname, Boolean.valueOf(isPreferred)), PPPaymentCCDetailsUpdateFragment.this.messagePresenter);
            nicknameAbsent = nickname == null;
            preferred = isPreferred;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            if (nicknameAbsent) {
                listener.showPreferredProgress();
            } else {
                listener.showProgress();
            }
        }

        /**
         * Hides progress first, using the same nicknameAbsent choice as onPreExecute, so the
         * indicator that was shown is the one hidden. Any result code other than 1 calls showError
         * with 0.
         */
        @Override
        public final void onPostExecute(PPUpdatePaymentMethodJob.PPUpdateResult result) {
            super.onPostExecute(result);
            if (nicknameAbsent) {
                listener.hidePreferredProgress();
            } else {
                listener.hideProgress();
            }
            if (result.wasServerRequestSuccessful()) {
                switch (result.Data.ResultCode) {
                    case 1:
                        if (nicknameAbsent) {
                            listener.onPreferredUpdated(preferred);
                        } else {
                            listener.onPaymentMethodSaved(paymentMethod.Index);
                        }
                        break;
                    case 2:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    default:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                }
            }
        }
    }

    /**
     * Deletes the card with the id given at construction, which deleteCard takes from
     * paymentMethod.Index. On code 1, that same stored index is reported to
     * onPaymentMethodDeleted.
     */
    public class DeleteCreditCardTask extends PPServerRequestAsyncTask<PPDeletePaymentMethodJob.PPDeleteResult> {

        public DeleteCreditCardTask(Context context, int id) {
            super(new PPDeletePaymentMethodJob(), context, PPDeletePaymentMethodJob.createDeleteArgs(id),
                    PPPaymentCCDetailsUpdateFragment.this.messagePresenter);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            listener.showProgress();
        }

        @Override
        public final void onPostExecute(PPDeletePaymentMethodJob.PPDeleteResult result) {
            super.onPostExecute(result);
            // Progress is hidden before the result is checked, and any code other than 1 shows an
            // error with 0.
            listener.hideProgress();
            if (result.wasServerRequestSuccessful()) {
                switch (result.Data.ResultCode) {
                    case 1:
                        listener.onPaymentMethodDeleted(paymentMethod.Index);
                        break;
                    case 2:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    case 3:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                        break;
                    default:
                        PPPaymentCCDetailsUpdateFragment.this.showError(result.Data, 0);
                }
            }
        }
    }
}
