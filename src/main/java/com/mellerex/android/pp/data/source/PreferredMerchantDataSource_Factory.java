/*
 * Dagger factory that produces PreferredMerchantDataSource from three providers.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.core.LocationRetriever;
import com.mellerex.android.pp.utils.storage.SecureCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferredMerchantDataSource_Factory implements Factory<PreferredMerchantDataSource> {
  public final Provider<PreferredMerchantApiDataSourceFactory> apiDataSourceFactoryProvider;

  public final Provider<LocationRetriever> locationRetrieverProvider;

  public final Provider<SecureCache> secureCacheProvider;

  public PreferredMerchantDataSource_Factory(
      Provider<PreferredMerchantApiDataSourceFactory> apiDataSourceFactoryProvider,
      Provider<LocationRetriever> locationRetrieverProvider,
      Provider<SecureCache> secureCacheProvider) {
    this.apiDataSourceFactoryProvider = apiDataSourceFactoryProvider;
    this.locationRetrieverProvider = locationRetrieverProvider;
    this.secureCacheProvider = secureCacheProvider;
  }

  @Override
  public final PreferredMerchantDataSource get() {
    // Unlike the API factory, this resolves every provider immediately, so the data source holds
    // the instances themselves. Each call to this method builds a new object; nothing in this
    // method caches it.
    return new PreferredMerchantDataSource(apiDataSourceFactoryProvider.get(), locationRetrieverProvider.get(), secureCacheProvider.get());
  }
}
