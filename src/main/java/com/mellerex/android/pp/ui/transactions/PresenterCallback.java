/*
 * Routes callbacks into TransactionsPresenter: a pull-to-refresh reloads page 0, and as an Rx
 * action, mode 1 renders each emitted ui model on the presenter's view while any other mode loads
 * the emitted page index.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellerex.android.pp.core.mvp.BasePresenter;

import rx.functions.Action1;

public final class PresenterCallback implements SwipeRefreshLayout.OnRefreshListener, Action1 {
    // 1: render the emitted ui model; otherwise: load the emitted page index
    public final int mode;
    public final TransactionsPresenter presenter;

    public PresenterCallback(TransactionsPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.loadTransactions(0);
    }

    @Override
    public void call(Object o) {
        switch (mode) {
            case 1: {
                BasePresenter basePresenter = presenter;
                ((TransactionsView) basePresenter.view).render((TransactionsUiModel) o);
                return;
            }
            default:
                // The unboxing cast needs a non-null index; in attachView only indexes that have
                // passed HAS_NEXT_PAGE arrive here.
                presenter.loadTransactions((Integer) o);
                return;
        }
    }
}
