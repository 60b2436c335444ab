/*
 * Dagger members injector that sets the payment method list fragment's resourceHelper from a
 * provider, rejecting a null fragment first.
 */
package com.mellerex.android.pp.ui.payment;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class PPPaymentMethodListFragment_MembersInjector implements MembersInjector<PPPaymentMethodListFragment> {
    public final Provider<ResourceHelper> resourceHelperProvider;

    public PPPaymentMethodListFragment_MembersInjector(Provider<ResourceHelper> resourceHelperProvider) {
        this.resourceHelperProvider = resourceHelperProvider;
    }

    @Override
    public final void injectMembers(PPPaymentMethodListFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each injection asks the provider again, so whether fragments share one helper depends on
        // the provider's scope.
        instance.resourceHelper = resourceHelperProvider.get();
    }
}
