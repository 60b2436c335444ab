/*
 * Defines the BillPaymentResult values that a fake repository returns when a bill is paid: one
 * success and three failures, each built with a result code and a message title.
 * MockPayBillResponse wraps each of them in a BaseResult.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.bills.BillPaymentResult;

import java.util.Collections;

/**
 * Represents a {@link BillPaymentResult} to determine how to handle payments for bills in the
 * mocked repository implementation.
 */
public final class MockPayBillData {

    /**
     * Success carries its text in successMessageBody and sets no error list. Each failure instead
     * sets a one-element errorMessages list and no success body.
     */
    public static final BillPaymentResult successResult = BillPaymentResult.builder()
            .resultCode(BillPaymentResult.ResultCode.SUCCESS)
            .messageTitle("Success")
            .successMessageBody("Your bill has been paid successfully.")
            .build();

    /**
     * Collections.singletonList returns an immutable list, so any attempt to add to or clear these
     * errors throws UnsupportedOperationException.
     */
    public static final BillPaymentResult invalidPaymentMethodResult = BillPaymentResult.builder()
            .resultCode(BillPaymentResult.ResultCode.INVALID_PAYMENT_METHOD)
            .messageTitle("Card Expired")
            .errorMessages(Collections.singletonList("Card expired. Please retry with updated card information."))
            .build();

    public static final BillPaymentResult invalidMerchantVersionResult = BillPaymentResult.builder()
            .resultCode(BillPaymentResult.ResultCode.INVALID_MERCHANT_VERSION)
            .messageTitle("Error")
            .errorMessages(Collections.singletonList("Sorry, the details for this merchant have recently been updated. Please try your payment again."))
            .build();

    public static final BillPaymentResult paymentErrorResult = BillPaymentResult.builder()
            .resultCode(BillPaymentResult.ResultCode.ERROR)
            .messageTitle("Error")
            .errorMessages(Collections.singletonList("Sorry, an error occurred with your payment. Please check all the details and try again."))
            .build();

    // Utility class
    public MockPayBillData() {
        throw new AssertionError("Non-instantiable.");
    }
}
