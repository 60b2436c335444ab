/*
 * Converts transaction capability names between JSON strings and enum constants, and any
 * unrecognised string falls back to UNKNOWN rather than failing. The adapter fills its lookup
 * once, in its constructor, from the wire value of every constant.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.HashMap;
import java.util.Map;

public enum TransactionCapability {
    PAYMENTS("Payments"),
    ANTICIPATED_PAYMENTS("AnticipatedPayments"),
    BILL_PAYMENTS("BillPayments"),
    UNKNOWN("");

    private final String value;

    TransactionCapability(String v) {
        value = v;
    }

    public static class TransactionCapabilityAdapter {
        private final Map<String, TransactionCapability> nameConstantMap = new HashMap<>();

        public TransactionCapabilityAdapter() {
            for (final TransactionCapability constant : TransactionCapability.class.getEnumConstants()) {
                nameConstantMap.put(((TransactionCapability) constant).value, constant);
            }
        }

        @FromJson
        public TransactionCapability fromJson(final String value) {
            final TransactionCapability payType = nameConstantMap.get(value);
            // For example, "Payments" gives PAYMENTS, while "Refunds" or the wrong-case "payments"
            // give UNKNOWN, because the map lookup is exact.
            return payType == null ? UNKNOWN : payType;
        }

        @ToJson
        public String toJson(final TransactionCapability payType) {
            // UNKNOWN encodes to "", so a value that decoded to UNKNOWN does not round-trip to its
            // original text.
            return payType.value;
        }
    }
}
