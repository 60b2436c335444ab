package com.mellerex.android.pp.utils.storage;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

import okio.ByteString;

import timber.log.Timber;

/**
 * A wrapper around SharedPreferences that provides Base64 encoding to all of the stored items.
 */
@Singleton
public class Base64EncodedPreferences {
    /**
     * Left public so callers can check or remove keys directly, without going through the
     * encoding.
     */
    public final SharedPreferences prefs;

    @Inject
    public Base64EncodedPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Returns null when the key is absent. If ByteString yields null for the stored string, the
     * string's own bytes in the platform charset are returned instead.
     */
    public final byte[] getBytes(final String key) {
        final String string = prefs.getString(key, null);
        if (string == null) {
            return null;
        }

        ByteString byteString = ByteString.decodeBase64(string);
        if (byteString == null) {
            // The value is not Base64 encoded, so its raw bytes are returned
            Timber.w("Accessed non-Base64 encoded value");
            return string.getBytes();
        } else {
            return byteString.toByteArray();
        }
    }

    public final void putBytes(final String key, final byte[] value) {
        prefs.edit().putString(key, ByteString.of(value).base64()).apply();
    }
}
