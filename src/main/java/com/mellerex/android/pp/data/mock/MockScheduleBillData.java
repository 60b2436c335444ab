/*
 * Holds two schedule-bill results for MockScheduleBillResponse: resultCode 0 with no message for
 * success, and resultCode 1 with an error message for failure.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;

public final class MockScheduleBillData {

    public static final ScheduleBillResult success = ScheduleBillResult.builder()
            .resultCode(0).build();

    public static final ScheduleBillResult failure = ScheduleBillResult.builder()
            .resultCode(1)
            .errorMessage("Failed to schedule bill payment.")
            .build();

    public MockScheduleBillData() {
        throw new AssertionError("Non-instantiable.");
    }
}
