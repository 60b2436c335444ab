/*
 * Use case with a String result whose createObservable reads PPApplication.instance and then
 * always throws UnsupportedOperationException, so no Observable is ever returned. The empty Body
 * class is marked @JSAKeepNames.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.model.BaseResult;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class DebugExpireAuthToken extends ApiUseCase<String> {

    @JSAKeepNames
    public static class Body {}

    protected DebugExpireAuthToken() {
        super(null);
    }

    @Override public final Observable<BaseResult<String>> createObservable() {
        PPApplication application = PPApplication.instance;
        // Not supported in this build.
        throw new UnsupportedOperationException("Debug-only feature invoked");
    }
}
