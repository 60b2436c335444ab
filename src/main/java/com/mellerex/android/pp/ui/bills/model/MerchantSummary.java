/*
 * Parcelable summary of a merchant: an id or handle, plus an optional heading, logos, transaction
 * capabilities and two theme colours. Instances come from builder(), from forId, or from the
 * static mappers that fill the builder's fields directly.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import java.util.List;

public abstract class MerchantSummary implements Parcelable {
    /**
     * Sets only idOrHandle on the builder; heading, logos, capabilities and colours are left
     * unset.
     */
    public static MerchantSummary forId(String merchantId) {
        $AutoValue_MerchantSummary.Builder builder = new $AutoValue_MerchantSummary.Builder();
        builder.idOrHandle = merchantId;
        return builder.build();
    }

    public static Builder builder() {
        return new $AutoValue_MerchantSummary.Builder();
    }

    public abstract String getIdOrHandle();

    public abstract
    @Nullable
    String getHeading();

    public abstract
    @Nullable
    List<PPLogos> getLogos();

    public abstract
    @Nullable
    List<TransactionCapability> getTransactionCapabilities();

    public abstract
    @Nullable
    ThemeColor themeColor();

    public abstract
    @Nullable
    ThemeColor getSecondaryThemeColor();

    public abstract static class Builder {
        public abstract Builder setIdOrHandle(String idOrHandle);

        public abstract Builder setHeading(String heading);

        public abstract Builder setLogos(List<PPLogos> value);

        public abstract Builder setTransactionCapabilities(List<TransactionCapability> transactionCapabilities);

        public abstract Builder setThemeColor(ThemeColor themeColor);

        public abstract Builder setSecondaryThemeColor(ThemeColor secondaryThemeColor);

        public abstract MerchantSummary build();
    }
}
