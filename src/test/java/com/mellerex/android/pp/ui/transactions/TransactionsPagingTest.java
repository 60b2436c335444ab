/*
 * Drives UiModelTransformer directly: a sequence of TransactionsResult values becomes an
 * Observable, passes through the transformer with a seed model, and every emitted
 * TransactionsUiModel is collected in order. The tests read those models by index, one per result
 * in the order fed, to check the request page, the transactions list, the next page index and the
 * error after each step.
 */
package com.mellerex.android.pp.ui.transactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionsResponse;
import com.mellerex.android.pp.data.model.TransactionsResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import rx.Observable;

/**
 * The transactions list folds paged server results into ui models: page 0 replaces the list,
 * later pages append, and paging ends once the server's total count is held.
 */
public class TransactionsPagingTest {

    /**
     * Built transactions differ only by id and merchant name, and the list assertions compare them
     * with equals.
     */
    private static Transaction transaction(long id) {
        return Transaction.builder()
                .transactionId(id)
                .merchantName("Merchant " + id)
                .displayAmount("$1.00")
                .status(Transaction.Status.SUCCESS)
                .dateTime(ZonedDateTime.of(2020, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC))
                .build();
    }

    /**
     * Wraps a response of page index, total count and items as a successful result.
     */
    private static TransactionsResult page(int index, int total, Transaction... transactions) {
        return TransactionsResult.success(TransactionsResponse.create(index, total, Arrays.asList(transactions)));
    }

    @SuppressWarnings("unchecked")
    private static List<TransactionsUiModel> reduce(TransactionsResult... results) {
        // The seed has no request page, an empty mutable list, paging info with both fields null
        // and no error.
        TransactionsUiModel initial = new AutoValue_TransactionsUiModel(
                null, new ArrayList<Transaction>(), new AutoValue_PagingInfo(null, null), null);
        // The transformer's result is cast to the model type, hence the suppressed unchecked
        // warning.
        Observable<TransactionsUiModel> models =
                (Observable<TransactionsUiModel>) new UiModelTransformer(initial, 0).call(Observable.from(results));
        // toList().toBlocking().single() waits for the source to complete and returns every
        // emitted model as one list; Observable.from completes after its last result, so this
        // returns.
        return models.toList().toBlocking().single();
    }

    @Test
    public void laterPagesAppendUntilTheTotalIsHeld() {
        Transaction first = transaction(1), second = transaction(2), third = transaction(3);
        // Trace: inProgress(0) sets request page 0; page 0 of total 3 with two items gives next
        // index 1; inProgress(1) keeps the two items; page 1 adds a third, reaching the total of
        // 3, so the next index and request page both become null.
        List<TransactionsUiModel> models = reduce(
                TransactionsResult.inProgress(0),
                page(0, 3, first, second),
                TransactionsResult.inProgress(1),
                page(1, 3, third));

        assertEquals(Integer.valueOf(0), models.get(0).getRequestPage());
        assertEquals(Integer.valueOf(1), models.get(1).getPagingInfo().getNextPageIndex());
        assertEquals(Arrays.asList(first, second), models.get(2).getTransactions());
        TransactionsUiModel last = models.get(3);
        assertEquals(Arrays.asList(first, second, third), last.getTransactions());
        assertNull(last.getPagingInfo().getNextPageIndex());
        assertNull(last.getRequestPage());
    }

    @Test
    public void refreshReplacesTheListAndAnErrorKeepsIt() {
        Transaction first = transaction(1), second = transaction(2), fresh = transaction(9);
        RuntimeException failure = new RuntimeException("offline");
        // Trace: page 0 of total 4 holds two items, so the next index is 1; the failure keeps
        // those items and that index and records the exception; page 0 again with total 1 replaces
        // the list with the fresh item, which meets the total, so the next index is null.
        List<TransactionsUiModel> models = reduce(
                page(0, 4, first, second),
                TransactionsResult.failure(failure),
                page(0, 1, fresh));

        assertEquals(Arrays.asList(first, second), models.get(1).getTransactions());
        // assertSame shows the very exception object is carried into the model.
        assertSame(failure, models.get(1).getError());
        assertEquals(Integer.valueOf(1), models.get(1).getPagingInfo().getNextPageIndex());
        assertEquals(Arrays.asList(fresh), models.get(2).getTransactions());
        assertNull(models.get(2).getPagingInfo().getNextPageIndex());
    }
}
