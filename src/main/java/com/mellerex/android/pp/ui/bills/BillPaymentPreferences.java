/*
 * Builds the shared-preferences key for one user's autopay setting with one merchant. The merchant
 * ID becomes a string once, at construction, while the user ID is read from UserAuthentication on
 * every call, so the key follows whoever is logged in.
 */
package com.mellerex.android.pp.ui.bills;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.Merchant;

import javax.inject.Inject;

public class BillPaymentPreferences {
    public final String merchantId;
    public final SharedPreferences preferences;
    public final UserAuthentication userAuthentication;

    @Inject
    public BillPaymentPreferences(SharedPreferences sharedPreferences, UserAuthentication userAuthentication, Merchant merchant) {
        this.preferences = sharedPreferences;
        this.userAuthentication = userAuthentication;
        this.merchantId = String.valueOf(merchant.id());
    }

    /**
     * For user ID 7 and merchant ID 42 the key is PREF_AUTOPAY_7_42, with an underscore between
     * the two IDs.
     */
    public final String getAutopayPreferenceKey() {
        StringBuilder stringBuilder = new StringBuilder("PREF_AUTOPAY_");
        stringBuilder.append(this.userAuthentication.getLoginUserId());
        stringBuilder.append("_");
        stringBuilder.append(this.merchantId);
        return stringBuilder.toString();
    }
}
