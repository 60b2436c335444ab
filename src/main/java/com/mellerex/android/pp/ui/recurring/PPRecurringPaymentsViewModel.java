/*
 * Holds the recurring payments and a state machine that drives the fragment through
 * ViewModelListener. setState stores the new state and then acts on it. LOADING starts a fetch
 * task, and its result moves the model to the list state or the empty state. The empty state takes
 * the preferred merchant from the app model or loads it with Rx, and handlePreferredMerchant then
 * picks either the preferred-merchant prompt or the generic add prompt. Swipe removal and
 * undoDelete share the payment and selectedIndex fields.
 */
package com.mellerex.android.pp.ui.recurring;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPRecurringPayment;
import com.mellerex.android.pp.server.job.recurring.PPDeleteRecurringPaymentJob;
import com.mellerex.android.pp.server.job.recurring.PPFetchRecurringPaymentsJob;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

import actions.PreferredMerchantTerminateAction;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.BooleanSubscription;

public class PPRecurringPaymentsViewModel {
    /**
     * Set by the fragment in onActivityCreated; every state except UNINITIALIZED and
     * DISPLAY_EMPTY_STATE calls it from setState.
     */
    public ViewModelListener listener;
    public Context context;
    public State state;
    /**
     * Null until a fetch succeeds, then replaced by each successful fetch. The fragment removes
     * swiped items from this list directly.
     */
    public List<PPRecurringPayment> payments;
    /**
     * The index and item of the last swiped-away payment, which undoDelete puts back.
     */
    public int selectedIndex;
    public PPRecurringPayment payment;

    public DeletePaymentAsyncTask deletePaymentTask;
    /**
     * Starts as a subscription so that unsubscribe in cancelRequests or loadPreferredMerchant is
     * valid before any load has run.
     */
    public Subscription subscription = new BooleanSubscription();
    public GetRecurringPaymentsAsyncTask fetchTask;
    public PreferredMerchantData preferredMerchant;

    public final GetPreferredMerchant getPreferredMerchant;
    public final ErrorHandler errorHandler;


    @Inject
    public PPRecurringPaymentsViewModel(Context context, GetPreferredMerchant getPreferredMerchant,
                                           ErrorHandler errorHandler) {
        this.context = context;
        // UNINITIALIZED makes no listener calls, so the model can exist before the fragment
        // registers as its listener.
        state = State.UNINITIALIZED;

        this.getPreferredMerchant = getPreferredMerchant;
        this.errorHandler = errorHandler;
    }


    /**
     * Only tasks still RUNNING are cancelled. cancel(true) may interrupt the worker thread and
     * keeps onPostExecute from running.
     */
    public void cancelRequests() {
        if (fetchTask != null && fetchTask.getStatus() == AsyncTask.Status.RUNNING) {
            fetchTask.cancel(true);
        }
        subscription.unsubscribe();
        if (deletePaymentTask != null && deletePaymentTask.getStatus() == AsyncTask.Status.RUNNING) {
            deletePaymentTask.cancel(true);
        }
    }

