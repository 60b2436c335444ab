package com.mellerex.android.pp.data.interactor;

import dagger.internal.Factory;

public final class DebugExpireAuthToken_Factory implements Factory<DebugExpireAuthToken> {

    /**
     * throw null raises a NullPointerException on every call.
     */
    @Override
    public final DebugExpireAuthToken get() {
        // Always fails; instances are not created through this factory.
        throw null;
    }
}
