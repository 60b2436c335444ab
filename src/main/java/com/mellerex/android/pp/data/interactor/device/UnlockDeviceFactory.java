/*
 * Injectable factory that creates an UnlockDevice for a given request. It resolves each of its
 * five providers on every create call, so the dependencies come from the providers at that moment.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.storage.SecureCache;

import javax.inject.Inject;
import javax.inject.Provider;

public final class UnlockDeviceFactory {
    public final Provider<MellerexService> mellerexServiceProvider;
    public final Provider<ApiCallTransformer> apiCallTransformerProvider;
    public final Provider<UserAuthentication> userAuthenticationProvider;
    public final Provider<PrefetchServiceUtil> prefetchServiceUtilProvider;
    public final Provider<SecureCache> secureCacheProvider;

    @Inject
    public UnlockDeviceFactory(Provider<MellerexService> mellerexService,
                        Provider<ApiCallTransformer> apiCallTransformer,
                        Provider<UserAuthentication> userAuthentication,
                        Provider<PrefetchServiceUtil> prefetchServiceUtil, Provider<SecureCache> secureCache) {
        this.mellerexServiceProvider = mellerexService;
        this.apiCallTransformerProvider = apiCallTransformer;
        this.userAuthenticationProvider = userAuthentication;
        this.prefetchServiceUtilProvider = prefetchServiceUtil;
        this.secureCacheProvider = secureCache;
    }

    /**
     * Arguments follow the UnlockDevice constructor order, with the request last; the request is
     * passed as given and not checked for null here.
     */
    public UnlockDevice create(UnlockDeviceRequest request) {
        return new UnlockDevice(mellerexServiceProvider.get(), apiCallTransformerProvider.get(),
                userAuthenticationProvider.get(), prefetchServiceUtilProvider.get(),
                secureCacheProvider.get(), request);
    }
}
