/*
 * Fills the presenter field of a BillPaymentFragment from its provider, and rejects a null
 * fragment with NullPointerException.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillPaymentFragment_MembersInjector implements MembersInjector<BillPaymentFragment> {
    public final Provider<BillPaymentPresenter> presenterProvider;
    public final Provider<ResourceHelper> resourceHelperProvider;

    public BillPaymentFragment_MembersInjector(Provider<BillPaymentPresenter> provider, Provider<ResourceHelper> provider2) {
        this.presenterProvider = provider;
        this.resourceHelperProvider = provider2;
    }

    /**
     * The providers are queried on every call, so whether a fragment gets a shared or a fresh
     * presenter depends on the provider's scope.
     */
    @Override
    public final void injectMembers(BillPaymentFragment billPaymentFragment) {
        if (billPaymentFragment != null) {
            billPaymentFragment.presenter = this.presenterProvider.get();
            ResourceHelper resourceHelper = this.resourceHelperProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
