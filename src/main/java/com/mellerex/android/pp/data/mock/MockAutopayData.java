/*
 * Provides two AutopayData results for fake autopay calls: SUCCESS with null as its second
 * argument and FAILURE with an error string. MockAutopayResponse wraps both.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.AutopayData;

/**
 * Mock {@link AutopayData}.
 */
public final class MockAutopayData {

    public static final AutopayData successData
            = AutopayData.create(
            AutopayData.ResultCode.SUCCESS, null);

    public static final AutopayData failureData
            = AutopayData.create(
            AutopayData.ResultCode.FAILURE, "Error");
}
