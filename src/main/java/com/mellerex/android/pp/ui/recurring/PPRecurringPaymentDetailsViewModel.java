/*
 * Drives the recurring payment details screen as a small state machine: ViewModelImplementation
 * keeps the current State, and transitionTo both records it and fires the matching listener
 * callback, starting a details fetch when it enters LOADING_PAYMENT_DETAILS. The three nested
 * server tasks share the outer token, activity, listener and paymentDetails, and move the state on
 * as their results arrive. Nothing is fetched at construction, so a caller must invoke
 * loadPaymentDetails to start. The pause and delete tasks switch to PROCESSING_USER_ACTION before
 * running and fall back to PAYMENT_DETAILS_LOADED if their result left the state unchanged.
 */
package com.mellerex.android.pp.ui.recurring;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPRecurringPaymentDetails;
import com.mellerex.android.pp.server.job.recurring.PPDeleteRecurringPaymentJob;
import com.mellerex.android.pp.server.job.recurring.PPFetchRecurringPaymentDetailsJob;
import com.mellerex.android.pp.server.job.recurring.PPPauseRecurringPaymentJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

/**
 * View model for the recurring payment details screen.
 * The implementation obtains the payment details from the server,
 * manages the necessary async tasks and reports state changes to the listener.
 */
public abstract class PPRecurringPaymentDetailsViewModel {

    /**
     * Callbacks through which the view model drives the screen; transitionTo calls the show
     * methods and onPaymentDeleted, and the tasks call the error, not-found and paused callbacks.
     */
    public interface ViewModelListener {
        void showLoading();

        void showDetails();

        void showProcessing();

        void onServerError(int statusCode);

        void onClose();

        void onPauseRequested();

        void onPaymentPaused();

        void onPaymentDeleted();

        void onEditRequested();

        void onPaymentNotFound();

        void onDetailsLoaded(PPRecurringPaymentDetails payment);

        /**
         * The presenter to be used for presenting error messages
         *
         * @return the message presenter
         */
        PPMessagePresenter getPresenter();
    }

    /**
     * Screen phases held in ViewModelImplementation.state; each value except UNINITIALIZED makes
     * transitionTo call one listener method.
     */
    public enum State {
        UNINITIALIZED, // Initial state
        LOADING_PAYMENT_DETAILS, // Loading the payment details from the server
        PAYMENT_DETAILS_LOADED, // Payment details loaded
        PROCESSING_USER_ACTION, // Processing a pause or delete request
        PAYMENT_DELETED // Payment has been deleted
    }

    /**
     * Concrete view model; the inner task classes are non-static, so they read token, activity,
     * listener and state from this instance and call its transitionTo.
     */
    public static class ViewModelImplementation extends PPRecurringPaymentDetailsViewModel {
        public Activity activity;
        public State state;
        public String token;
        public PPRecurringPaymentDetails paymentDetails;
        public GetRecurringPaymentDetailsAsyncTask detailsTask;
        public DeleteRecurringPaymentAsyncTask deleteTask;
        public PauseRecurringPaymentAsyncTask pauseTask;
        public ViewModelListener listener;

        /**
         * Fields are assigned before transitionTo so that later states can reach the listener;
         * entering UNINITIALIZED only records the state and triggers no callback or request.
         */
        public ViewModelImplementation(String token, Activity activity, ViewModelListener listener) {
            this.token = token;
            this.activity = activity;
            this.listener = listener;
            transitionTo(State.UNINITIALIZED);
        }

        /**
         * Request arguments for the fetch job, carrying only the token under EXTRA_TOKEN.
         */
        private static Bundle createBundle(String token) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TOKEN", token);
            return bundle;
        }

