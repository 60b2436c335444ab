/*
 * Lists fake bill-payment outcomes, each pairing a label with a BaseResult built once when the
 * enum initializes. Four constants wrap a MockPayBillData result whose result code names the
 * outcome. STATUS_FAILURE instead models a failure at the status level, with no result at all.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;

/**
 * Represents a {@link BillPaymentResult} result for fake network responses
 */
public enum MockPayBillResponse {

    SUCCESS(
            "Success",
            new BaseResult<>(MockPayBillData.successResult)),

    INVALID_PAYMENT_METHOD(
            "Invalid payment method",
            new BaseResult<>(MockPayBillData.invalidPaymentMethodResult)),

    INVALID_MERCHANT_VERSION(
            "Invalid merchant version",
            new BaseResult<>(MockPayBillData.invalidMerchantVersionResult)),

    PAYMENT_ERROR(
            "Payment error",
            new BaseResult<>(MockPayBillData.paymentErrorResult)),

    /**
     * The data is null here, so unlike PAYMENT_ERROR there is no result code or message title to
     * read.
     */
    STATUS_FAILURE(
            "Unknown status error",
            new BaseResult<>(MockStatus.unknownError, null));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockPayBillResponse(String name, BaseResult<BillPaymentResult> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<BillPaymentResult> response;
}
