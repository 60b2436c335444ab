package com.mellerex.android.pp.ui.home.landing;

import rx.functions.Action0;

/**
 * Id 0 always shows progress. Id 1, or any other value, shows progress only when no merchant
 * load is active, leaving it to the merchant stream.
 */
public final class ViewRefreshAction implements Action0 {
    public final int callbackId;
    public final LandingPagePresenter presenter;

    public ViewRefreshAction(LandingPagePresenter presenter, int callbackId) {
        this.callbackId = callbackId;
        this.presenter = presenter;
    }

    @Override
    public void call() {
        switch (callbackId) {
            case 0:
                presenter.view.showProgress();
                return;
            case 1:
            default:
                if (presenter.merchantSubscription.isUnsubscribed()) {
                    presenter.view.showProgress();
                }
        }
    }
}
