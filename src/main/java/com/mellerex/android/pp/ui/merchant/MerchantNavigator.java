/*
 * Chooses which screen opens for a merchant and builds the Intent for it, with the injected
 * Activity as the context of every Intent. createIntent checks the merchant's transaction
 * capabilities: a list containing BILL_PAYMENTS leads to BillPaymentActivity with no
 * anticipated-payment token. A null list, or one without that entry, leads to
 * MerchantFragmentActivity in normal mode. createBillPaymentIntent can also be called directly
 * with a token and always sets the bills flag.
 */
package com.mellerex.android.pp.ui.merchant;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.ui.bills.BillPaymentActivity;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

import java.util.List;

import javax.inject.Inject;

public class MerchantNavigator {

    public final Activity activity;

    @Inject
    public MerchantNavigator(Activity activity) {
        this.activity = activity;
    }

    public Intent createIntent(MerchantSummary merchantSummary) {
        List<TransactionCapability> transactionCapabilityList = merchantSummary.getTransactionCapabilities();
        boolean isBill = transactionCapabilityList != null && transactionCapabilityList.contains(TransactionCapability.BILL_PAYMENTS);
        if (isBill) {
            return createBillPaymentIntent(merchantSummary, null);
        } else {
            return MerchantFragmentActivity.newIntent(activity, MerchantViewModel.Mode.NORMAL, merchantSummary);
        }
    }

    public Intent createBillPaymentIntent(@NonNull MerchantSummary merchantSummary,
                                          @Nullable String anticipatedPaymentToken) {
        Intent intent = new Intent(activity, BillPaymentActivity.class);
        intent.putExtra("extra_merchant_summary", merchantSummary);
        intent.putExtra("extra_anticipated_payment_token", anticipatedPaymentToken);
        intent.putExtra("extra_is_bills_intent", true);
        return intent;
    }
}
