/*
 * Manages an Android keystore key that needs user authentication and uses it, through an encrypted
 * storage manager, to store and read back a passcode under one preference key. The outer class
 * builds the inner helper and at once tries to load or create the key. The inner helper then
 * pushes that key and an availability flag into the shared storage object. Callers prepare the
 * storage cipher with validateStoredPasscode or prepareEncryption, which return 0, 1 or 2, and
 * consumeEncryptionFlag and shouldPromptForFingerprint interpret that code. Encryption counts as
 * available only with detected hardware, non-null keystore collaborators, enrolled fingerprints
 * and a secure lock screen; several paths wipe the stored passcode and report "false" to the
 * tracker when it is not.
 */
package com.mellerex.android.pp.utils.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.storage.EncryptedStorageManager;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Helper class for setting up and interacting with the fingerprint
 * mechanism. Handles the fingerprint-backed key used to encrypt and
 * decrypt the stored passcode.
 */
@Singleton
public class FingerprintHelper {
    /**
     * Holds all state; every public method of the outer class delegates to it.
     */
    public final Api23FingerprintHelper api23Helper;

    @Inject
    public FingerprintHelper(EncryptedStorageManager storageManager,
                             FingerprintConfiguration configuration,
                             @Nullable KeyguardManager keyguardManager,
                             @Nullable KeyStore keyStore,
                             @Nullable KeyGenerator keyGenerator,
                             Tracker tracker) {
        api23Helper = new Api23FingerprintHelper(storageManager, configuration, keyguardManager, keyStore, keyGenerator, tracker);
        // Runs at construction so storage.secretKey and storage.encryptionAvailable are set before
        // any caller uses storage; the boolean result is ignored, and with no enrolled
        // fingerprints the key stays null until prepareEncryption calls ensureSecretKey again.
        api23Helper.ensureSecretKey();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @VisibleForTesting
    public static class Api23FingerprintHelper implements FingerprintHelperImpl {
        public final EncryptedStorageManager storage;
        public final FingerprintConfiguration configuration;
        public final KeyguardManager keyguardManager;
        public final KeyStore keyStore;
        public final KeyGenerator keyGenerator;
        /**
         * Wraps storage.cipher as it is at construction; prepareEncryption later initialises that
         * same storage.cipher field in place.
         */
        public final FingerprintManagerCompat.CryptoObject cryptoObject;
        /**
         * Keystore alias used for lookup, generation and deletion alike.
         */
        private final String keyName = "mellerex_biometrics";
        /**
         * Set true whenever a cipher is initialised successfully and cleared by
         * consumeEncryptionFlag, so a failure code 2 is reported as true at most once between
         * successful initialisations; it starts true so the first failure is reported.
         */
        public boolean keyReady = true;
        public Tracker tracker;
        /**
         * Kept equal to storage.secretKey by ensureSecretKey; null until a key is loaded or
         * generated.
         */
        public SecretKey secretKey;

        public Api23FingerprintHelper(EncryptedStorageManager storage,
                               FingerprintConfiguration configuration,
                               @Nullable KeyguardManager keyguardManager,
                               @Nullable KeyStore keyStore,
                               @Nullable KeyGenerator keyGenerator,
                               Tracker tracker) {
            this.storage = storage;
            this.configuration = configuration;
            this.keyguardManager = keyguardManager;
            this.keyStore = keyStore;
            this.keyGenerator = keyGenerator;
            this.tracker = tracker;
            cryptoObject = new FingerprintManagerCompat.CryptoObject(storage.cipher);
        }

        public final boolean hasEnrolledFingerprints() {
            try {
                // Any exception from the manager is logged and treated as no enrolled
                // fingerprints.
                return this.configuration.fingerprintManager.hasEnrolledFingerprints();
            } catch (Exception e) {
                Timber.d(e,"Unexpected exception from hasEnrolledFingerprints");
                return false;
            }
        }

        public final boolean isAvailable() {
            return isHardwareDetected() && hasEnrolledFingerprints() && isKeyguardSecure();
        }

        public final boolean isHardwareDetected() {
            boolean detected = false;
            try {
                detected = this.configuration.fingerprintManager.isHardwareDetected();
            } catch (Exception e) {
                Timber.d(e,"Unexpected exception from isHardwareDetected");
            }
            // Hardware only counts as detected when all three keystore collaborators were
            // injected, so a missing one makes isAvailable false and keeps the
            // availability-guarded paths away from null keystore calls.
            return detected && keyguardManager != null && keyStore != null && keyGenerator != null;
        }

        public final boolean isKeyguardSecure() {
            return keyguardManager != null && keyguardManager.isDeviceSecure();
        }

        @VisibleForTesting
        public final void resetKey() {
            // The old ciphertext cannot be decrypted with a new key, so the stored passcode is
            // wiped before the alias is deleted and a key is regenerated; regeneration leaves the
            // key null if no fingerprints are enrolled, and a KeyStoreException is rethrown
            // unchecked.
            clearStoredPasscode();
            try {
                keyStore.deleteEntry(keyName);
            } catch (KeyStoreException e) {
                throw new RuntimeException(e);
            }
            ensureSecretKey();
        }

        public final void clearStoredPasscode() {
            // Reports "false" even when nothing was stored.
            storage.remove(FINGERPRINT_PASSCODE_KEY);
            trackFingerprintState("false");
        }

        @VisibleForTesting
        public final void trackFingerprintState(String state) {
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            // Sends one screen-view hit carrying the enabled state as a string parameter.
            builder.params.putString("HAS_FINGERPRINTS_ENABLED_IN_APP", state);
            tracker.track(builder.build());
        }

        /**
         * Returns true only when a key was loaded or generated; if keyStore or keyGenerator is
         * null, the cached key fields and the storage flag are left untouched and it returns
         * false.
         */
        public final boolean ensureSecretKey() {
            SecretKey key = null;
            if (keyStore != null && keyGenerator != null) {
                // Attempt to read the key from the store first.
                try {
                    // Reads the key with a null password; an absent alias yields null and falls
                    // through to generation.
                    key = (SecretKey) keyStore.getKey(keyName, null);
                } catch (KeyStoreException e) {
                    Timber.d(e, "Could not retrieve secret key");
                } catch (NoSuchAlgorithmException e) {
                    Timber.d(e, "Could not retrieve secret key");
                } catch (UnrecoverableKeyException e) {
                    Timber.d(e, "Could not retrieve secret key");
                }
                // If no key is returned, we need to generate a fresh one.
                if (key == null) {
                    // Generation is skipped when no fingerprints are enrolled, leaving key null.
                    if (!hasEnrolledFingerprints()) {
                        Timber.d("No fingerprints are registered - unable to generate key");
                    } else {
                        try {
                            // The key encrypts and decrypts with CBC and PKCS7 padding, and
                            // because user authentication is required with no validity duration
                            // set, every use of it needs a fresh authentication.
                            keyGenerator.init(new KeyGenParameterSpec.Builder(keyName,
                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                    .setUserAuthenticationRequired(true)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                    .build());
                            // Generate a new key.
                            Timber.d("Generating new secret key");
                            key = keyGenerator.generateKey();
                        } catch (InvalidAlgorithmParameterException e) {
                            Timber.d(e, "Could not generate key");
                        }
                    }
                }
                // A failed load or generation overwrites any previously cached key with null.
                secretKey = key;
                storage.secretKey = key;
                // Encryption is marked available only when both a key and a cipher exist.
                storage.encryptionAvailable = key != null && storage.cipher != null;
            }
            return key != null;
        }
    }

    @Nullable
    public FingerprintManagerCompat.CryptoObject getCryptoObject() {
        return api23Helper.cryptoObject;
    }

    @Nullable
    public String getPasscode() {
        // Throws an Error rather than returning null, so callers must check isEncryptionAvailable
        // first.
        if (!api23Helper.isAvailable()) {
            throw new AssertionError("Attempt to read pin when encryption is not available");
        }
        return api23Helper.storage.decrypt(FINGERPRINT_PASSCODE_KEY);
    }

    @StringRes
    public int getErrorMessageRes() {
        // no secure lock screen
        if (!api23Helper.isKeyguardSecure())
            return R.string.fingerprint_error_no_secure_lock_screen;
        // no enrolled fingerprints
        if (!api23Helper.hasEnrolledFingerprints())
            return R.string.fingerprint_error_no_fingerprints_enrolled;
        // 0 means no message; hardware presence is not checked here.
        return 0;
    }

    public boolean hasPasscode() {
        // Checks only that the preference exists, not that it can still be decrypted.
        return api23Helper.storage.preferences.prefs.contains(FINGERPRINT_PASSCODE_KEY);
    }

    @EncryptionResult
    public int validateStoredPasscode() {
        boolean hasPasscode = api23Helper.storage.preferences.prefs.contains(FINGERPRINT_PASSCODE_KEY);
        // 1 when nothing is stored, 0 when the decrypt cipher is ready, 2 when a stored passcode
        // cannot be used.
        int result = 1;
        if (hasPasscode) {
            EncryptedStorageManager storage;
            // The && short-circuits, so storage is assigned only when encryption is available; the
            // else branch covers both unavailability and a storage without key or cipher.
            if (api23Helper.isAvailable() && (storage = api23Helper.storage).encryptionAvailable) {
                try {
                    // Reads the IV saved with the ciphertext so the decrypt cipher matches the
                    // encryption that produced it.
                    byte[] iv = storage.readIv();
                    api23Helper.storage.initDecryptCipher(iv);
                    api23Helper.keyReady = true;
                    return 0;
                } catch (KeyPermanentlyInvalidatedException e) {
                    Timber.d("Key has been permanently invalidated: %s", e.getMessage());
                    // Wipes the passcode and creates a fresh key; execution falls through to
                    // result 2.
                    api23Helper.resetKey();
                } catch (InvalidKeyException | InvalidAlgorithmParameterException | IOException e) {
                    Timber.d(e, "Invalid decryption algorithm");
                }
            } else {
                // For example, a passcode stored before all fingerprints were removed fails
                // isAvailable, is wiped here, and the method returns 2.
                api23Helper.clearStoredPasscode();
            }
            result = 2;
        }
        return result;
    }

    @EncryptionResult
    public int prepareEncryption() {
        boolean available = api23Helper.isAvailable();
        // 1 when unavailable, when no key can be obtained or on InvalidKeyException; 0 on success;
        // 2 when the key was invalidated and reset.
        int result = 1;
        if (!available) {
            api23Helper.clearStoredPasscode();
        } else if (api23Helper.secretKey != null || api23Helper.ensureSecretKey()) {
            try {
                EncryptedStorageManager storage = api23Helper.storage;
                // Uses storage.secretKey, which ensureSecretKey keeps equal to
                // api23Helper.secretKey.
                storage.cipher.init(Cipher.ENCRYPT_MODE, storage.secretKey);
                api23Helper.keyReady = true;
                result = 0;
            } catch (KeyPermanentlyInvalidatedException e) {
                Timber.d("Key has been permanently invalidated: %s", e.getMessage());
                api23Helper.resetKey();
                result = 2;
            } catch (InvalidKeyException e) {
                Timber.d(e, "Invalid encryption algorithm");
            }
        }
        return result;
    }

    public boolean shouldPromptForFingerprint(@EncryptionResult int encryptionResult) {
        // True only for code 1 with hardware present but either an insecure lock screen or no
        // enrolled fingerprints, the cases the device settings can fix; for example, hardware
        // present with a secure lock screen and no fingerprints gives true, while a 1 caused by
        // InvalidKeyException on a fully set-up device gives false.
        return encryptionResult == 1 && api23Helper.isHardwareDetected()
                && (!api23Helper.isKeyguardSecure() || !api23Helper.hasEnrolledFingerprints());
    }

    @CheckResult
    public boolean storePasscode(String passcode) {
        // Throws an Error, so callers must check availability first.
        if (!api23Helper.isAvailable()) {
            throw new AssertionError("Attempt to store pin when encryption is not available");
        }
        // The tracker hears "true" only when encryptAndPut reports success.
        if (api23Helper.storage.encryptAndPut(FINGERPRINT_PASSCODE_KEY, passcode)) {
            api23Helper.trackFingerprintState("true");
            return true;
        }
        return false;
    }

    public boolean consumeEncryptionFlag(@EncryptionResult int encryptionResult) {
        // Trace: a 2 with keyReady true clears the flag and returns true; a second 2 returns false
        // until a successful validation or preparation sets keyReady again.
        if (encryptionResult == 2 && api23Helper.keyReady) {
            api23Helper.keyReady = false;
            return true;
        }
        return false;
    }

    public boolean isDeviceSecure() {
        return api23Helper.isKeyguardSecure();
    }

    public boolean isEncryptionAvailable() {
        return api23Helper.isAvailable();
    }

    public boolean isHardwareDetected() {
        return api23Helper.isHardwareDetected();
    }

    public void disableFingerprint() {
        api23Helper.clearStoredPasscode();
    }

    /**
     * 0 when the cipher is ready, 1 when encryption cannot be used,
     * 2 when the stored passcode or key could not be used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncryptionResult {}

    /**
     * Single preference key shared by the presence checks, validation, storing, decrypting and
     * clearing.
     */
    private static final String FINGERPRINT_PASSCODE_KEY = "KEY_PASSCODE";

    public interface FingerprintHelperImpl {
    }

    public static class LegacyFingerprintHelper implements FingerprintHelperImpl {
    }
}
