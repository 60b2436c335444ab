/*
 * Dependency-injection factory that produces SetPasscodeFactory objects. It holds seven providers
 * and, on every get call, hands the providers themselves, unresolved, to a new SetPasscodeFactory.
 * No dependency is therefore obtained until SetPasscodeFactory.create runs.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.storage.SecureCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPasscodeFactory_Factory implements Factory {
  /**
   * Each provider is stored as given and passed along unchanged; this class never calls get on any
   * of them.
   */
  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<CheckinWithResources> checkinWithResourcesProvider;

  public final Provider<PrefetchServiceUtil> prefetchServiceUtilProvider;

  public final Provider<ShortcutUtils> shortcutUtilsProvider;

  public final Provider<SecureCache> secureCacheProvider;

  public SetPasscodeFactory_Factory(
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<CheckinWithResources> checkinWithResourcesProvider,
      Provider<PrefetchServiceUtil> prefetchServiceUtilProvider,
      Provider<ShortcutUtils> shortcutUtilsProvider,
      Provider<SecureCache> secureCacheProvider) {
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.checkinWithResourcesProvider = checkinWithResourcesProvider;
    this.prefetchServiceUtilProvider = prefetchServiceUtilProvider;
    this.shortcutUtilsProvider = shortcutUtilsProvider;
    this.secureCacheProvider = secureCacheProvider;
  }

  @Override
  public final Object get() {
    // Returns a new SetPasscodeFactory on every call with nothing cached here, so any sharing
    // depends on how the providers behave.
    return new SetPasscodeFactory(
        mellerexServiceProvider,
        apiCallTransformerProvider,
        userAuthenticationProvider,
        checkinWithResourcesProvider,
        prefetchServiceUtilProvider,
        shortcutUtilsProvider,
        secureCacheProvider);
  }
}
