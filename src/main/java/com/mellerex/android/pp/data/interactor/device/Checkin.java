/*
 * Use case that sends a check-in carrying the current user's auth token and emits the resulting
 * CheckinData. createObservable builds the request and calls the service. execute wraps the
 * parent's stream and adds a side effect for each item.
 */
package com.mellerex.android.pp.data.interactor.device;

import app.network.ErrorFunction;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.CheckinData;

import javax.inject.Inject;

import rx.Observable;

public class Checkin extends ApiUseCase<CheckinData> {

    public final MellerexService mellerexService;
    public final UserAuthentication userAuthentication;

    @Inject
    public Checkin(MellerexService mellerexService,
                   ApiCallTransformer apiCallTransformer,
                   UserAuthentication userAuthentication) {
        super(apiCallTransformer);
        this.mellerexService = mellerexService;
        this.userAuthentication = userAuthentication;
    }

    @Override
    public final Observable<BaseResult<CheckinData>> createObservable() {
        // The token is read each time createObservable runs rather than at construction; a null
        // token is accepted because CheckinRequest allows it.
        CheckinRequest checkinRequest = new AutoValue_CheckinRequest(userAuthentication.getAuthToken());
        return mellerexService.checkin(checkinRequest);
    }

    @Override
    public final Observable<CheckinData> execute() {
        // doOnNext only observes each emitted CheckinData and does not change what downstream
        // receives.
        return super.execute().doOnNext(new ErrorFunction(this, 4));
    }
}
