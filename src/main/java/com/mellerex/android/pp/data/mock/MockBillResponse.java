/*
 * Lists fake single-bill responses, one for each bill state in MockBills, plus NOT_FOUND. Each
 * constant wraps a shared Bill in a BaseResult built once when the enum initializes. toString
 * returns the label, so the label is what appears wherever a constant is shown as text. Loading
 * this enum also initializes MockBills and, through it, the merchant, autopay and payment-method
 * mocks.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.Bill;

/**
 * Represents an {@link Bill} result for fake network responses
 */
public enum MockBillResponse {

    UNPAID(
            "Unpaid bill",
            new BaseResult<>(MockBills.unpaidBill)),

    OVERDUE(
            "Overdue bill",
            new BaseResult<>(MockBills.overdueBill)),

    PAID(
            "Paid bill",
            new BaseResult<>(MockBills.paidBill)),

    WITHDRAWN(
            "Withdrawn bill",
            new BaseResult<>(MockBills.withdrawnBill)),

    WITHDRAWN_AUTOPAY_ENABLED(
            "Withdrawn bill - Autopay enabled",
            new BaseResult<>(MockBills.withdrawnAutopayEnabledBill)),

    SCHEDULED_VIA_AUTOPAY(
            "Unpaid bill scheduled via Autopay",
            new BaseResult<>(MockBills.autopayScheduledBill)),

    SCHEDULED_VIA_PAY_LATER(
            "Unpaid bill scheduled via Pay Later",
            new BaseResult<>(MockBills.payLaterScheduledBill)),

    PAID_AUTOPAY_ENABLED(
            "Paid bill - Autopay enabled",
            new BaseResult<>(MockBills.paidAutopayEnabledBill)),

    /**
     * NOT_FOUND is the only constant with no Bill: it pairs the MockStatus.notFound status with
     * null data.
     */
    NOT_FOUND(
            "Bill not found",
            new BaseResult<>(MockStatus.notFound, null));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockBillResponse(String name, BaseResult<Bill> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<Bill> response;
}
