/*
 * Supplies shared Status fixtures: unknownError is created from its status code alone, and
 * notFound is built with an explicit message.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Status;
import com.mellerex.android.pp.server.StatusCode;

public final class MockStatus {

    static {
        Status.create(StatusCode.REQUEST_SUCCESS);
    }

    public static final Status unknownError = Status.create(StatusCode.UNKNOWN_ERROR);

    public static final Status notFound = Status.builder()
            .statusCode(StatusCode.NOT_FOUND)
            .message("Not found.")
            .build();

    public MockStatus() {
        throw new AssertionError("Non-instantiable.");
    }
}
