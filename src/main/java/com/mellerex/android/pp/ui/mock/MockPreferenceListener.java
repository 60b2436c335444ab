/*
 * One listener class serves two unrelated roles, and which role applies depends on what its two
 * Object fields hold. As a click listener, target is the settings fragment and argument is a mock
 * bill. A click copies the bill-screen merchant and payment-method choices, plus that bill, into
 * the matching response preferences. It then opens the bill payment screen for that merchant. As a
 * change listener, target is an optional Action1 and argument is a ListPreference; the chosen
 * label is mapped back to its value and passed to the action.
 */
package com.mellerex.android.pp.ui.mock;

import android.content.Intent;

import androidx.preference.Preference;

import com.mellerex.android.pp.data.mock.MockBillResponse;
import com.mellerex.android.pp.data.mock.MockMerchantResponse;
import com.mellerex.android.pp.data.mock.MockPaymentMethodsResponse;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.ui.ListPreference;
import com.mellerex.android.pp.ui.bills.BillPaymentActivity;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public final class MockPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    public final Object target;
    public final Object argument;

    /**
     * Only valid when built with a MockSettingsFragment and a MockBillResponse; any other pairing
     * fails the casts below.
     */
    @Override public final boolean onPreferenceClick(final Preference preference) {
        MockSettingsFragment fragment = (MockSettingsFragment) target;
        MockBillResponse billResponse = (MockBillResponse) argument;
        MockPaymentMethodsResponse paymentMethodsResponse = fragment.billPaymentMethodPreference.getSelectedConstant();
        MockMerchantResponse merchantResponse = fragment.billMerchantPreference.getSelectedConstant();
        // Clears the payment methods cached in the app model, so the bill screen does not reuse
        // methods from an earlier run.
        fragment.appModel.setPaymentMethods(null);
        // Copying the bill-screen choices into the response preferences makes the mock service
        // answer with the merchant, payment methods and bill picked here.
        fragment.responsePaymentMethodsPreference.setSelectedConstant(paymentMethodsResponse);
        fragment.responseMerchantPreference.setSelectedConstant(merchantResponse);
        fragment.responseBillPreference.setSelectedConstant(billResponse);

        // merchantResponse must hold a constant: the bill merchant preference is built without a
        // null entry and starts at index 0.
        Merchant merchant = merchantResponse.response.data;
        List<TransactionCapability> transactionCapabilities = Collections.singletonList(TransactionCapability.BILL_PAYMENTS);
        // The id is the merchant id as text, and the only capability given is bill payments.
        MerchantSummary summary = MerchantSummary.builder()
                .setIdOrHandle(String.valueOf(merchant.id()))
                .setHeading(merchant.name())
                .setLogos(merchant.logos())
                .setTransactionCapabilities(transactionCapabilities)
                .setThemeColor(merchant.themeColor())
                .setSecondaryThemeColor(merchant.secondaryThemeColor())
                .build();
        Intent intent = new Intent(fragment.getActivity(), BillPaymentActivity.class);
        intent.putExtra("extra_merchant_summary", summary);
        // The anticipated payment token is set to an explicit null String.
        intent.putExtra("extra_anticipated_payment_token", (String) null);
        fragment.startActivity(intent);
        return true;
    }

    public MockPreferenceListener(final Object target, final Object argument) {
        this.target = target;
        this.argument = argument;
    }

    /**
     * Only valid when built with an Action1, which may be null, and a ListPreference; the new
     * value is a label, since addListPreference uses the labels as entry values.
     */
    @Override public final boolean onPreferenceChange(final Preference preference, final Object newValLabel) {
        Action1 listener = (Action1) target;
        ListPreference listPreference = (ListPreference) argument;
        if (listener != null) {
            listener.call(listPreference.findValueByLabel((CharSequence) newValLabel));
        }
        // The change is accepted even when there is no action to run, so the label is still saved.
        return true;
    }
}
