/*
 * Offers two fake logout outcomes, each a BaseResult with null data that differs only in its
 * status code, REQUEST_SUCCESS or UNKNOWN_ERROR. The data type is AuthenticateData, though neither
 * constant supplies any.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.AuthenticateData;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;

/**
 * Represents an {@link AuthenticateData} result for fake network responses
 */
public enum MockLogoutResponse {

    /**
     * The type argument is written out here, where the other mock enums use the diamond; both
     * forms yield a BaseResult of AuthenticateData.
     */
    SUCCESS(
            "Success",
            new BaseResult<AuthenticateData>(Status.create(StatusCode.REQUEST_SUCCESS), null)),

    UNKNOWN_ERROR(
            "Unknown error",
            new BaseResult<AuthenticateData>(Status.create(StatusCode.UNKNOWN_ERROR), null));

    // --------------------------------------------------------------------------------------------
    // Context

    private final String name;

    MockLogoutResponse(String name, BaseResult<AuthenticateData> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final BaseResult<AuthenticateData> response;
}
