/*
 * Turns three source shapes into a MerchantSummary: preferred-merchant data, a payment recipient
 * and a merchant search result. Each method copies the id, name, logos, capabilities and both
 * theme colours straight into the builder's fields and then builds. The resulting summaries look
 * alike whatever their origin.
 */
package com.mellerex.android.pp.ui.bills.model;

import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.eo.model.PPRecipient;

import java.util.Collections;

public class MerchantSummaryMapper {
    /**
     * Always throws, so the class can be reached only through its static methods.
     */
    public MerchantSummaryMapper() {
        throw new AssertionError("Non-instantiable.");
    }

    public static MerchantSummary fromPreferredMerchant(PreferredMerchantData preferredMerchant) {
        $AutoValue_MerchantSummary.Builder builder = new $AutoValue_MerchantSummary.Builder();
        // String.valueOf turns the id into the text form that idOrHandle holds, the same step used
        // in the other two mappers.
        builder.idOrHandle = String.valueOf(preferredMerchant.id());
        builder.heading = preferredMerchant.heading();
        builder.logos = preferredMerchant.logos();
        builder.transactionCapabilities = preferredMerchant.capabilities();
        builder.themeColor = preferredMerchant.themeColor();
        builder.secondaryThemeColor = preferredMerchant.secondaryThemeColor();
        return builder.build();
    }

    public static MerchantSummary fromRecipient(PPRecipient recipient) {
        $AutoValue_MerchantSummary.Builder builder = new $AutoValue_MerchantSummary.Builder();
        builder.idOrHandle = String.valueOf(recipient.Id);
        builder.heading = recipient.Name;
        builder.logos = recipient.Logos;
        // No capabilities are read from the recipient; it gets an immutable one-element list
        // holding UNKNOWN, so its capability list is never empty.
        builder.transactionCapabilities = Collections.singletonList(TransactionCapability.UNKNOWN);
        builder.themeColor = recipient.ThemeColour;
        builder.secondaryThemeColor = recipient.SecondaryThemeColour;
        return builder.build();
    }

    public static MerchantSummary fromSearchResult(PPMerchantSearchResult merchant) {
        $AutoValue_MerchantSummary.Builder builder = new $AutoValue_MerchantSummary.Builder();
        builder.idOrHandle = String.valueOf(merchant.id());
        builder.heading = merchant.name();
        builder.logos = merchant.logos();
        builder.transactionCapabilities = merchant.transactionCapabilities();
        builder.themeColor = merchant.themeColor();
        builder.secondaryThemeColor = merchant.secondaryThemeColor();
        return builder.build();
    }
}
