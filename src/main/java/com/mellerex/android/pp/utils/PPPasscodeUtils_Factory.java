/*
 * Builds a new PPPasscodeUtils on each get call, taking the application model from the held
 * Provider at that moment. Because Factory is used as a raw type, get returns Object.
 */
package com.mellerex.android.pp.utils;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPPasscodeUtils_Factory implements Factory {

    public final Provider<PPApplicationModel> applicationModelProvider;

    public PPPasscodeUtils_Factory(final Provider<PPApplicationModel> applicationModelProvider) {
        this.applicationModelProvider = applicationModelProvider;
    }

    @Override
    public final Object get() {
        return new PPPasscodeUtils(applicationModelProvider.get());
    }
}
