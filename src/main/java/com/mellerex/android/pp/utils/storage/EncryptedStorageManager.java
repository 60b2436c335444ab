package com.mellerex.android.pp.utils.storage;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;

import okio.ByteString;

import timber.log.Timber;

/**
 * A facade wrapper for encrypting/decrypting objects to stored them in SharedPreferences.
 */
public class EncryptedStorageManager {

    public final Base64EncodedPreferences preferences;

    /**
     * May be null. It is only usable once the key is also set and encryptionAvailable is true.
     */
    public final @Nullable Cipher cipher;

    // Symmetric key generated from user passcode and salt through a key derivation function
    public @Nullable SecretKey secretKey = null;

    // Whether encryption/decryption is available based on the availability of the
    // derived key and initialized cipher.
    public boolean encryptionAvailable = false;

    @Inject
    public EncryptedStorageManager(Base64EncodedPreferences preferences,
                                   @Nullable Cipher cipher) {
        this.preferences = preferences;
        this.cipher = cipher;
    }

    // At a high level, this process can be viewed as:
    // 1. Create a symmetric key K from a passcode through a key derivation function.
    // 2. Encrypt the data D using K and generates E1 hereafter.
    // 3. Pack the initialization vector V that's used in step 2 with E1 as P1 hereafter.
    // 4. Save P1.
    // In step 3, V is packed with E1 in a simple protocol, i.e. [size of V in int (4 bytes)][V][E1]
    @VisibleForTesting
    public final byte[] encrypt(String raw) throws GeneralSecurityException, IOException {
        // Uses whatever mode, key and IV the cipher was last initialized with. The IV is read from
        // the same cipher, so the packet carries the IV that produced this ciphertext.
        final byte[] cipherText = cipher.doFinal(raw.getBytes("UTF-8"));
        final byte[] iv = cipher.getIV();

        // The layout is [4-byte big-endian IV length][IV][ciphertext]. For example, a 16-byte IV
        // and 32 bytes of ciphertext give a 52-byte packet.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                4 /* bytes for an int */ + iv.length + cipherText.length);
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

        dataOutputStream.writeInt(iv.length);
        dataOutputStream.write(iv);
        dataOutputStream.write(cipherText);

        // The returned packet contains V and E1
        return byteArrayOutputStream.toByteArray();
    }

    // Simple structure wrapper of a packet that is stored in Base64EncodedPreferences
    public static final class EncryptedObject {

        public final byte[] iv;
        public final byte[] data;

        /**
         * Parses the layout written by encrypt(). Data takes everything after the IV, e.g. 52 - 4
         * - 16 = 32 bytes. Input shorter than 4 bytes throws EOFException.
         */
        public EncryptedObject(byte[] encrypted) throws IOException {
            final DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(encrypted));
            final int ivLength = inputStream.readInt();

            iv = new byte[ivLength];
            data = new byte[encrypted.length - 4 /* bytes for an int*/ - ivLength];

            inputStream.readFully(iv);
            inputStream.readFully(data);
        }
    }

    public final byte[] readIv() throws IOException {
        final byte[] encryptedPasscode = preferences.getBytes("KEY_PASSCODE");

        if (encryptedPasscode != null) {
            return new EncryptedObject(encryptedPasscode).iv;
        }

        return null;
    }

    // See above comments for encrypt()
    @Nullable
    public final String decrypt(final String key) {
        // Throws unless key derivation has made encryption available.
        if (!encryptionAvailable) {
            throw new AssertionError("Check isEncryptionAvailable() first.");
        }

        final byte[] encoded = preferences.getBytes(key);
        if (encoded == null) {
            return null;
        }

        try {
            // Only the data part goes to the cipher. The caller must first init the cipher in
            // decrypt mode with this packet's IV.
            final EncryptedObject encryptedObject = new EncryptedObject(encoded);
            return ByteString.of(cipher.doFinal(encryptedObject.data)).utf8();
        } catch (GeneralSecurityException | IOException e) {
            Timber.e(new NonFatalRaygunThrowable("Invalid decryption algorithm", e));
            // An unreadable entry is deleted so later reads return null instead of failing again.
            remove(key);
            return null;
        }
    }

    /**
     * Throws if encryption is not available yet. Returns false without storing anything when
     * encryption fails.
     */
    public final boolean encryptAndPut(String key, String raw) {
        if (!encryptionAvailable) {
            throw new AssertionError("Check isEncryptionAvailable() first.");
        }

        byte[] encoded;

        try {
            encoded = encrypt(raw);
        } catch (GeneralSecurityException | IOException e) {
            Timber.e(new NonFatalRaygunThrowable("Invalid encryption algorithm", e));
            return false;
        }

        preferences.putBytes(key, encoded);
        return true;
    }

    /**
     * Deletes the entry directly. A missing key is a no-op.
     */
    public final void remove(String key) {
        preferences.prefs.edit().remove(key).apply();
    }

    /**
     * Initializes the cipher for decryption with the given IV.
     */
    public final void initDecryptCipher(byte[] iv) throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Must run before decrypt(). secretKey is set only by SecureCache.deriveKey.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
    }
}
