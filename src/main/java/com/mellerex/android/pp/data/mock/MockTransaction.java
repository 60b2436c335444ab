/*
 * Defines six transaction fixtures with ids 1 to 6, each copied through Transaction.builder from
 * an existing fixture and differing in status, refund flag or recurring flag.
 * recurringFailedTransaction starts from failedTransaction, so it keeps the FAILED status and adds
 * the recurring flag.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.data.model.TransactionField;

import java.util.Collections;

import org.threeten.bp.ZonedDateTime;

final class MockTransaction {

    public MockTransaction() {
    }

    /**
     * Distinct ids matter because MockMellerexService.getTransactions shifts them per page: ids 1
     * to 6 on page 0 become 7 to 12 on page 1.
     */
    public static final Transaction baseTransaction = Transaction.builder()
            .transactionId(1L)
            .status(Transaction.Status.SUCCESS)
            .merchantName(MockMerchants.mosaicSeattleMerchant.name())
            .displayAmount("NZD $1,500.00")
            .dateTime(ZonedDateTime.parse("2016-12-16T00:00:00+13:00"))
            .fields(Collections.singletonList(TransactionField.create("Payment method", "VISA")))
            .build();

    public static final Transaction processingTransaction =
            Transaction.builder(baseTransaction)
                    .status(Transaction.Status.PROCESSING)
                    .transactionId(2L)
                    .build();

    public static final Transaction failedTransaction =
            Transaction.builder(baseTransaction)
                    .status(Transaction.Status.FAILED)
                    .transactionId(3L)
                    .build();

    /**
     * Status stays SUCCESS from the base; only the refund flag and the id change.
     */
    public static final Transaction refundedTransaction =
            Transaction.builder(baseTransaction)
                    .isCardPaymentRefunded(true)
                    .transactionId(4L)
                    .build();

    public static final Transaction recurringTransaction =
            Transaction.builder(baseTransaction)
                    .isRecurring(true)
                    .transactionId(5L)
                    .build();

    public static final Transaction recurringFailedTransaction =
            Transaction.builder(failedTransaction)
                    .isRecurring(true)
                    .transactionId(6L)
                    .build();
}
