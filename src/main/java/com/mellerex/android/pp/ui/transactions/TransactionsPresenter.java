/*
 * Loads transaction pages and keeps the screen state. Each load publishes TransactionsResult
 * values into resultRelay, uiModels folds them into TransactionsUiModel states, and attachView
 * renders those states and turns near-end scrolls into next-page loads. Each new load cancels the
 * one before it, and detachView cancels every stream and the live request together.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.annotation.NonNull;

import com.jakewharton.rxrelay.PublishRelay;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.interactor.GetTransactionsFactory;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.TransactionsResult;

import app.network.ApiCallFunction;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.BooleanSubscription;
import rx.subscriptions.CompositeSubscription;

class TransactionsPresenter extends BasePresenter {
    public final PublishRelay<TransactionsResult> resultRelay = PublishRelay.create();
    public final Observable<TransactionsUiModel> uiModels;

    public final GetTransactionsFactory getTransactionsFactory;

    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Starts as an empty subscription so the first loadTransactions can unsubscribe without a null
     * check.
     */
    public Subscription loadSubscription = new BooleanSubscription();

    @Inject
    public TransactionsPresenter(GetTransactionsFactory getTransactionsFactory) {

        TransactionsUiModel initialUiModel = new AutoValue_TransactionsUiModel(
                null, new ArrayList<Transaction>(), new AutoValue_PagingInfo(null, null), null);

        // Built once here; each subscriber to uiModels runs its own scan from initialUiModel over
        // the same relay.
        uiModels = (Observable) new UiModelTransformer(initialUiModel, 0).call(resultRelay);

        this.getTransactionsFactory = getTransactionsFactory;
    }

    @Override
    public final void detachView() {
        subscriptions.clear();
        view = null;
    }

    public final void loadTransactions(int pageIndex) {
        // Cancelling the previous request means a late response for an older page can no longer
        // reach the relay.
        loadSubscription.unsubscribe();

        GetTransactionsFactory factory = this.getTransactionsFactory;
        MellerexService service = factory.mellerexServiceProvider.get();
        ApiCallTransformer apiCallTransformer = factory.apiCallTransformerProvider.get();
        Observable<BaseResult<TransactionsResponse>> transactions = service.getTransactions(pageIndex);
        Observable.Transformer transformer = apiCallTransformer.createTransformer();
        // Errors become a failure result so the request ends normally, because the relay is
        // subscribed below with only an onNext action.
        Observable results = ((Observable) ((ApiCallFunction) transformer).call(transactions))
                .map(androidx.core.view.SharedFunctions.TO_TRANSACTIONS_SUCCESS)
                .onErrorReturn(androidx.core.view.SharedFunctions.TO_TRANSACTIONS_FAILURE);

        // The in-progress result is emitted synchronously on subscribe, so the render subscription
        // in attachView must exist before the first load for the view to see the loading state.
        Observable<TransactionsResult> request =
                Observable.concat(
                        Observable.just(TransactionsResult.inProgress(pageIndex)),
                        results);

        loadSubscription = request.subscribe(resultRelay);
        subscriptions.add(loadSubscription);
    }

    /**
     * Pull to refresh reloads from page 0, which replaces the list.
     */
    public final void refresh() {
        loadTransactions(0);
    }

    @Override
    public final void attachView(@NonNull Object newView) {
        view = (TransactionsView) newView;

        subscriptions.add(uiModels
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PresenterCallback(this, 1)));

        // withLatestFrom drops scroll events until uiModels has emitted once, and the paired model
        // decides whether a next page exists and is not already loading.
        subscriptions.add(((TransactionsView) view)
                .scrollEvents()
                .filter(UiModelFunctions.NEAR_END_SCROLL)
                .withLatestFrom(uiModels, UiModelFunctions.PAGE_INDEX)
                .filter(UiModelFunctions.HAS_NEXT_PAGE)
                .map(UiModelFunctions.NEXT_PAGE_INDEX)
                .subscribe(new PresenterCallback(this, 2)));

        loadTransactions(0);
    }
}
