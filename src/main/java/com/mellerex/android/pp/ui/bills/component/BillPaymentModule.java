/*
 * Holds the values that a bill payment screen is built from. The generated BillPaymentModule_*
 * factories read these fields directly on each get, so they see the values current at that moment.
 */
package com.mellerex.android.pp.ui.bills.component;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.ui.bills.MerchantReloader;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

@dagger.Module
public class BillPaymentModule {

    /**
     * May be null. Its factory is the only one here that passes the value on without a null check.
     */
    @Nullable
    public final String anticipatedPaymentToken;
    public final MerchantReloader merchantReloader;
    public final MerchantSummary merchantSummary;
    /**
     * Neither final nor required. The merchant factory throws when the value is null, while the
     * theme colour factories fall back to the summary.
     */
    public Merchant merchant;

    public BillPaymentModule(MerchantSummary merchantSummary,
                             @Nullable Merchant merchant,
                             @Nullable String anticipatedPaymentToken,
                             MerchantReloader merchantReloader) {
        this.merchantSummary = merchantSummary;
        this.anticipatedPaymentToken = anticipatedPaymentToken;
        this.merchant = merchant;
        this.merchantReloader = merchantReloader;
    }
}
