/*
 * Holds the two Merchant.PaymentLabel values used by MockMerchants. Each is created from three
 * strings in the same order, the third being a verb such as Pay or Give.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Merchant;

public final class MockPaymentLabels {
    public static final Merchant.PaymentLabel paymentLabel = Merchant.PaymentLabel.create(
            "Payment",
            "Payments",
            "Pay");

    public static final Merchant.PaymentLabel giftLabel = Merchant.PaymentLabel.create(
            "Gift",
            "Gifts",
            "Give");

    // Utility class
    public MockPaymentLabels() {
        throw new AssertionError("Non-instantiable.");
    }
}
