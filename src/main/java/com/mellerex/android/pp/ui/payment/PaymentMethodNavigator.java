/*
 * Maps a PPPaymentMethodType to an Intent that opens the matching screen for adding or registering
 * that kind of payment method, with the merchant id as an extra. The class has only static use.
 */
package com.mellerex.android.pp.ui.payment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.PPConstants;
import com.mellerex.android.pp.eo.model.PPPaymentMethodType;
import com.mellerex.android.pp.ui.PPPaymentAchBankFragmentActivity;
import com.mellerex.android.pp.ui.PPPaymentCCAddFragmentActivity;
import com.mellerex.android.pp.ui.PPPaymentNZBankFragmentActivity;
import com.mellerex.android.pp.ui.payment.nzbank.PPPaymentNZBankTCFragment;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;

import timber.log.Timber;

public final class PaymentMethodNavigator {

    /**
     * Throws on every call, so createIntent can only be called statically.
     */
    public PaymentMethodNavigator() {
        throw new AssertionError("Non-instantiable");
    }

    @Nullable
    public static Intent createIntent(Context context, PPPaymentMethodType paymentMethodType, Long merchantId) {
        // paymentMethodType must be non-null, because getType() is called on it directly.
        switch (paymentMethodType.getType()) {
            case CREDIT_CARD:
                int RESULT_CODE = PPPaymentCCAddFragmentActivity.DEFAULT_CODE;
                Intent addCreditCardIntent = new Intent(context,
                        PPPaymentCCAddFragmentActivity.class);
                addCreditCardIntent.putExtra("extra_merchant_id", merchantId);
                // Only the credit-card screen receives the type object itself as an extra.
                addCreditCardIntent.putExtra("extra_cc_method_type", paymentMethodType);
                return addCreditCardIntent;
            case BANK_NZ:
                int NONE = PPPaymentNZBankFragmentActivity.NONE;
                Intent nzBankIntent = new Intent(context, PPPaymentNZBankFragmentActivity.class);
                // The NZ and ACH screens both get a REGISTER submit type, but each takes it from
                // its own enum.
                nzBankIntent.putExtra("extra_submit_type", PPPaymentNZBankTCFragment.SubmitType.REGISTER);
                nzBankIntent.putExtra("extra_merchant_id", merchantId);
                return nzBankIntent;
            case BANK_ACH:
                int ACH_RESULT_CODE = PPPaymentAchBankFragmentActivity.DEFAULT_VALUE;
                Intent achBankIntent = new Intent(context, PPPaymentAchBankFragmentActivity.class);
                achBankIntent.putExtra("extra_submit_type", PPConstants.PaymentMethodAction.REGISTER);
                achBankIntent.putExtra("extra_merchant_id", merchantId);
                return achBankIntent;
            default:
                // Any other type is logged as a non-fatal throwable and gives null, so callers
                // must check for null before starting an activity.
                Timber.d(new NonFatalRaygunThrowable("Unexpected payment method type selected: " + paymentMethodType), null);
                return null;
        }
    }
}
