/*
 * Dependency-injection factory for UnlockDeviceFactory. It keeps five providers and, on each get,
 * hands them unresolved to a new UnlockDeviceFactory, so no dependency is obtained until create is
 * called.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.storage.SecureCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockDeviceFactory_Factory implements Factory {
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<PrefetchServiceUtil> prefetchServiceUtilProvider;

  public final Provider<SecureCache> secureCacheProvider;

  public UnlockDeviceFactory_Factory(
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<PrefetchServiceUtil> prefetchServiceUtilProvider,
      Provider<SecureCache> secureCacheProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.prefetchServiceUtilProvider = prefetchServiceUtilProvider;
    this.secureCacheProvider = secureCacheProvider;
  }

  @Override
  public final Object get() {
    // A new UnlockDeviceFactory is returned per call with nothing cached, so any sharing of
    // dependencies depends on the providers themselves.
    return new UnlockDeviceFactory(
        mellerexServiceProvider,
        apiCallTransformerProvider,
        userAuthenticationProvider,
        prefetchServiceUtilProvider,
        secureCacheProvider);
  }
}
