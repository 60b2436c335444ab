/*
 * Singleton that fetches the recommended merchant for the device location and mirrors it into
 * encrypted storage under one key. fetchRecommendedMerchant chains the location observable into
 * PreferredMerchantFetcher and then into CacheWriter, which calls saveToCache or removes the key.
 * saveToCache serialises with the cache's Moshi instance, initialises the cipher with the stored
 * key, then writes the encrypted JSON.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.core.LocationRetriever;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.utils.storage.EncryptedStorageManager;
import com.mellerex.android.pp.utils.storage.SecureCache;

import java.security.InvalidKeyException;

import javax.crypto.Cipher;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

import timber.log.Timber;

@Singleton public class PreferredMerchantDataSource {

  /**
   * This one key is shared by saveToCache, CacheWriter and the error fallback in
   * PreferredMerchantFetcher, so all three must use this constant.
   */
  static final String CACHE_KEY_RECOMMENDED_MERCHANT = "CACHE_KEY_RECOMMENDED_MERCHANT";

  public final PreferredMerchantApiDataSourceFactory apiDataSourceFactory;
  public final LocationRetriever locationRetriever;
  public final SecureCache secureCache;

  @Inject public PreferredMerchantDataSource(
      PreferredMerchantApiDataSourceFactory apiDataSourceFactory,
      LocationRetriever locationRetriever,
      SecureCache secureCache) {
    this.apiDataSourceFactory = apiDataSourceFactory;
    this.locationRetriever = locationRetriever;
    this.secureCache = secureCache;
  }

  public final void saveToCache(PreferredMerchantData recommendedMerchantResponse)
      throws SecureCache.CacheException {
    try {
      String json = secureCache.moshi.adapter(PreferredMerchantData.class).toJson(recommendedMerchantResponse);
      try {
        EncryptedStorageManager storageManager = secureCache.storageManager;
        // Verifies the stored key is still valid before writing
        storageManager.cipher.init(Cipher.ENCRYPT_MODE, storageManager.secretKey);
        secureCache.storageManager.encryptAndPut(CACHE_KEY_RECOMMENDED_MERCHANT, json);
      } catch (InvalidKeyException e) {
        Timber.w(e);
        secureCache.storageManager.remove(CACHE_KEY_RECOMMENDED_MERCHANT);
      }
    } catch (Exception e) {
      throw new SecureCache.CacheException(e);
    }
  }

  public final Observable<PreferredMerchantData> fetchRecommendedMerchant() {
    // Each location emission starts a request through flatMap. doOnNext writes every emitted item,
    // including a null, to the cache before downstream subscribers receive it.
    return locationRetriever.fetchLocation()
        .flatMap(new PreferredMerchantFetcher(this, 1))
        .doOnNext(new PreferredMerchantFetcher.CacheWriter(this));
  }
}
