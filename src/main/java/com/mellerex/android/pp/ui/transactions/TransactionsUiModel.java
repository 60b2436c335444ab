/*
 * Immutable snapshot of the transactions screen: the page being requested, the accumulated list,
 * the paging info and the last error. The loading state is derived from whether a request page is
 * set.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Transaction;

import java.util.List;

abstract class TransactionsUiModel {
    public TransactionsUiModel() {}

    @Nullable
    public abstract Integer getRequestPage();

    public abstract List<Transaction> getTransactions();

    public abstract PagingInfo getPagingInfo();

    @Nullable
    public abstract Throwable getError();

    public final boolean isLoading() {
        return getRequestPage() != null;
    }
}
