/*
 * Defines two PaymentMethodSupport values for MockMerchants. Full support lists the indices 0 and
 * 1, and Visa-only support lists just 0. Both pass 0 as the last argument.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.PaymentMethodSupport;

import java.util.ArrayList;

public final class MockPaymentMethodSupport {

    /**
     * The double-brace initializer creates an anonymous ArrayList subclass. It calls a factory
     * anew for each index, building an object only to read its Index.
     */
    public static final PaymentMethodSupport fullSupport = new PaymentMethodSupport(
            new ArrayList<Integer>() {{
                add(MockPaymentMethods.visaPaymentMethod().Index);
                add(MockPaymentMethods.mastercardPaymentMethod().Index);
            }},
            null,
            null,
            MockPaymentMethods.visaPaymentMethod().Index);

    public static final PaymentMethodSupport visaOnlySupport = new PaymentMethodSupport(
            new ArrayList<Integer>() {{
                add(MockPaymentMethods.visaPaymentMethod().Index);
            }},
            null,
            null,
            MockPaymentMethods.visaPaymentMethod().Index);

    // Utility class
    public MockPaymentMethodSupport() {
        throw new AssertionError("Non-instantiable.");
    }
}
