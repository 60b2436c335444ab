/*
 * Builds the preferred-merchant fixtures. builderFor copies display fields from a MockMerchants
 * merchant, and each field then adds a scope, a subheading and, for the two bill states, a display
 * amount. All fixtures are built once during class initialization, which first initializes
 * MockMerchants. genericEnergyMerchant backs both bill fixtures, which differ in scope, subheading
 * and amount.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.model.PreferredMerchantScope;
import com.mellerex.android.pp.data.model.TransactionCapability;

import java.util.Collections;

public final class MockPreferredMerchants {

    /**
     * Returns an unbuilt builder so callers can add scope-specific fields. The capabilities list
     * holds exactly one entry: BILL_PAYMENTS when the merchant is restricted to anticipated
     * payments, otherwise PAYMENTS.
     */
    public static PreferredMerchantData.Builder builderFor(Merchant merchant) {
        return PreferredMerchantData.builder()
                .id(merchant.id())
                .heading(merchant.name())
                .logos(merchant.logos())
                .themeColor(merchant.themeColor())
                .secondaryThemeColor(merchant.secondaryThemeColor())
                .paymentNoun(merchant.paymentLabel().noun())
                .paymentVerb(merchant.paymentLabel().verb())
                .capabilities(Collections.singletonList(merchant.restrictedToAnticipatedPayments()
                        ? TransactionCapability.BILL_PAYMENTS
                        : TransactionCapability.PAYMENTS));
    }

    public static final PreferredMerchantData nearbyMerchant =
            builderFor(MockMerchants.zoeChurchMerchant)
                    .scope(PreferredMerchantScope.NEARBY)
                    .subheading("Make your first gift")
                    .build();
    public static final PreferredMerchantData recentlyPaidMerchant =
            builderFor(MockMerchants.mosaicSeattleMerchant)
                    .scope(PreferredMerchantScope.RECENTLY_PAID)
                    .subheading("Last donation: $100.50")
                    .build();
    /**
     * shares mosaicSeattleMerchant with recentlyPaidMerchant, so the two differ only in scope and
     * subheading
     */
    public static final PreferredMerchantData favoriteMerchant =
            builderFor(MockMerchants.mosaicSeattleMerchant)
                    .scope(PreferredMerchantScope.FAVORITE)
                    .subheading("Favorite")
                    .build();
    /**
     * displayAmount is set only on the two bill fixtures; the other three leave it unset.
     */
    public static final PreferredMerchantData dueBillMerchant =
            builderFor(MockMerchants.genericEnergyMerchant)
                    .scope(PreferredMerchantScope.DUE_BILL)
                    .subheading("Due on **24 October**")
                    .displayAmount("$135.00")
                    .build();
    public static final PreferredMerchantData scheduledBillMerchant =
            builderFor(MockMerchants.genericEnergyMerchant)
                    .scope(PreferredMerchantScope.SCHEDULED_BILL)
                    .subheading("Scheduled for **12 Feb**")
                    .displayAmount("$50.50")
                    .build();

    /**
     * Throws so the class serves only as a holder of static fixtures.
     */
    public MockPreferredMerchants() {
        throw new AssertionError("Non-instantiable.");
    }
}
