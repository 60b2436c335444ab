/*
 * Fills the registration fragment's four injected fields from their providers, calling each
 * provider once per injectMembers call; Dagger's MembersInjector contract lets a component inject
 * a fragment it did not construct.
 */
package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPRegisterMobileNumberFragment_MembersInjector implements MembersInjector<PPRegisterMobileNumberFragment> {
    public final Provider<RegisterMobileNumberPresenter> presenterProvider;
    public final Provider<PPApplicationModel> applicationModelProvider;
    public final Provider<Tracker> trackerProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    public PPRegisterMobileNumberFragment_MembersInjector(Provider<RegisterMobileNumberPresenter> presenterProvider,
            Provider<PPApplicationModel> applicationModelProvider, Provider<Tracker> trackerProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        this.presenterProvider = presenterProvider;
        this.applicationModelProvider = applicationModelProvider;
        this.trackerProvider = trackerProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public void injectMembers(PPRegisterMobileNumberFragment instance) {
        // A null instance fails with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
        instance.applicationModel = this.applicationModelProvider.get();
        instance.tracker = this.trackerProvider.get();
        instance.errorHandler = this.errorHandlerProvider.get();
    }
}
