package com.mellerex.android.pp.data;

import androidx.annotation.CallSuper;
import androidx.core.view.SharedFunctions;

import com.mellerex.android.pp.data.model.BaseResult;

import app.network.ApiCallFunction;

import java.util.Objects;

import rx.Observable;

/**
 * Base use case that applies the {@link ApiCallTransformer} transformer to a MellerexService observable
 * returning a {@link BaseResult} and then maps the result.
 */
public abstract class ApiUseCase<T> implements ObservableUseCase<T> {

    public final ApiCallTransformer apiCallTransformer;

    public ApiUseCase(ApiCallTransformer apiCallTransformer) {
        this.apiCallTransformer = apiCallTransformer;
    }

    /**
     * Overrides must call super, since this is the only place the transformer is applied.
     */
    @CallSuper
    public Observable<T> execute() {
        Observable<BaseResult<T>> observable = createObservable();
        Observable.Transformer transformer = apiCallTransformer.createTransformer();
        // Fails fast on a null observable before the transformer sees it.
        Objects.requireNonNull(observable);
        // Raw casts skip type checks, so map(SharedFunctions.UNWRAP_DATA) must turn each
        // BaseResult<T> into a T.
        return ((Observable) ((ApiCallFunction) transformer).call(observable)).map(SharedFunctions.UNWRAP_DATA);
    }

    public abstract Observable<BaseResult<T>> createObservable();
}
