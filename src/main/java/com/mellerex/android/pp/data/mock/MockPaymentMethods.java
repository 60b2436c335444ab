/*
 * Supplies two card PPPaymentMethod objects, Visa at index 0 and Mastercard at index 1, whose
 * indices MockPaymentMethodSupport and MockBills refer to. Each call builds and fills a fresh
 * object, so a caller that changes the public fields affects only its own copy.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;

public final class MockPaymentMethods {

    /**
     * Changing this Index would change which entry fullSupport lists for Mastercard.
     */
    public static PPPaymentMethod mastercardPaymentMethod() {
        PPPaymentMethod mp = new PPPaymentMethod();
        mp.Index = 1;
        mp.Type = "Mastercard";
        mp.Nickname = "My Mastercard (1111)";
        mp.MaskedReference = "●●●● ●●●● ●●●● 1111";
        mp.Expiry = "01/16";
        mp.Icon = "https://qa.example/Content/Web/Images/Interface/@2x/PaymentMethods/mastercard.png";
        mp.PaymentMethodType = "CreditCard";
        return mp;
    }

    public static PPPaymentMethod visaPaymentMethod() {
        PPPaymentMethod mp = new PPPaymentMethod();
        mp.Index = 0;
        mp.Type = "VISA";
        mp.Nickname = "My Visa (7895)";
        mp.MaskedReference = "●●●● ●●●● ●●●● 7895";
        mp.Expiry = "01/16";
        mp.Icon = "https://qa.example/Content/Web/Images/Interface/@2x/PaymentMethods/visa.png";
        mp.PaymentMethodType = "CreditCard";
        return mp;
    }

    // Utility class
    public MockPaymentMethods() {
        throw new AssertionError("Non-instantiable.");
    }
}
