/*
 * Converts merchant-list scope names between JSON strings and enum constants through a Moshi
 * adapter, and gives each scope an optional drawable icon. The adapter builds its lookup from wire
 * string to constant once, so any unmatched string decodes to UNKNOWN instead of failing.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.DrawableRes;

import com.mellerex.android.pp.R;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.HashMap;
import java.util.Map;

public enum PreferredMerchantScope {
    NEARBY("Near"),
    RECENTLY_PAID("RecentlyPaid"),
    FAVORITE("Favourite"),
    DUE_BILL("DueBill"),
    SCHEDULED_BILL("ScheduledBill"),
    OVERDUE_BILL("OverdueBill"),
    /**
     * UNKNOWN carries an empty wire value, so a JSON "" also decodes to it, and encoding UNKNOWN
     * writes "".
     */
    UNKNOWN("");

    private final String value;

    PreferredMerchantScope(String value) {
        this.value = value;
    }

    @DrawableRes
    public int getIconResId() {
        // Only SCHEDULED_BILL has an icon; every other scope returns 0 rather than a drawable id.
        switch (this) {
            case SCHEDULED_BILL:
                return R.drawable.ic_option_scheduled_payment;
            default:
                return 0;
        }
    }

    public static class Adapter {
        private final Map<String, PreferredMerchantScope> nameConstantMap = new HashMap<>();

        public Adapter() {
            for (final PreferredMerchantScope constant : PreferredMerchantScope.class.getEnumConstants()) {
                nameConstantMap.put(((PreferredMerchantScope) constant).value, constant);
            }
        }

        @FromJson
        public PreferredMerchantScope fromJson(final String value) {
            // A string absent from the map, such as "Pending", or a null value, gets null from the
            // lookup and so maps to UNKNOWN.
            final PreferredMerchantScope prefScope = nameConstantMap.get(value);
            return prefScope == null ? UNKNOWN : prefScope;
        }

        @ToJson
        public String toJson(final PreferredMerchantScope prefScope) {
            return prefScope.value;
        }
    }
}
