package com.mellerex.android.pp.data.errors;

/** Exception indicates do not have connection to the server. */
public class NoConnectionException extends RuntimeException {
}
