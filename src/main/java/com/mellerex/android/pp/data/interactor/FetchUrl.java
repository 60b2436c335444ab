/*
 * Use case that fetches a URL through service.fetchUrl and returns a FetchUrlResult wrapped in
 * BaseResult. The service and transformer come in through the injected constructor.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.FetchUrlResult;

import javax.inject.Inject;

import rx.Observable;

public class FetchUrl extends ApiUseCase<FetchUrlResult> {

    public final MellerexService service;

    /**
     * Mutable and read only when createObservable runs, so it must be set before then; the value
     * is passed on unchanged.
     */
    public String url;

    @Inject
    public FetchUrl(MellerexService service, ApiCallTransformer transformer) {
        super(transformer);
        this.service = service;
    }

    @Override public final Observable<BaseResult<FetchUrlResult>> createObservable() {
        return service.fetchUrl(this.url);
    }
}
