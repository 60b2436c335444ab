/*
 * Injectable factory that builds a SetPasscode for an UnlockDeviceRequest supplied by the caller.
 * It stores providers rather than instances and resolves every one of them on each create call.
 * Each SetPasscode therefore gets whatever the providers return at that moment, and the request is
 * the only argument the caller passes.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.storage.SecureCache;

import javax.inject.Inject;
import javax.inject.Provider;

public final class SetPasscodeFactory {
    /**
     * Providers, not resolved values: nothing is obtained until create runs.
     */
    public final Provider<MellerexService> mellerexServiceProvider;
    public final Provider<ApiCallTransformer> apiCallTransformerProvider;
    public final Provider<UserAuthentication> userAuthenticationProvider;
    public final Provider<CheckinWithResources> checkinWithResourcesProvider;
    public final Provider<PrefetchServiceUtil> prefetchServiceUtilProvider;
    public final Provider<ShortcutUtils> shortcutUtilsProvider;
    public final Provider<SecureCache> secureCacheProvider;

    @Inject
    public SetPasscodeFactory(Provider<MellerexService> mellerexService,
                       Provider<ApiCallTransformer> apiCallTransformer,
                       Provider<UserAuthentication> userAuthentication,
                       Provider<CheckinWithResources> checkinWithResources,
                       Provider<PrefetchServiceUtil> prefetchServiceUtil,
                       Provider<ShortcutUtils> shortcutUtils,
                       Provider<SecureCache> secureCache) {
        this.mellerexServiceProvider = mellerexService;
        this.apiCallTransformerProvider = apiCallTransformer;
        this.userAuthenticationProvider = userAuthentication;
        this.checkinWithResourcesProvider = checkinWithResources;
        this.prefetchServiceUtilProvider = prefetchServiceUtil;
        this.shortcutUtilsProvider = shortcutUtils;
        this.secureCacheProvider = secureCache;
    }

    /**
     * Argument order must match the SetPasscode constructor: service, transformer, authentication,
     * check-in helper, prefetch utility, shortcuts, secure cache, then the request. The prefetch
     * utility and secure cache are forwarded on to UnlockDevice.
     */
    public SetPasscode create(UnlockDeviceRequest request) {
        return new SetPasscode(mellerexServiceProvider.get(), apiCallTransformerProvider.get(),
                userAuthenticationProvider.get(), checkinWithResourcesProvider.get(),
                prefetchServiceUtilProvider.get(), shortcutUtilsProvider.get(),
                secureCacheProvider.get(), request);
    }
}
