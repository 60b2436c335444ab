/*
 * Holds the pure functions of the transactions pipeline as static instances selected by mode. One
 * folds each TransactionsResult into the previous ui model. The others decide, from scroll
 * snapshots and the latest model, whether a next page should be loaded and which one. Each
 * instance must be called through the arity its mode handles, since any other mode falls to the
 * defaults.
 */
package com.mellerex.android.pp.ui.transactions;

import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.TransactionsResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.functions.Func2;

public final class UiModelFunctions implements Func2, Func1 {
    public static final UiModelFunctions REDUCE_RESULT = new UiModelFunctions(0);
    public static final UiModelFunctions NEAR_END_SCROLL = new UiModelFunctions(1);
    public static final UiModelFunctions PAGE_INDEX = new UiModelFunctions(2);
    public static final UiModelFunctions HAS_NEXT_PAGE = new UiModelFunctions(3);
    public static final UiModelFunctions NEXT_PAGE_INDEX = new UiModelFunctions(4);

    // selects which function this instance performs
    public final int mode;

    public UiModelFunctions(int mode) {
        this.mode = mode;
    }

    @Override // rx.functions.Func1
    public Object call(Object o) {
        switch (mode) {
            case 1: {
                ScrollEvent scrollEvent = (ScrollEvent) o;
                // Near the end means at most three items remain below the visible ones: a first
                // position of 15 plus 5 visible children is 20, which meets 23 minus 3, so a list
                // of 23 triggers.
                return scrollEvent.getFirstVisibleItemPosition() + scrollEvent.getChildCount() >= scrollEvent.getTotalCount() - 3;
            }
            case 3: {
                TransactionsUiModel model = (TransactionsUiModel) o;
                // Paging stops while isLoading() is true or when no next page exists.
                return !model.isLoading() && model.getPagingInfo().getNextPageIndex() != null;
            }
            default:
                return ((TransactionsUiModel) o).getPagingInfo().getNextPageIndex();
        }
    }

    /**
     * As a reducer, the first argument is the accumulated model and the second the new result; as
     * the withLatestFrom combiner, the second is the latest model, which the default returns.
     */
    @Override // rx.functions.Func2
    public Object call(Object call, Object transactionsResult) {
        switch (mode) {
            case 0: {
                TransactionsUiModel prevModel = (TransactionsUiModel) call;
                TransactionsResult result = (TransactionsResult) transactionsResult;
                TransactionsResponse response = result.response;
                if (response != null) {

                    // successfully received the response

                    List<Transaction> newTransactions;
                    {
                        List<Transaction> prevTransactions = prevModel.getTransactions();
                        // Page 0 replaces the list, which is how a refresh discards old rows; any
                        // other page appends to a copy, leaving the previous model's list
                        // unchanged.
                        if (response.pageIndex() == 0) {
                            newTransactions = new ArrayList<>(response.transactions());
                        } else {
                            List<Transaction> mutableList = new ArrayList<>(prevTransactions);
                            mutableList.addAll(response.transactions());
                            newTransactions = mutableList;
                        }
                    }

                    Integer newNextPageIndex;
                    {
                        int pageIndex = response.pageIndex();
                        // Another page exists while fewer rows are held than the server total:
                        // page 1 bringing 20 rows up to 40 of 45 sets next to 2, while reaching 45
                        // sets it to null.
                        if (newTransactions.size() < response.totalCount())
                            newNextPageIndex = pageIndex + 1;
                        else newNextPageIndex = null;
                    }

                    PagingInfo pagingInfo = new AutoValue_PagingInfo(response.pageIndex(), newNextPageIndex);

                    return new AutoValue_TransactionsUiModel(
                            null,
                            newTransactions,
                            pagingInfo,
                            null);

                } else {

                    // response could be null due to error or in progress

                    Throwable responseError = result.error;
                    // A failure clears the request page, ending the loading state, but keeps the
                    // rows and paging so the list stays visible alongside the error.
                    if (responseError != null) {

                        return new AutoValue_TransactionsUiModel(
                                null,
                                prevModel.getTransactions(),
                                prevModel.getPagingInfo(),
                                responseError);

                    } else {

                        // An in-progress result records its page, which makes isLoading true and
                        // blocks HAS_NEXT_PAGE until a response or error arrives; any earlier
                        // error is dropped.
                        Integer requestPage = result.request;
                        return new AutoValue_TransactionsUiModel(
                                requestPage,
                                prevModel.getTransactions(),
                                prevModel.getPagingInfo(),
                                null);
                    }
                }
            }
            default:
                return (TransactionsUiModel) transactionsResult;
        }
    }
}
