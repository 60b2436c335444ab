/*
 * Fills a TransactionsFragment's presenter, resource helper and error handler from their
 * providers, asking each provider once per injectMembers call. The fragment must be passed in
 * before it uses any of these fields.
 */
package com.mellerex.android.pp.ui.transactions;

import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsFragment_MembersInjector implements MembersInjector {
    public final Provider<ErrorHandler> errorHandlerProvider;

    public final Provider<ResourceHelper> resourceHelperProvider;

    public final Provider<TransactionsPresenter> presenterProvider;

    public TransactionsFragment_MembersInjector(Provider<TransactionsPresenter> presenterProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.presenterProvider = presenterProvider;
        this.resourceHelperProvider = resourceHelperProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final void injectMembers(Object o) {
        TransactionsFragment instance = (TransactionsFragment) o;
        // A null target fails with a NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether get() returns a shared or a new instance depends on each provider's scope.
        instance.presenter = presenterProvider.get();
        instance.resourceHelper = resourceHelperProvider.get();
        instance.errorHandler = errorHandlerProvider.get();
    }
}
