/*
 * Creates a new PrefetchServiceUtil on each get call, taking the context and application model
 * from their providers at that call. get itself never reuses an instance; every call builds a
 * fresh one.
 */
package com.mellerex.android.pp.utils;

import android.content.Context;

import com.mellerex.android.pp.core.PPApplicationModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefetchServiceUtil_Factory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<PPApplicationModel> applicationModelProvider;

    public PrefetchServiceUtil_Factory(final Provider<Context> contextProvider,
            final Provider<PPApplicationModel> applicationModelProvider) {
        this.contextProvider = contextProvider;
        this.applicationModelProvider = applicationModelProvider;
    }

    @Override
    public final Object get() {
        return new PrefetchServiceUtil(contextProvider.get(), applicationModelProvider.get());
    }
}
