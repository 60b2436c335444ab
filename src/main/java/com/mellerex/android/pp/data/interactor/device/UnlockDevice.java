/*
 * Use case that sends an unlock request supplied by the caller and emits DeviceUnlockData. execute
 * extends the parent's pipeline with a success handler and an error handler, both
 * UnlockDeviceResultHandler instances holding this use case. createObservable issues the unlock
 * call. SetPasscode subclasses this class and overrides both methods.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.storage.SecureCache;

import rx.Observable;

@AutoFactory
public class UnlockDevice extends ApiUseCase<DeviceUnlockData> {
    public final MellerexService mellerexService;
    public final UserAuthentication userAuthentication;
    public final PrefetchServiceUtil prefetchServiceUtil;
    public final SecureCache secureCache;

    /**
     * Fixed at construction, so every execution sends this same request.
     */
    public final UnlockDeviceRequest request;

    public UnlockDevice(@Provided MellerexService mellerexService,
                 @Provided ApiCallTransformer apiCallTransformer,
                 @Provided UserAuthentication userAuthentication,
                 @Provided PrefetchServiceUtil prefetchServiceUtil,
                 @Provided SecureCache secureCache,
                 UnlockDeviceRequest request) {
        super(apiCallTransformer);
        this.mellerexService = mellerexService;
        this.userAuthentication = userAuthentication;
        this.prefetchServiceUtil = prefetchServiceUtil;
        this.request = request;
        this.secureCache = secureCache;
    }

    @Override
    public Observable<DeviceUnlockData> execute() {
        // doOnNext and doOnError only observe; after the error handler runs, the error still
        // reaches the subscriber.
        return super.execute().doOnNext(new UnlockDeviceResultHandler(this, 0)).doOnError(new UnlockDeviceResultHandler(this, 1));
    }

    @Override
    public Observable<BaseResult<DeviceUnlockData>> createObservable() {
        // Left non-final so SetPasscode can send the request to a different endpoint.
        return mellerexService.unlockDevice(request);
    }
}