        /**
         * Arguments for the pause and delete jobs, which also send a version alongside the token.
         */
        private static Bundle createBundle(String token, String version) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_TOKEN", token);
            bundle.putString("EXTRA_VERSION", version);
            return bundle;
        }

        /**
         * Records an analytics event labelled with the payment token, then hands editing to the
         * listener; the state is left unchanged.
         */
        public final void onEditPaymentClicked() {
            Tracker t = PPApplication.getTracker();
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory("Recurring Payment");
            builder.setAction("Edit recurring payment");
            builder.setLabel(token);
            t.track(builder.build());
            listener.onEditRequested();
        }

        /**
         * The state is stored before the callback, so a listener that reads it sees the new value.
         */
        public final void transitionTo(State state) {
            this.state = state;
            switch (state) {
                case UNINITIALIZED:
                    break;
                case LOADING_PAYMENT_DETAILS:
                    listener.showLoading();
                    // Each entry into this state builds a fresh task from the current activity and
                    // presenter; the previous detailsTask reference is overwritten, not cancelled.
                    detailsTask = new GetRecurringPaymentDetailsAsyncTask(activity, listener.getPresenter());
                    detailsTask.execute();
                    break;
                case PAYMENT_DETAILS_LOADED:
                    listener.showDetails();
                    break;
                case PROCESSING_USER_ACTION:
                    listener.showProcessing();
                    break;
                case PAYMENT_DELETED:
                    listener.onPaymentDeleted();
                    break;
            }
        }

        /**
         * Fetches the details for the outer token, which is read when the task is constructed.
         */
        public class GetRecurringPaymentDetailsAsyncTask extends PPServerRequestAsyncTask<PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult> {
            public GetRecurringPaymentDetailsAsyncTask(Context context, PPMessagePresenter messagePresenter) {
                super(new PPFetchRecurringPaymentDetailsJob(), context, createBundle(token), messagePresenter);
            }

            /**
             * Because && binds tighter than ||, the base handling runs when the request fully
             * succeeded or when the status is neither 1000 nor 1002; for example, a failed result
             * with status 1000 goes only to onServerError(1000), while a failed result with status
             * 9 goes to super.onPostExecute.
             */
            @Override
            public final void onPostExecute(PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult result) {
                // failed requests with status 1000 or 1002 are reported to the listener instead
                if (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful() ||
                        (result.getStatusCode() != 1000 && result.getStatusCode() != 1002))
                    super.onPostExecute(result);
                else
                    listener.onServerError(result.getStatusCode());

            }

            @Override
            public final boolean isSuccessful(PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult result) {
                // Success needs both the server request and the API call to succeed.
                return (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful());
            }

            @Override
            public final void handleSuccess(PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult result) {
                // The details are stored before the transition so that showDetails can read them
                // from paymentDetails.
                ViewModelImplementation.this.paymentDetails = result.getRecurringPaymentDetails();
                transitionTo(State.PAYMENT_DETAILS_LOADED);
            }

            /**
             * Status 9 reports the payment not found. Status 5 is marked handled without any callback.
             * Every other status returns false and is left to the base class.
             */
            @Override
            public final boolean isErrorHandled(PPFetchRecurringPaymentDetailsJob.RecurringPaymentDetailsResult result) {
                boolean errorHandled = false;
                if (result.getStatusCode() == 9) {
                    errorHandled = true;
                    listener.onPaymentNotFound();
                } else if (result.getStatusCode() == 5) {
                    errorHandled = true;
                }
                return errorHandled;
            }
        }

        /**
         * Deletes the payment for the given token and version; token here is the constructor
         * argument, which shadows the outer field.
         */
        public class DeleteRecurringPaymentAsyncTask extends PPServerRequestAsyncTask<PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult> {
            public DeleteRecurringPaymentAsyncTask(Context context, String token, String version) {
                super(new PPDeleteRecurringPaymentJob(), context, createBundle(token, version), listener.getPresenter());
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                // Switching to PROCESSING_USER_ACTION on start lets onPostExecute tell whether the
                // result moved the state on.
                transitionTo(State.PROCESSING_USER_ACTION);
            }

            @Override
            public final boolean isSuccessful(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
                return (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful());
            }

            @Override
            public final void handleSuccess(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
                // PAYMENT_DELETED makes transitionTo call onPaymentDeleted and stops onPostExecute
                // from restoring the details view.
                transitionTo(State.PAYMENT_DELETED);
            }

            @Override
            public final boolean isErrorHandled(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
                // A failed server request is marked handled only with status 5; when the server
                // request itself succeeded, the error is always handled here by showing a message.
                boolean errorHandled = false;
                if (!result.wasServerRequestSuccessful()) {
                    int statusCode = result.getStatusCode();
                    if (statusCode == 5) {
                        errorHandled = true;
                    }
                } else {
                    errorHandled = true;
                    String errorMessage = result.getResultErrorMessage();
                    if (errorMessage == null) {
                        // Falls back to a generic server error text when the result carries no
                        // message.
                        errorMessage = activity.getString(R.string.error_server_error);
                    }
                    int resultCode = result.getResultCode();
                    // reload the payment details for result codes 2 and 4
                    if (resultCode == 2 || resultCode == 4)
                        loadPaymentDetails();
                    // loadPaymentDetails moves the state to LOADING_PAYMENT_DETAILS, which the
                    // state check in onPostExecute does not revert.
                    listener.getPresenter().showMessage(PPApplication.getContext().getResources().getString(R.string.set_up_recurring_payment_failed), errorMessage);
                }
                return errorHandled;
            }

            @Override
            public final void onPostExecute(PPDeleteRecurringPaymentJob.DeleteRecurringPaymentResult result) {
                super.onPostExecute(result);
                // The state is reverted only while it is still PROCESSING_USER_ACTION; a result
                // that led to PAYMENT_DELETED or a reload keeps its new state, and any other
                // outcome returns the screen to the loaded details.
                if (state == State.PROCESSING_USER_ACTION)
                    transitionTo(State.PAYMENT_DETAILS_LOADED);
            }
        }

        /**
         * Pauses the payment, following the same start, error and completion rules as the delete
         * task.
         */
        public class PauseRecurringPaymentAsyncTask extends PPServerRequestAsyncTask<PPPauseRecurringPaymentJob.PauseRecurringPaymentResult> {
            public PauseRecurringPaymentAsyncTask(Context context, String token, String version) {
                super(new PPPauseRecurringPaymentJob(), context, createBundle(token, version), listener.getPresenter());
            }

            @Override
            public final void onPreExecute() {
                super.onPreExecute();
                transitionTo(State.PROCESSING_USER_ACTION);
            }

            @Override
            public final boolean isSuccessful(PPPauseRecurringPaymentJob.PauseRecurringPaymentResult result) {
                return (result.wasServerRequestSuccessful() && result.wasApiRequestSuccessful());
            }

            @Override
            public final void handleSuccess(PPPauseRecurringPaymentJob.PauseRecurringPaymentResult result) {
                Tracker t = PPApplication.getTracker();
                HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                builder.setCategory("Recurring Payment");
                builder.setAction("Paused recurring payment");
                builder.setLabel(token);
                t.track(builder.build());
                // The server's updated payment replaces the stored details before the listener is
                // told and the details view is shown again.
                ViewModelImplementation.this.paymentDetails = result.getRecurringPayment();
                listener.onPaymentPaused();
                // After this the state is PAYMENT_DETAILS_LOADED, so the check in onPostExecute
                // has nothing to revert.
                transitionTo(State.PAYMENT_DETAILS_LOADED);
            }

            @Override
            public final boolean isErrorHandled(PPPauseRecurringPaymentJob.PauseRecurringPaymentResult result) {
                boolean errorHandled = false;
                // Same split as the delete task: for a failed server request only status 5 is
                // handled, and every failure after a successful server request shows a message.
                if (!result.wasServerRequestSuccessful()) {
                    int statusCode = result.getStatusCode();
                    if (statusCode == 5) {
                        errorHandled = true;
                    }
                } else {
                    errorHandled = true;
                    String errorMessage = result.getResultErrorMessage();
                    if (errorMessage == null) {
                        errorMessage = activity.getString(R.string.error_server_error);
                    }
                    int resultCode = result.getResultCode();
                    // reload the payment details for result codes 2 and 4
                    if (resultCode == 2 || resultCode == 4)
                        loadPaymentDetails();
                    listener.getPresenter().showMessage(PPApplication.getContext().getResources().getString(R.string.set_up_recurring_payment_failed), errorMessage);
                }
                return errorHandled;
            }

            @Override
            public final void onPostExecute(PPPauseRecurringPaymentJob.PauseRecurringPaymentResult result) {
                super.onPostExecute(result);
                if (state == State.PROCESSING_USER_ACTION)
                    transitionTo(State.PAYMENT_DETAILS_LOADED);

            }
        }

        /**
         * Starts, or restarts, a details fetch; the pause and delete error handlers also call it
         * to refresh after certain result codes.
         */
        public final void loadPaymentDetails() {
            transitionTo(State.LOADING_PAYMENT_DETAILS);
        }
    }
}
