/*
 * Gives MockConfiguration a concrete form in which every property is absent. equals accepts any
 * MockConfiguration, calling each getter on the other object only for effect, so all instances
 * compare equal. hashCode returns one fixed constant, which keeps it consistent with that
 * equality. toString reports all five properties as null, and the empty Builder adds nothing to
 * the abstract one.
 */
package com.mellerex.android.pp.ui.mock;

import androidx.annotation.Nullable;

final class AutoValue_MockConfiguration extends MockConfiguration {

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MockConfiguration) {
            // every property is always null, so any configuration is equal
            MockConfiguration that = (MockConfiguration) o;
            that.getPaymentMethodsResponse();
            that.getPreferredMerchantResponse();
            that.getPreferredBillResponse();
            that.getMerchantResponse();
            that.getTransactionsResponse();
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Every instance returns this same value, which matches equals treating all instances as
        // equal.
        return -429739981;
    }

    @Override
    public final String toString() {
        return "MockConfiguration{preferredMerchantResponse=null, merchantResponse=null, transactionsResponse=null, paymentMethodsResponse=null, preferredBillResponse=null}";
    }

    @Nullable
    @Override
    public final void getPreferredMerchantResponse() {
    }

    @Nullable
    @Override
    public final void getMerchantResponse() {
    }

    @Nullable
    @Override
    public final void getTransactionsResponse() {
    }

    @Nullable
    @Override
    public final void getPaymentMethodsResponse() {
    }

    @Nullable
    @Override
    public final void getPreferredBillResponse() {
    }

    public static final class Builder extends MockConfiguration.Builder {
    }
}
