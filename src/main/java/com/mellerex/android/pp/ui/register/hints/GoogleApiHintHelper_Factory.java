/*
 * Supplies GoogleApiHintHelper instances for injection; each get call constructs a new helper from
 * whatever Context the context provider returns at that moment.
 */
package com.mellerex.android.pp.ui.register.hints;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleApiHintHelper_Factory implements Factory<GoogleApiHintHelper> {
    public final Provider<Context> contextProvider;

    public GoogleApiHintHelper_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final GoogleApiHintHelper get() {
        return new GoogleApiHintHelper(contextProvider.get());
    }
}
