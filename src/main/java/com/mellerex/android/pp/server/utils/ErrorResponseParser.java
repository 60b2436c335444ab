/*
 * Reads an ErrorResponse out of an Okio source; JsonHelper implements it with Moshi.
 */
package com.mellerex.android.pp.server.utils;

import com.mellerex.android.pp.data.model.ErrorResponse;

import java.io.IOException;

import okio.BufferedSource;

public interface ErrorResponseParser {
    ErrorResponse parseErrorResponse(BufferedSource source) throws IOException;
}
