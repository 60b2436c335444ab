/*
 * Fills the fragment's applicationModel and errorHandler fields from two providers, calling get()
 * on each provider once per injectMembers call.
 */
package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.errors.ErrorHandler;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class VerifyConfirmationCodeBaseFragment_MembersInjector implements MembersInjector {
    public final Provider<PPApplicationModel> applicationModelProvider;
    public final Provider<ErrorHandler> errorHandlerProvider;

    public VerifyConfirmationCodeBaseFragment_MembersInjector(Provider<PPApplicationModel> applicationModelProvider, Provider<ErrorHandler> errorHandlerProvider) {
        this.applicationModelProvider = applicationModelProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the null check, so a wrong type fails with ClassCastException,
        // while null passes the cast and is then rejected by requireNonNull with this message.
        VerifyConfirmationCodeBaseFragment verifyConfirmationCodeBaseFragment = (VerifyConfirmationCodeBaseFragment) instance;
        Objects.requireNonNull(verifyConfirmationCodeBaseFragment, "Cannot inject members into a null reference");
        // Whether each get() returns a shared or a new instance depends on how that provider is
        // bound.
        verifyConfirmationCodeBaseFragment.applicationModel = this.applicationModelProvider.get();
        verifyConfirmationCodeBaseFragment.errorHandler = this.errorHandlerProvider.get();
    }
}
