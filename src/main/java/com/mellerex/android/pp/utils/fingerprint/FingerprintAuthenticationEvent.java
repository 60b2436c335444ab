/*
 * Outcomes the fingerprint dialog posts to the app event bus.
 */
package com.mellerex.android.pp.utils.fingerprint;

public enum FingerprintAuthenticationEvent {
    AUTHENTICATED, AUTHENTICATION_ERROR, AUTHENTICATION_FALLBACK, CANCELLED
}
