/*
 * Supplies an AES Cipher in CBC mode with PKCS7 padding for fingerprint work, or null when the
 * platform lacks that transformation.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.RaygunException;

import dagger.internal.Factory;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import timber.log.Timber;

public final class FingerprintModule_ProvideCipherFactory implements Factory {
  public final FingerprintModule module;

  public FingerprintModule_ProvideCipherFactory(FingerprintModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public final Object get() {
    Objects.requireNonNull(module);
    Cipher instance;
    try {
      instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      Timber.d(new RaygunException(e, Arrays.asList(new String[]{"Fingerprint", "Cipher"})),
          "Failed to get an instance of Cipher");
      instance = null;
    }
    return instance;
  }
}
