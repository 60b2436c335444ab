/*
 * Models the state of a transaction load as a Result with exactly one slot set: failure fills the
 * error, inProgress fills the request with the requested maximum, and success fills the response.
 * Callers tell the states apart by which slot is non-null.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.Nullable;

public class TransactionsResult extends Result<Integer, TransactionsResponse> {
    private TransactionsResult(
            @Nullable Integer request,
            @Nullable TransactionsResponse response,
            @Nullable Throwable error) {
        super(request, response, error);
    }

    public static TransactionsResult failure(Throwable error) {
        return new TransactionsResult(null, null, error);
    }

    /**
     * The limit is boxed into the request slot, so two in-progress results with the same limit
     * compare equal.
     */
    public static TransactionsResult inProgress(int maxTransactions) {
        return new TransactionsResult(maxTransactions, null, null);
    }

    public static TransactionsResult success(TransactionsResponse response) {
        return new TransactionsResult(null, response, null);
    }
}
