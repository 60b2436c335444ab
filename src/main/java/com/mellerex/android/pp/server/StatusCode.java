/*
 * Maps server status integers to enum constants. from falls back to UNKNOWN_ERROR for any value
 * without its own case, and the nested Moshi adapter uses from when reading and writes the
 * constant's value as a decimal string.
 */
package com.mellerex.android.pp.server;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

/**
 * Status codes of server results, mapped to and from their JSON integer values.
 */
@JSAKeepNames
public enum StatusCode {

    REQUEST_SUCCESS(0),
    UNKNOWN_RECIPIENT_ID(1),
    INVALID_PIN_NUMBER(2),

    /**
     * No constant has the value 3, so from(3) gives UNKNOWN_ERROR.
     */
    INVALID_AUTH_TOKEN(4),
    INVALID_SESSION_TOKEN(5),
    API_MAINTENANCE(6),
    UNKNOWN_ERROR(7),
    CLIENT_MUST_UPGRADE(8),
    NOT_FOUND(9);

    StatusCode(int value) {
        this.value = value;
    }

    public final int value;

    /**
     * For example, from(5) gives INVALID_SESSION_TOKEN, while from(7), from(3) and from(-1) all
     * reach the default case and give UNKNOWN_ERROR.
     */
    public static StatusCode from(int value) {
        switch (value) {
            case 0:
                return REQUEST_SUCCESS;
            case 1:
                return UNKNOWN_RECIPIENT_ID;
            case 2:
                return INVALID_PIN_NUMBER;

            case 4:
                return INVALID_AUTH_TOKEN;
            case 5:
                return INVALID_SESSION_TOKEN;
            case 6:
                return API_MAINTENANCE;
            case 8:
                return CLIENT_MUST_UPGRADE;
            case 9:
                return NOT_FOUND;
            default:
                return UNKNOWN_ERROR;
        }
    }

    @JSAKeep
    public static class JsonAdapter {
        @FromJson
        public StatusCode statusCodeFromJson(int value) {
            return StatusCode.from(value);
        }

        @ToJson
        public String toJson(StatusCode statusCode) {
            // Writes INVALID_SESSION_TOKEN as the JSON string "5", not as a number.
            return Integer.toString(statusCode.value);
        }
    }

}
