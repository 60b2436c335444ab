/*
 * Collapses an Rx subscriber's callbacks into one onEvent call per item or error, optionally
 * passing errors to an ErrorHandler first.
 */
package com.mellerex.android.pp.data;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.errors.ErrorHandler;

import rx.Subscriber;

public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    public final ErrorHandler errorHandler;

    public SimpleSubscriber() {
        this.errorHandler = null;
    }

    public SimpleSubscriber(ErrorHandler errorHandler){
        this.errorHandler = errorHandler;
    }

    /**
     * Final and empty: completion produces no onEvent, so a stream that completes without items
     * never reaches the subclass.
     */
    @Override
    public final void onCompleted() { }

    @Override
    public final void onError(Throwable e) {
        // Events that arrive after unsubscribing are dropped, so neither the handler nor onEvent
        // runs.
        if (isUnsubscribed()) return;

        if (errorHandler != null) {
            errorHandler.handleError(e);
        }
        onEvent(null, e);
    }

    @Override
    public final void onNext(T t) {
        if (isUnsubscribed()) return;
        onEvent(t, null);
    }

    /**
     * Handles item or error event of subscribed Observable. If error occurs - item is null, otherwise error is null.
     */
    public abstract void onEvent(@Nullable T t, @Nullable Throwable e);
}
