/*
 * Sets a PPRecurringPaymentsFragment's view model and resource helper from two providers; the
 * activity component calls this from onActivityCreated. Each injectMembers call asks both
 * providers again, so whether the fragment gets a new or a shared view model depends on the
 * providers' scope.
 */
package com.mellerex.android.pp.ui.recurring;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPRecurringPaymentsFragment_MembersInjector implements MembersInjector<PPRecurringPaymentsFragment> {
    public final Provider<PPRecurringPaymentsViewModel> viewModelProvider;
    public final Provider<ResourceHelper> resourceHelperProvider;

    public PPRecurringPaymentsFragment_MembersInjector(Provider<PPRecurringPaymentsViewModel> viewModelProvider,
            Provider<ResourceHelper> resourceHelperProvider) {
        this.viewModelProvider = viewModelProvider;
        this.resourceHelperProvider = resourceHelperProvider;
    }

    @Override
    public void injectMembers(PPRecurringPaymentsFragment instance) {
        // A null fragment is rejected before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.viewModel = viewModelProvider.get();
        instance.resourceHelper = resourceHelperProvider.get();
    }
}
