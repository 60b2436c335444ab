/*
 * Deferred callback that, when called, runs the resources use case and returns its stream with a
 * side effect: ResourcesCacheOperator.cacheResources writes each emitted result to the cache file.
 * ResourcesCacheOperator wraps this class in a defer, so the fetch starts only on subscription.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.interactor.GetResources;

import java.util.Objects;

import rx.functions.Func0;

public final class CheckinResourcesLoader implements Func0 {
    public final CheckinWithResources checkinWithResources;
    public final GetResources getResources;

    public CheckinResourcesLoader(CheckinWithResources checkinWithResources, GetResources getResources) {
        this.checkinWithResources = checkinWithResources;
        this.getResources = getResources;
    }

    @Override
    public final Object call() {
        CheckinWithResources checkinWithResources = this.checkinWithResources;
        ApiUseCase getResources = this.getResources;
        // Fails with NullPointerException before the fetch is started if no CheckinWithResources
        // was given.
        Objects.requireNonNull(checkinWithResources);
        return getResources.execute().doOnNext(new ResourcesCacheOperator(checkinWithResources)::cacheResources);
    }
}
