/*
 * Has no members, and its constructor always throws AssertionError.
 */
package com.mellerex.android.pp.ui.payment;

public final class PaymentMethodSorter {

    public PaymentMethodSorter() {
        throw new AssertionError();
    }
}
