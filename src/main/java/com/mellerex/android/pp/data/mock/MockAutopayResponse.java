/*
 * Lets a fake backend pick an autopay outcome. Each constant pairs a display label with a
 * BaseResult wrapping one MockAutopayData value, built once when the enum initializes.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.AutopayData;
import com.mellerex.android.pp.data.model.BaseResult;

/**
 * Represents an {@link com.mellerex.android.pp.data.model.AutopayData} result for fake network
 * responses
 */
public enum MockAutopayResponse {

    SUCCESS(
            "Success",
            new BaseResult<>(MockAutopayData.successData)),

    FAILURE(
            "Failure",
            new BaseResult<>(MockAutopayData.failureData));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockAutopayResponse(String name, BaseResult<AutopayData> response) {
        this.name = name;
        this.response = response;
    }

    /**
     * String conversion shows the label, not the constant name; valueOf still needs the constant
     * name, such as FAILURE.
     */
    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<AutopayData> response;
}
