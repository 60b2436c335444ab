/*
 * Creates a new BillPaymentPreferences on every get, taking the shared preferences, user
 * authentication and merchant from their providers at that moment.
 */
package com.mellerex.android.pp.ui.bills;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.model.Merchant;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentPreferences_Factory implements Factory<BillPaymentPreferences> {
    public final Provider<Merchant> merchantProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<UserAuthentication> userAuthenticationProvider;

    /**
     * The providers are only stored, so nothing is resolved until get runs; their order matches
     * the BillPaymentPreferences constructor.
     */
    public BillPaymentPreferences_Factory(Provider<SharedPreferences> provider, Provider<UserAuthentication> provider2, Provider<Merchant> provider3) {
        this.preferencesProvider = provider;
        this.userAuthenticationProvider = provider2;
        this.merchantProvider = provider3;
    }

    @Override
    public final BillPaymentPreferences get() {
        return new BillPaymentPreferences(this.preferencesProvider.get(), this.userAuthenticationProvider.get(), this.merchantProvider.get());
    }
}
