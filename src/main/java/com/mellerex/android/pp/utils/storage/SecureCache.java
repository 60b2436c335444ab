package com.mellerex.android.pp.utils.storage;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * A simple encryption/decryption facade for the underlying {@link EncryptedStorageManager}
 * that handles cached objects.
 */
@Singleton
public class SecureCache {

    public static class CacheException extends Exception {

        public CacheException(Throwable cause) {
            super(cause);
        }
    }

    public final Moshi moshi;
    public final EncryptedStorageManager storageManager;
    public final SaltStorage saltStorage;

    @Inject
    public SecureCache(Moshi moshi,
                       EncryptedStorageManager storageManager,
                       SaltStorage saltStorage) {
        this.moshi = moshi;
        this.storageManager = storageManager;
        this.saltStorage = saltStorage;
    }

    public final String getRecommendedMerchant() {
        // Checked first so a missing entry returns null without touching the cipher.
        if (!storageManager.preferences.prefs.contains("CACHE_KEY_RECOMMENDED_MERCHANT")) {
            return null;
        }

        try {
            // Special handling to extract IV only from the data stored in Base64EncodedPreferences
            final byte[] encryptedCache = storageManager.preferences.getBytes("CACHE_KEY_RECOMMENDED_MERCHANT");
            final byte[] iv = encryptedCache != null ? new EncryptedStorageManager.EncryptedObject(encryptedCache).iv : null;
            // The cipher must hold this entry's IV before decrypt(), which does not set the IV
            // itself.
            storageManager.initDecryptCipher(iv);
            return storageManager.decrypt("CACHE_KEY_RECOMMENDED_MERCHANT");
        } catch (GeneralSecurityException | IOException e) {
            Timber.w(e);
            // A read or crypto failure deletes the entry so it is not retried.
            storageManager.remove("CACHE_KEY_RECOMMENDED_MERCHANT");
        }

        return null;
    }

    /**
     * Derives a key used for object encryption from a passcode input by the user through a randomly
     * generated salt, which is persisted for later key derivation.
     *
     * @param passcode passcode input by the user
     */
    public final void deriveKey(String passcode) {
        // Reusing the stored salt lets the same passcode derive the same key across launches. A
        // new salt would leave earlier entries undecryptable.
        byte[] salt = saltStorage.preferences.getBytes("CACHE_SALT");

        if (salt == null) {
            // No salt stored yet: generate a new one and persist it
            SecureRandom rng = new SecureRandom();
            salt = new byte[32];
            rng.nextBytes(salt);
            saltStorage.preferences.putBytes("CACHE_SALT", salt);
        }

        // PBKDF2 with 1000 iterations, producing a 256-bit (32-byte) key.
        PBEKeySpec keySpec = new PBEKeySpec(passcode.toCharArray(), salt, 1000, 256);

        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            storageManager.secretKey = factory.generateSecret(keySpec);
            // On failure, the previous key and availability flag are left unchanged.
            storageManager.encryptionAvailable = storageManager.secretKey != null && storageManager.cipher != null;
        } catch (GeneralSecurityException e) {
            Timber.e(e);
        }
    }

    public static class SaltStorage {

        public final Base64EncodedPreferences preferences;

        @Inject
        public SaltStorage(Base64EncodedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
