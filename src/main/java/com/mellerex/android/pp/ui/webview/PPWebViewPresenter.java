package com.mellerex.android.pp.ui.webview;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.interactor.FetchUrl;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.BooleanSubscription;

@ActivityScope
public class PPWebViewPresenter extends BasePresenter<PPWebView> {

    /**
     * It starts as a BooleanSubscription, so stop() has something to unsubscribe before any fetch
     * is made.
     */
    public Subscription subscription = new BooleanSubscription();

    public final FetchUrl fetchUrl;

    @Inject
    public PPWebViewPresenter(FetchUrl fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    @Override
    public final void stop() {
        subscription.unsubscribe();
    }
}
