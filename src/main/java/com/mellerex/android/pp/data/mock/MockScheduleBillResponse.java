/*
 * Selectable schedule-bill outcomes. Each one pairs a display label, returned by toString, with a
 * BaseResult wrapping MockScheduleBillData.success or failure; that BaseResult is created once per
 * constant.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;

/**
 * MockMellerexService returns the same selection for both scheduleBill and unscheduleBill
 */
public enum MockScheduleBillResponse {
    SUCCESS("Success", new BaseResult<>(MockScheduleBillData.success)),
    FAILURE("Failure", new BaseResult<>(MockScheduleBillData.failure));

    private final String name;
    public final BaseResult<ScheduleBillResult> response;

    MockScheduleBillResponse(String name, BaseResult<ScheduleBillResult> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }
}
