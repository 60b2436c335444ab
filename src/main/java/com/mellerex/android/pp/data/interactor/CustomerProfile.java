/*
 * Issues the client-profile request: createObservable returns service.clientProfile() from the
 * public service field. The constructor leaves that field unset, so it must be assigned before the
 * call.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.ProfileResult;

import rx.Observable;

public class CustomerProfile extends BaseApiInteractor<ProfileResult> {

    public MellerexService service;

    @Override public final Observable<ProfileResult> createObservable() {
        return service.clientProfile();
    }

    protected CustomerProfile() {
        super(null);
    }

}
