/*
 * Hashes a passcode with SHA-256 after appending the salt held by the injected application model,
 * and returns the digest as Base64. isPasscodeMismatch compares that stored salt with a given key.
 */
package com.mellerex.android.pp.utils;

import android.util.Base64;

import com.mellerex.android.pp.core.PPApplicationModel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class PPPasscodeUtils {

    public final PPApplicationModel applicationModel;

    @Inject
    public PPPasscodeUtils(PPApplicationModel applicationModel) {
        this.applicationModel = applicationModel;
    }

    public static boolean isPasscodeMismatch(final PPApplicationModel applicationModel,
            final String passcodeKey) {
        String salt = applicationModel.getSalt();
        // A missing or empty salt counts as a mismatch, whatever key is passed.
        return PPTextUtils.isEmpty(salt) || !salt.equals(passcodeKey);
    }

    public final String hashPasscode(final String passcode) {
        String result = null;
        try {
            final String saltedPasscode = passcode + applicationModel.getSalt();

            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(saltedPasscode.getBytes("UTF-8"));
            final byte[] byteResult = digest.digest();
            // Base64.DEFAULT ends the output with a line break. The 32-byte digest gives 44
            // characters plus a newline, so any hash compared against this result must be encoded
            // the same way.
            result = Base64.encodeToString(byteResult, Base64.DEFAULT);
        } catch (final NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // A failure is only logged, and the method returns null.
            Timber.d(e, "Could not hash passcode");
        }

        return result;
    }
}
