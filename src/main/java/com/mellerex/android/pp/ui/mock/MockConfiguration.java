/*
 * Declares a configuration of five optional mock responses, each read by an abstract getter, with
 * an empty Builder type for implementations to extend.
 */
package com.mellerex.android.pp.ui.mock;

import androidx.annotation.Nullable;

public abstract class MockConfiguration {
    @Nullable
    public abstract void getPreferredMerchantResponse();

    @Nullable
    public abstract void getMerchantResponse();

    @Nullable
    public abstract void getTransactionsResponse();

    @Nullable
    public abstract void getPaymentMethodsResponse();

    @Nullable
    public abstract void getPreferredBillResponse();

    public abstract static class Builder {
    }
}
