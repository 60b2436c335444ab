/*
 * Fetches a web link's real URL through a small state machine and reports each step to a listener.
 * Entering LOADING_URL starts a FetchUrlAsyncTask for the link's Link and tells the listener that
 * loading started. The task's completion then moves the state to URL_LOADED, storing the URL and
 * notifying the listener, or to ERROR_LOADING_URL. A property-change event named loginRequired is
 * passed on to the listener. The listener must be set before LOADING_URL is entered, because the
 * task's constructor asks it for a presenter.
 */
package com.mellerex.android.pp.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.webkit.WebView;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.server.job.PPFetchUrlJob;
import com.mellerex.android.pp.ui.PPMessagePresenter;
import com.mellerex.android.pp.ui.PPServerRequestAsyncTask;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

public abstract class PPWebViewModel {

    public interface ViewModelListener {

        PPMessagePresenter getPresenter();

        void onLoadingStarted();

        void onUrlLoaded();

        void onLoginRequired();

        void onErrorStatus(int errorPPStatusCode);

        void onFinished();

        boolean isViewActive();
    }

    public enum State {
        UNINITIALIZED,
        LOADING_URL,
        URL_LOADED,
        ERROR_LOADING_URL
    }

    public static class ViewModelImplementation extends PPWebViewModel implements JSAOnEventListener<JSAPropertyChangeEvent> {

        /**
         * Set only by a successful fetch, from the result's link, and null until then.
         */
        public String url;

        /**
         * Holds the most recently started task, and each LOADING_URL transition replaces the
         * reference.
         */
        public FetchUrlAsyncTask fetchUrlTask;

        public Activity activity;

        public ViewModelListener listener;

        /**
         * Starts as UNINITIALIZED, and only changeState updates it after construction.
         */
        public State state;

        public PPLink link;

        public boolean isAuthenticated;

        public String title;

        /**
         * The fragment's web view, set once its view exists. Back navigation steps through its
         * history.
         */
        public WebView webNavigator;

        public ViewModelImplementation(PPLink link, boolean isAuthenticated, Activity activity, ViewModelListener listener) {
            this.activity = activity;
            this.listener = listener;
            this.link = link;
            this.isAuthenticated = isAuthenticated;
            this.state = State.UNINITIALIZED;
            // Unknown endpoints get the generic title, and a warning is logged.
            this.title = WebEndpoints.getEndpointTitle(link.Endpoint);
        }

        @Override
        public void onEvent(JSAPropertyChangeEvent event) {
        }

        @JSAModel.EventMethod("loginRequired")
        public void onEventLoginRequired(JSAPropertyChangeEvent event) {
            this.listener.onLoginRequired();
        }

        /**
         * The new state is stored before any side effect, so code the listener calls reads the
         * updated value. Only LOADING_URL and URL_LOADED act, while ERROR_LOADING_URL and
         * UNINITIALIZED only record the state.
         */
        public final void changeState(State state) {
            this.state = state;

            switch (state) {
                case LOADING_URL:
                    String linkUrl = this.link.Link;
                    // The task uses the application context, not the activity, and is started
                    // before the listener is told that loading began.
                    this.fetchUrlTask = new FetchUrlAsyncTask(PPApplication.getContext(), linkUrl);
                    // The empty array passes no extra input, because the link already travels in
                    // the bundle built by the task's constructor.
                    this.fetchUrlTask.execute(new Bundle[0]);
                    this.listener.onLoadingStarted();
                    break;
                case URL_LOADED:
                    this.listener.onUrlLoaded();
                    break;
                case ERROR_LOADING_URL:
                default:
                    break;
            }
        }

        /**
         * An inner class, so it reads the enclosing listener and writes the enclosing url and
         * state through changeState.
         */
        public class FetchUrlAsyncTask extends PPServerRequestAsyncTask {

            public FetchUrlAsyncTask(Context context, String link) {
                // The presenter is read from the listener once, at construction. A listener that
                // is not yet set would fail here.
                super(new PPFetchUrlJob(), context, createBundle(link), listener.getPresenter());
            }

            @Override
            public final boolean isErrorHandled(PPBaseResult result) {
                PPFetchUrlJob.PPFetchUrlResult fetchUrlResult = (PPFetchUrlJob.PPFetchUrlResult) result;
                // Only status code 5 is reported as handled, and the cast assumes the job produced
                // a PPFetchUrlResult.
                return fetchUrlResult.getStatusCode().intValue() == 5;
            }

            /**
             * Every path ends in a state change. A failed server request with status 1000 or 1002
             * is passed to onErrorStatus and skips the superclass handling. For example, 1002
             * calls onErrorStatus(1002) and then ERROR_LOADING_URL. Other server failures run the
             * superclass handling and then enter the error state. A server success then depends on
             * the API outcome: success stores the URL, and failure shows a generic error message.
             */
            public final void onPostExecute(PPFetchUrlJob.PPFetchUrlResult result) {
                State errorState = State.ERROR_LOADING_URL;

                if (!result.wasServerRequestSuccessful()
                        && (result.getStatusCode().intValue() == 1000 || result.getStatusCode().intValue() == 1002)) {
                    listener.onErrorStatus(result.getStatusCode());
                    changeState(errorState);
                    return;
                }

                // Reached for every result except the two intercepted statuses.
                super.onPostExecute(result);

                if (!result.wasServerRequestSuccessful()) {
                    changeState(errorState);
                    return;
                }

                if (result.wasApiRequestSuccessful()) {
                    // The URL is stored before the state change, so it is in place when
                    // onUrlLoaded runs.
                    url = result.getLink().Link;
                    changeState(State.URL_LOADED);
                } else {
                    PresentingErrorHandler.ErrorMessagePresenter presenter = listener.getPresenter();
                    // Strings come from the application context, so the message does not depend on
                    // the activity still existing.
                    Resources resources = PPApplication.getContext().getResources();
                    presenter.showMessage(resources.getString(R.string.error_title), resources.getString(R.string.something_went_wrong));
                    changeState(errorState);
                }
            }

            @Override
            public final void onPostExecute(PPBaseResult result) {
                onPostExecute((PPFetchUrlJob.PPFetchUrlResult) result);
            }
        }

        /**
         * Packs the link under EXTRA_PPLINK, the only value this bundle carries.
         */
        private static Bundle createBundle(String link) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_PPLINK", link);
            return bundle;
        }
    }
}
