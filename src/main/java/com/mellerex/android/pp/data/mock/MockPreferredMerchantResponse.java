/*
 * Wraps each MockPreferredMerchants fixture in a one-element list inside a canned BaseResult,
 * built once per constant. toString gives the label, while the constant name is what preferences
 * store.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.model.PreferredMerchantResponse;

import java.util.Collections;

public enum MockPreferredMerchantResponse {

    NO_MERCHANT("No merchant", null),
    NEARBY("Nearby", MockPreferredMerchants.nearbyMerchant),
    RECENTLY_PAID("Recently paid", MockPreferredMerchants.recentlyPaidMerchant),
    FAVORITE("Favorite", MockPreferredMerchants.favoriteMerchant),
    WITH_DUE_BILL("With due bill", MockPreferredMerchants.dueBillMerchant),
    WITH_SCHEDULED_BILL("With scheduled bill", MockPreferredMerchants.scheduledBillMerchant);

    private final String name;
    public final BaseResult<PreferredMerchantResponse> response;

    MockPreferredMerchantResponse(String name, PreferredMerchantData merchant) {
        this.name = name;
        // A null merchant, used only by NO_MERCHANT, maps to an empty list, so every constant
        // holds a list rather than null.
        this.response = new BaseResult<>(PreferredMerchantResponse.create(
                merchant == null ? Collections.emptyList() : Collections.singletonList(merchant)));
    }

    @Override
    public final String toString() {
        return name;
    }
}
