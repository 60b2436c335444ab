/*
 * Lists fake merchant lookups, each pairing a display label with a BaseResult that wraps one
 * merchant from MockMerchants. Each label repeats the merchant's name as set in MockMerchants, so
 * renaming a merchant there leaves its label here unchanged unless it is edited too. Every
 * constant carries data, and none models a failure.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Merchant;

/**
 * Represents a {@link Merchant} result for fake network responses
 */
public enum MockMerchantResponse {
    GENERIC_ENERGY(
            "Generic Energy",
            new BaseResult<>(MockMerchants.genericEnergyMerchant)),

    MOSAIC_SEATTLE(
            "Example Fellowship",
            new BaseResult<>(MockMerchants.mosaicSeattleMerchant)),

    ZOE_CHURCH(
            "Example Chapel",
            new BaseResult<>(MockMerchants.zoeChurchMerchant));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockMerchantResponse(String name, BaseResult<Merchant> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<Merchant> response;
}
