/*
 * Creates a TransactionsPresenter by constructing it with a GetTransactionsFactory taken from the
 * provider, then passing it to the members injector. Injected members are therefore set only after
 * the constructor has already built uiModels.
 */
package com.mellerex.android.pp.ui.transactions;

import com.mellerex.android.pp.data.interactor.GetTransactionsFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionsPresenter_Factory implements Factory {
    public final MembersInjector<TransactionsPresenter> membersInjector;

    public final Provider<GetTransactionsFactory> getTransactionsFactoryProvider;

    public TransactionsPresenter_Factory(MembersInjector<TransactionsPresenter> membersInjector, Provider<GetTransactionsFactory> getTransactionsFactoryProvider) {
        this.membersInjector = membersInjector;
        this.getTransactionsFactoryProvider = getTransactionsFactoryProvider;
    }

    @Override
    public final Object get() {
        TransactionsPresenter presenter = new TransactionsPresenter(getTransactionsFactoryProvider.get());
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
