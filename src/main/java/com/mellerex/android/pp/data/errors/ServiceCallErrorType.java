/*
 * Classifies a throwable from a service call into one of four categories, each carrying a fixed
 * numeric code.
 */
package com.mellerex.android.pp.data.errors;

import androidx.annotation.NonNull;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public enum ServiceCallErrorType {

	REQUEST_NO_NETWORK(1000),
	REQUEST_TIMEOUT_ERROR(1001),
	REQUEST_NETWORK_ERROR(1002),
	REQUEST_JOB_ERROR(1003);

	public final int errorCode;

	ServiceCallErrorType(int errorCode) {
		this.errorCode = errorCode;
	}

	public static ServiceCallErrorType fromThrowable(@NonNull Throwable throwable) {
		// The first match wins. InterruptedIOException also covers SocketTimeoutException, so any
		// interrupted I/O counts as a timeout before the socket and SSL checks run.
		if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
			return REQUEST_TIMEOUT_ERROR;
		} else if (throwable instanceof UnknownHostException ||
				throwable instanceof SSLException || throwable instanceof SocketException || throwable instanceof EOFException) {
			return REQUEST_NETWORK_ERROR;
		} else if (throwable instanceof NoConnectionException) {
			return REQUEST_NO_NETWORK;
		}
		// Anything else, ApiCallException included, falls to REQUEST_JOB_ERROR.
		return REQUEST_JOB_ERROR;
	}
}
