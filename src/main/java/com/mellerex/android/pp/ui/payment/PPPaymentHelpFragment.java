/*
 * Retained fragment that loads help HTML for a payment method and shows it in a WebView. onCreate
 * reads the method type from the arguments and sets the state to START. onActivityCreated adopts
 * the activity as FragmentListener, prepares the WebView, shows any cached HTML, and calls
 * setState with the current state. setState starts the NZ or ACH fetch task only in START when
 * neither task exists. A task moves the state to LOADING and, on success, to LOADED with the HTML
 * cached. On failure it clears its own field and reports START to the listener without calling
 * setState, so no new fetch starts by itself. onDestroy releases the WebView and cancels running
 * tasks.
 */
package com.mellerex.android.pp.ui.payment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.server.job.achbank.PPFetchAchBankHelpJob;
import com.mellerex.android.pp.server.job.nzbank.PPFetchNzBankHelpJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;

public class PPPaymentHelpFragment extends PPTrackedFragment {

    public FragmentListener listener;

    /**
     * Together with achHelpTask, this field guards against a duplicate fetch: setState starts a
     * task only when both are null.
     */
    public GetHelpAsyncTask nzHelpTask;

    public GetHelpAchAsyncTask achHelpTask;

    public enum State {
        START,
        LOADING,
        LOADED
    }
    public static final int INITIAL_FLAG = 0;
    public State state;
    public WebView helpWebView;
    /**
     * Cached so that, after the activity is recreated, the retained fragment can refill the new
     * WebView without fetching again.
     */
    private String loadedHelpHtml;
    public PPPaymentMethodType.Type paymentMethodType;

    /**
     * Forwards dialogs and messages to the listener while the activity is not finishing.
     */
    public PPMessagePresenter messagePresenter = new PPMessagePresenter() {
        @Override
        public final void showErrorWithDetails(String title, String message, String btn1label, String btn2label) {
            // Messages are dropped once the activity is finishing, so no dialog is raised on a
            // closing screen.
            if (!getActivity().isFinishing()) {
                listener.showDialog(title, message, btn1label, btn2label);
            }
        }

        @Override
        public final void showMessage(String title, String content) {
            if (!getActivity().isFinishing()) {
                listener.showMessage(title, content, false);
            }
        }

    };

    public interface FragmentListener {
        void showMessage(String title, String message, boolean isError);

        void showDialog(String title, String content, String btn1label, String btn2label);

        void onStateChanged(State newState);
    }

    public class GetHelpAsyncTask extends PPServerRequestAsyncTask<PPFetchNzBankHelpJob.PPNzBankHelpResult> {

        public GetHelpAsyncTask(Context context) {
            super(new PPFetchNzBankHelpJob(), context, PPPaymentHelpFragment.this.messagePresenter);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            setState(State.LOADING);
        }

        @Override
        public final void onPostExecute(PPFetchNzBankHelpJob.PPNzBankHelpResult result) {
            super.onPostExecute(result);
            if (result.wasServerRequestSuccessful()) {
                if (result.wasApiRequestSuccessful()) {
                    String helpHtml = result.getHelpHtml();
                    helpWebView.loadDataWithBaseURL("", helpHtml, "text/html", "UTF-8", ""); // no base for the page
                    loadedHelpHtml = helpHtml;
                    setState(State.LOADED);
                } else {
                    // Only an API-level failure shows a message here. A failed server request only
                    // resets the task and reports START.
                    listener.showMessage(getString(R.string.error), getResources().getString(R.string.server_mobile_unable_perform_request), false);
                    nzHelpTask = null;
                    // The listener is told START, but the state field stays LOADING, so no fetch
                    // restarts until setState(START) is called. Clearing the task allows that
                    // later fetch.
                    listener.onStateChanged(State.START);
                }
            } else {
                nzHelpTask = null;
                listener.onStateChanged(State.START);
            }
        }
    }

