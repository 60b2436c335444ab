/*
 * Fetches an endpoint's URL through the FetchUrl interactor and hands the outcome, on the main
 * thread, to an EndpointSubscriber that drives the attached view. It keeps one subscription at a
 * time, cancelling it before each new fetch and on stop.
 */
package com.mellerex.android.pp.ui.webview;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.FetchUrl;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.BooleanSubscription;

@ActivityScope
public class PPWebViewPresenter extends BasePresenter<PPWebView> {

    /**
     * Starts as a BooleanSubscription, so the first unsubscribe in loadEndpoint or stop has a real
     * object to act on.
     */
    public Subscription subscription = new BooleanSubscription();

    public final FetchUrl fetchUrl;

    @Inject
    public PPWebViewPresenter(FetchUrl fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    /**
     * Fetches the URL behind the endpoint and hands it to the view. A fetch still running is
     * dropped first.
     */
    public final void loadEndpoint(ErrorHandler errorHandler, String endpoint) {
        subscription.unsubscribe();
        view.showProgress();
        // The endpoint is written into the shared interactor before execute, so the fetch runs for
        // this endpoint.
        fetchUrl.url = endpoint;
        subscription = fetchUrl.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EndpointSubscriber(errorHandler, view, endpoint));
    }

    @Override
    public final void stop() {
        // Cancels any fetch in flight, so no view call follows once the presenter has stopped.
        subscription.unsubscribe();
    }
}