    public void loadPreferredMerchant() {
        // Drops any earlier load so that only the newest one can deliver a merchant.
        subscription.unsubscribe();
        subscription = getPreferredMerchant.preferredMerchant.doOnSubscribe(new PreferredMerchantTerminateAction(getPreferredMerchant, 1))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<PreferredMerchantData>(errorHandler) {
                    @Override
                    public void onEvent(@Nullable PreferredMerchantData preferredMerchantData, @Nullable Throwable throwable) {
                        // A missing merchant falls through to handlePreferredMerchant(null), which
                        // shows the generic add prompt.
                        if (preferredMerchantData != null) {
                            handlePreferredMerchant(preferredMerchantData);
                        } else {
                            handlePreferredMerchant(null);
                        }
                    }
                });
    }

    public void undoDelete() {
        // Requires payment and selectedIndex from an earlier removal. add throws
        // IndexOutOfBoundsException if selectedIndex is beyond the list's current size.
        payments.add(selectedIndex, payment);
        listener.showPayments(payments);
        setState(State.DISPLAY_RECURRING_PAYMENTS_LIST);
    }

    public class GetRecurringPaymentsAsyncTask extends PPServerRequestAsyncTask<PPFetchRecurringPaymentsJob.PPRecurringPaymentsResult> {
        public GetRecurringPaymentsAsyncTask(Context context, PresentingErrorHandler.ErrorMessagePresenter errorMessagePresenter) {
            super(new PPFetchRecurringPaymentsJob(), context, errorMessagePresenter);
        }

        @Override
        public boolean isResultSuccessful(PPFetchRecurringPaymentsJob.PPRecurringPaymentsResult result) {
            PPFetchRecurringPaymentsJob.PPRecurringPaymentsResult recurringPaymentsResult = (PPFetchRecurringPaymentsJob.PPRecurringPaymentsResult) result;
            return recurringPaymentsResult.wasServerRequestSuccessful() && recurringPaymentsResult.wasApiRequestSuccessful();
        }


        @Override
        public void onPostExecute(PPFetchRecurringPaymentsJob.PPRecurringPaymentsResult result) {
            super.onPostExecute(result);

            // On an API failure the previous list is kept, so a list loaded earlier is shown
            // again; with no earlier list the empty state follows.
            if (result.wasApiRequestSuccessful()) {
                payments = result.getRecurringPayments();
            }

            if (payments == null || payments.isEmpty()) {
                setState(State.DISPLAY_EMPTY_STATE);
            } else {
                listener.showPayments(payments);
                setState(State.DISPLAY_RECURRING_PAYMENTS_LIST);
            }
        }
    }

    public class DeletePaymentAsyncTask extends PPServerRequestAsyncTask<PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult> {

        public DeletePaymentAsyncTask(Context context, String token, String version) {
            // Reads the listener's error presenter at construction, so the listener must already
            // be set.
            super(new PPDeleteRecurringPaymentJob(), context, createDeleteBundle(token, version), listener.getErrorPresenter());
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner while the delete runs.
            setState(State.PROCESSING_USER_ACTION);
        }

        @Override
        public boolean isDeletedStatus(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
            return ((PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult) result).getStatusCode().intValue() == 5;
        }

        @Override
        public void onPostExecute(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
            super.onPostExecute(result);
            // A server failure restores the removed item. An API failure shows the error and
            // reloads from the server. Success shows the list, or the empty-state prompt when the
            // last payment was removed.
            if (result.wasServerRequestSuccessful()) {
                if (result.wasApiRequestSuccessful()) {
                    if (payments.isEmpty()) {
                        if (PPApplication.getAppModel().getPreferredMerchant() != null) {
                            handlePreferredMerchant(PPApplication.getAppModel().getPreferredMerchant());
                        } else {
                            loadPreferredMerchant();
                        }
                    } else {
                        setState(State.DISPLAY_RECURRING_PAYMENTS_LIST);
                    }

                } else {
                    listener.getErrorPresenter().showMessage(context.getString(R.string.unknown_error), result.getResultErrorMessage());
                    setState(State.LOADING_RECURRING_PAYMENTS);
                }
            } else {
                undoDelete();
            }

        }

    }

    /**
     * Packs the payment token and version into the Bundle that the task passes to the delete job.
     */
    private static Bundle createDeleteBundle(String token, String version) {
        Bundle deleteBundle = new Bundle();
        deleteBundle.putString("EXTRA_TOKEN", token);
        deleteBundle.putString("EXTRA_VERSION", version);
        return deleteBundle;
    }

    /**
     * The state is stored before its effect runs, so callbacks and addClickListener already see
     * the new state.
     */
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case UNINITIALIZED:
                break;
            case LOADING_RECURRING_PAYMENTS:
                listener.showRefreshing();
                // A new task is built on every load because an AsyncTask can execute only once.
                fetchTask = new GetRecurringPaymentsAsyncTask(context, listener.getErrorPresenter());
                fetchTask.execute();
                break;
            case ADD_RECURRING_MESSAGE:
                listener.showNoMerchantAdd();
                break;
            case ADD_RECURRING_PREFERRED_MERCHANT:
                listener.showPreferredMerchantAdd();
                break;
            case DISPLAY_RECURRING_PAYMENTS_LIST:
                listener.showAddMessage();
                break;
            case PROCESSING_USER_ACTION:
                listener.showProcessing();
                break;
            case DISPLAY_EMPTY_STATE:
                // This state does not last: handlePreferredMerchant replaces it at once with one
                // of the two add states, or loadPreferredMerchant does so when the merchant
                // arrives.
                PreferredMerchantData merchantData = PPApplication.getAppModel().getPreferredMerchant();
                if (merchantData != null) {
                    handlePreferredMerchant(merchantData);
                } else {
                    loadPreferredMerchant();
                }
                break;
        }
    }

    public enum State {
        UNINITIALIZED,
        LOADING_RECURRING_PAYMENTS,
        ADD_RECURRING_MESSAGE,
        ADD_RECURRING_PREFERRED_MERCHANT, DISPLAY_RECURRING_PAYMENTS_LIST,
        PROCESSING_USER_ACTION,
        DISPLAY_EMPTY_STATE,

    }

    @VisibleForTesting
    public void handlePreferredMerchant(@Nullable PreferredMerchantData merchantData) {
        // A bill merchant is treated the same as having no preferred merchant, and the field is
        // cleared so addClickListener takes the generic path.
        if (merchantData != null && !merchantData.isBillMerchant()) {
            preferredMerchant = merchantData;
            setState(State.ADD_RECURRING_PREFERRED_MERCHANT);
        } else {
            preferredMerchant = null;
            setState(State.ADD_RECURRING_MESSAGE);
        }
    }

    public interface ViewModelListener {
        void showNoMerchantAdd();

        void showAddMessage();

        void showPreferredMerchantAdd();

        void openAddPayment();

        void  openPayment(String token);

        void addPaymentForMerchant(MerchantSummary merchantSummary);

        void showRefreshing();

        void showProcessing();

        void showPayments(List<PPRecurringPayment> payments);

        PresentingErrorHandler.ErrorMessagePresenter getErrorPresenter();

        void closeScreen();
    }


}
