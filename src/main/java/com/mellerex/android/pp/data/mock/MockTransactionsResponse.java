/*
 * Canned transaction pages for getTransactions: one item, six items claiming a total of 20, or
 * none. Each constant wraps its TransactionsResponse, created with page index 0, in a BaseResult.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionsResponse;

import java.util.Arrays;
import java.util.Collections;

public enum MockTransactionsResponse {

    WITH_ONE_RESULT("One transaction", TransactionsResponse.create(
            0,
            1,
            Collections.singletonList(MockTransaction.baseTransaction))),

    /**
     * MockMellerexService reuses these six items for every page, relabels them with the requested
     * page index and shifts their ids, so page 1 yields ids 7 to 12 while the total stays 20.
     */
    WITH_PAGED_RESULTS("Paged transactions", TransactionsResponse.create(
            0,
            20,
            Arrays.asList(
                    MockTransaction.baseTransaction,
                    MockTransaction.processingTransaction,
                    MockTransaction.failedTransaction,
                    MockTransaction.refundedTransaction,
                    MockTransaction.recurringTransaction,
                    MockTransaction.recurringFailedTransaction
            )
    )),

    WITH_NO_RESULTS("No transactions", TransactionsResponse
            .create(0, 0, Collections.<Transaction>emptyList()));

    private final String name;
    public final BaseResult<TransactionsResponse> result;

    MockTransactionsResponse(String name, TransactionsResponse transactionsResponse) {
        this.name = name;
        result = new BaseResult<>(transactionsResponse);
    }

    @Override
    public final String toString() {
        // Returns the label; the stored preference is the constant name.
        return name;
    }
}
