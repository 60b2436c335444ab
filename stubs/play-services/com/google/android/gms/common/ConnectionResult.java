// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common). The served
// library needs the device's Play services app, which no host here has. Not the library: the
// outcome of an availability check or a client connection, with the status codes the app tests.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SERVICE_INVALID = 9;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }

    static String codeName(int code) {
        switch (code) {
            case SUCCESS: return "SUCCESS";
            case SERVICE_MISSING: return "SERVICE_MISSING";
            case SERVICE_VERSION_UPDATE_REQUIRED: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case SERVICE_DISABLED: return "SERVICE_DISABLED";
            case SERVICE_INVALID: return "SERVICE_INVALID";
            default: return "UNKNOWN_ERROR_CODE(" + code + ")";
        }
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + codeName(errorCode) + "}";
    }
}
