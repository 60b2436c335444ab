/*
 * Dagger Factory for GetBill. It constructs the use case from the merchant id, token, service and
 * transformer providers, then runs the members injector on the new instance before returning it.
 */
package com.mellerex.android.pp.data.interactor.bill;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBill_Factory implements Factory<GetBill> {
    public final MembersInjector<GetBill> membersInjector;
    public final Provider<Long> merchantIdProvider;
    public final Provider<String> apTokenProvider;
    public final Provider<MellerexService> serviceProvider;
    public final Provider<ApiCallTransformer> transformerProvider;

    public GetBill_Factory(MembersInjector<GetBill> membersInjector, Provider<Long> merchantIdProvider, Provider<String> apTokenProvider, Provider<MellerexService> serviceProvider, Provider<ApiCallTransformer> transformerProvider) {
        this.membersInjector = membersInjector;
        this.merchantIdProvider = merchantIdProvider;
        this.apTokenProvider = apTokenProvider;
        this.serviceProvider = serviceProvider;
        this.transformerProvider = transformerProvider;
    }

    @Override
    public final GetBill get() {
        // The token provider may return null, because the constructor parameter is @Nullable.
        // GetBill then stores "preferred" in its place.
        GetBill instance = new GetBill(merchantIdProvider.get(), apTokenProvider.get(), serviceProvider.get(), transformerProvider.get());
        // Members injection runs only after the constructor has finished, so the constructor
        // cannot rely on any field that injectMembers sets.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
