/*
 * Registers a KeyStore and an AES KeyGenerator under the provider name "AndroidKeyStore", and both
 * read and write one static map of secret keys by alias. Code that asks for these services by that
 * name finds them only after the provider has been added with Security.addProvider. The generator
 * must be initialised with a KeyGenParameterSpec before it makes a key. Each key it makes goes
 * into the map under the spec's alias, which is where the store's getKey finds it.
 */
package com.mellerex.android.pp;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's Android keystore (the "AndroidKeyStore" security provider, whose keys
 * live in the device's secure hardware): a provider of that name whose KeyStore and AES
 * KeyGenerator keep software keys in memory, by alias, while the process lives. A key is made
 * from a KeyGenParameterSpec and kept under the spec's alias, as on a device.
 */
public final class AndroidKeyStoreProvider extends Provider {

    /**
     * The map is static, so every Store and AesGenerator instance the JCA creates sees the same
     * keys. It is concurrent because the store may be used from more than one thread.
     */
    private static final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Software keys kept by alias");
        // The Provider instantiates these classes from the names given here, so both must stay
        // public with public no-argument constructors.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null));
    }

    /** The key store: secret keys by alias; loaded from nothing, as Android's takes no stream. */
    public static final class Store extends KeyStoreSpi {

        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored. An alias with no entry gives null.
            return keys.get(alias);
        }

        /**
         * No certificates or creation dates are kept, so these lookups always return null.
         */
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // Only SecretKey instances are stored; the password and chain are ignored. Putting a
            // key under an existing alias replaces the old key.
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are kept");
            }
            keys.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not kept");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificates are not kept");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The key set is copied first, so the caller gets a snapshot that later puts or
            // removes do not change.
            return Collections.enumeration(new ArrayList<>(keys.keySet()));
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this matches engineContainsAlias, and
            // engineIsCertificateEntry is always false.
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The keystore is not written to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Callers open the store with load(null). Any real stream is rejected.
            if (stream != null) {
                throw new IllegalArgumentException("The keystore is not read from a stream");
            }
        }
    }

    /** Makes AES keys from a KeyGenParameterSpec (128 bits unless it names a size) and keeps them under its alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        /**
         * Set only by the spec-taking engineInit. engineGenerateKey throws until it is set.
         */
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            // Only the AlgorithmParameterSpec form of init is accepted. KeyGenerator.init(random)
            // and init(keysize) both fail.
            throw new IllegalStateException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("A KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            // A spec with no positive key size falls back to 128 bits, so 128 / 8 gives a 16-byte
            // key. A spec naming 256 gives 32 bytes.
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The key is stored under the spec's alias before it is returned, so a later
            // KeyStore.getKey with that alias returns this same key. Generating again with the
            // same alias replaces it.
            keys.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }
}