    public class GetHelpAchAsyncTask extends PPServerRequestAsyncTask<PPFetchAchBankHelpJob.PPAchBankHelpResult> {

        public GetHelpAchAsyncTask(Context context) {
            super(new PPFetchAchBankHelpJob(), context, PPPaymentHelpFragment.this.messagePresenter);
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            setState(State.LOADING);
        }

        @Override
        public final void onPostExecute(PPFetchAchBankHelpJob.PPAchBankHelpResult result) {
            super.onPostExecute(result);
            if (result.wasServerRequestSuccessful()) {
                if (result.wasApiRequestSuccessful()) {
                    String helpHtml = result.getHelpHtml();
                    helpWebView.loadDataWithBaseURL("", helpHtml, "text/html", "UTF-8", ""); // no base for the page
                    loadedHelpHtml = helpHtml;
                    setState(State.LOADED);
                } else {
                    listener.showMessage(getString(R.string.error), getResources().getString(R.string.server_mobile_unable_perform_request), false);
                    achHelpTask = null;
                    listener.onStateChanged(State.START);
                }
            } else {
                achHelpTask = null;
                listener.onStateChanged(State.START);
            }
        }
    }

    public final void setState(State newState) {
        state = newState;
        // For example, with the state START, both tasks null and the type BANK_NZ, the NZ task
        // runs. Any other type, including null, runs the ACH task.
        if (state == State.START && nzHelpTask == null && achHelpTask == null) {
            if (paymentMethodType == PPPaymentMethodType.Type.BANK_NZ) {
                // The application context is used so the task does not hold on to the activity.
                nzHelpTask = new GetHelpAsyncTask(PPApplication.getContext());
                nzHelpTask.execute();
            } else {
                achHelpTask = new GetHelpAchAsyncTask(PPApplication.getContext());
                achHelpTask.execute();
            }
        }
        // The listener hears every call, including repeats of the same state and the LOADING and
        // LOADED changes made by the tasks.
        listener.onStateChanged(state);
    }

    @Override
    public final void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        // Keeping the instance preserves the state, cached HTML and task fields across
        // configuration changes. A retained fragment is not created again, so onCreate does not
        // reset the state to START.
        super.setRetainInstance(true);

        // Throws ClassCastException if the hosting activity does not implement FragmentListener.
        listener = (FragmentListener) getActivity();

        helpWebView = getView().findViewById(R.id.helpWebView);
        helpWebView.setVisibility(View.VISIBLE);
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.getSettings().setDomStorageEnabled(true);
        // A newly created WebView starts empty, so cached HTML is reloaded only when a fetch has
        // already finished.
        if (state == State.LOADED && loadedHelpHtml != null) {
            helpWebView.loadDataWithBaseURL("", loadedHelpHtml, "text/html", "UTF-8", ""); // no base for the page
        }
        // Re-reports the current state to the new activity. In START with no task, this is what
        // starts the first fetch.
        setState(state);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pp_help, container, false);

        return rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentMethodType = (PPPaymentMethodType.Type) this.getArguments().getSerializable("payment_method");
        state = State.START;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (helpWebView != null) {
            // The WebView is destroyed to release its resources, and the field is cleared so
            // nothing uses it afterwards.
            helpWebView.destroy();
            helpWebView = null;
        }

        // Only tasks in the RUNNING status are cancelled, and cancel(true) allows the worker
        // thread to be interrupted.
        if (nzHelpTask != null && nzHelpTask.getStatus() == AsyncTask.Status.RUNNING) {
            nzHelpTask.cancel(true);
        }
        if (achHelpTask != null && achHelpTask.getStatus() == AsyncTask.Status.RUNNING) {
            achHelpTask.cancel(true);
        }
        nzHelpTask = null;
        achHelpTask = null;
    }

    @Override
    public final String getTrackingName() {
        return "Payment method help";
    }

}
