/*
 * Turns each check-in result into a stream that loads resources when needed and then yields an
 * item built from the same check-in data. With no resources version, the data is emitted
 * unchanged. Otherwise the cached resources file is tried first and a deferred fetch second, and
 * the first item passing a filter built from the version is taken. That item is passed to the
 * resource helper and then mapped, with errors replaced, by functions built from the check-in
 * data. Fetched resources are persisted through cacheResources, which CheckinResourcesLoader
 * attaches to the fetch.
 */
package com.mellerex.android.pp.data.interactor.device;

import app.network.ErrorFunction;
import com.mellerex.android.pp.data.interactor.GetResources;
import com.mellerex.android.pp.data.model.CheckinData;
import com.mellerex.android.pp.data.model.ResourcesData;
import com.mellerex.android.pp.server.utils.JsonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Objects;

import okio.BufferedSource;
import okio.Okio;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.operators.OnSubscribeDefer;
import rx.internal.operators.OperatorSingle;
import rx.internal.util.ScalarSynchronousObservable;

import timber.log.Timber;

/**
 * Works in two roles. As a function, it turns check-in data into a stream that also loads
 * resources. Its cacheResources method, used as an action, writes fetched resources to the cache
 * file.
 */
public final class ResourcesCacheOperator implements Func1 {
    /**
     * Shared source of the cache file, JSON helper, resource helper and resources factory, used by
     * both the call path and cacheResources.
     */
    public final CheckinWithResources checkinWithResources;

    @Override
    public final Object call(Object obj) {
        CheckinWithResources checkinWithResources = this.checkinWithResources;
        CheckinData data = (CheckinData) obj;
        Objects.requireNonNull(checkinWithResources);
        Observable observable;
        // With no resources version there is nothing to load, so the check-in data is emitted as a
        // single synchronous item.
        if (data.resourcesVersion() == null) {
            observable = ScalarSynchronousObservable.create(data);
        } else {
            String resourcesVersion = data.resourcesVersion();
            File file = checkinWithResources.cacheFile;
            // Without a cache file the cache stage is empty, so the concat below goes straight to
            // the fetch.
            if (file == null) {
                observable = Observable.empty();
            } else {
                try {
                    // Read the cached resources file, if any
                    JsonHelper jsonHelper = checkinWithResources.jsonHelper;
                    // Opening the file throws FileNotFoundException when no cache exists yet; the
                    // catch below turns that into an empty cache stage.
                    BufferedSource source = Okio.buffer(Okio.source(new FileInputStream(file)));
                    ResourcesData resourcesData;
                    try {
                        resourcesData = jsonHelper.moshi.adapter(ResourcesData.class).fromJson(source);
                    } finally {
                        // Closing in finally releases the file even when parsing fails; the parse
                        // error still reaches the outer catch.
                        source.close();
                    }
                    observable = ScalarSynchronousObservable.create(resourcesData);
                } catch (Exception e) {
                    Timber.w(e);
                    observable = Observable.empty();
                }
            }
            Observable readFromCache = observable;
            // GetResources is built now, but the defer means the loader's call, and so its
            // execute, runs only when concat subscribes to this stage. That happens only after the
            // cache stage completes without an item passing the filter, because first()
            // unsubscribes once a match arrives.
            observable = Observable.unsafeCreate(new OnSubscribeDefer<>(new CheckinResourcesLoader(checkinWithResources, new GetResources(checkinWithResources.getResourcesFactory.mellerexServiceProvider.get(), checkinWithResources.getResourcesFactory.apiCallTransformerProvider.get(), resourcesVersion))));
            Objects.requireNonNull(readFromCache);
            // Example: if the cache is absent and the fetch emits nothing that passes the filter,
            // first() errors with NoSuchElementException. doOnError logs it, and onErrorReturn
            // then replaces the error with an item, so the stream ends normally.
            Observable resourcesCacheOperator = (Observable.concat(readFromCache, observable).filter(new ErrorFunction(resourcesVersion, 6)::test).first()).doOnNext(new ErrorFunction(checkinWithResources.resourceHelper, 5)).doOnError(androidx.core.view.SharedFunctions.LOG_RESOURCES_LOAD_FAILURE).map(new com.google.firebase.components.ConstantFunction(data, 1)).onErrorReturn(new com.google.firebase.components.ConstantFunction(data, 2));
            observable = resourcesCacheOperator;
        }
        return observable;
    }

    /**
     * Does nothing when there is no cache file; write failures are only logged, so a failed write
     * never fails the fetch it is attached to.
     */
    public final void cacheResources(Object obj) {
        CheckinWithResources checkinWithResources = this.checkinWithResources;
        ResourcesData data = (ResourcesData) obj;
        File file = checkinWithResources.cacheFile;
        if (file != null) {
            try {
                checkinWithResources.jsonHelper.writeToFile(file, data);
            } catch (IOException e) {
                Timber.d(e, "Unable to cache resources file");
            }
        }
    }

    public ResourcesCacheOperator(CheckinWithResources checkinWithResources) {
        this.checkinWithResources = checkinWithResources;
    }
}
