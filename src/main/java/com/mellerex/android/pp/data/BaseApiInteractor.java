/*
 * Base for interactors whose service call already yields a BaseResult subtype: subclasses supply
 * the raw observable, and the final execute() passes it through the shared ApiCallTransformer
 * without changing its element type.
 */
package com.mellerex.android.pp.data;

import androidx.annotation.CallSuper;

import com.mellerex.android.pp.data.model.BaseResult;

import app.network.ApiCallFunction;

import java.util.Objects;

import rx.Observable;

/**
 * Base use case that applies the {@link ApiCallTransformer} transformer to a MellerexService observable.
 */
public abstract class BaseApiInteractor<T extends BaseResult> implements ObservableUseCase<T> {

    public final ApiCallTransformer apiCallTransformer;

    public BaseApiInteractor(ApiCallTransformer apiCallTransformer) {
        this.apiCallTransformer = apiCallTransformer;
    }

    @CallSuper
    public final Observable<T> execute() {
        Observable<T> observable = createObservable();
        Observable.Transformer transformer = apiCallTransformer.createTransformer();
        // A null from createObservable fails here with NullPointerException, before the
        // transformer is applied.
        Objects.requireNonNull(observable);
        return (Observable) ((ApiCallFunction) transformer).call(observable);
    }

    public abstract Observable<T> createObservable();
}
