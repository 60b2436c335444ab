/*
 * Use case that sends a set-passcode request and then chains a check-in. It reuses UnlockDevice's
 * execute pipeline, including its success and error handlers, but overrides createObservable to
 * call setPasscode instead of unlockDevice. Each result then passes through a
 * SetPasscodeUnlockHandler as a side effect and is flat-mapped through another instance's checkIn.
 * Instances are created per request through SetPasscodeFactory.
 */
package com.mellerex.android.pp.data.interactor.device;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.device.DeviceUnlockData;
import com.mellerex.android.pp.utils.PrefetchServiceUtil;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.storage.SecureCache;

import rx.Observable;

@AutoFactory
public class SetPasscode extends UnlockDevice {
    /**
     * These duplicate values the parent also stores; both sets point to the same objects passed to
     * the constructor.
     */
    public final MellerexService mellerexService2;
    public final UserAuthentication userAuthentication2;
    /**
     * Used only by the handlers created in execute, which receive this use case.
     */
    public final CheckinWithResources checkinWithResources;

    public final UnlockDeviceRequest request2;

    public final ShortcutUtils shortcutUtils;

    public SetPasscode(@Provided MellerexService mellerexService,
                @Provided ApiCallTransformer apiCallTransformer,
                @Provided UserAuthentication userAuthentication,
                @Provided CheckinWithResources checkinWithResources,
                @Provided PrefetchServiceUtil prefetchServiceUtil,
                @Provided ShortcutUtils shortcutUtils,
                @Provided SecureCache secureCache,
                UnlockDeviceRequest request) {
        super(mellerexService, apiCallTransformer, userAuthentication, prefetchServiceUtil, secureCache, request);
        this.mellerexService2 = mellerexService;
        this.userAuthentication2 = userAuthentication;
        this.checkinWithResources = checkinWithResources;
        this.request2 = request;
        this.shortcutUtils = shortcutUtils;
    }

    @Override
    public final Observable<DeviceUnlockData> execute() {
        // Runs UnlockDevice's execute, so its own doOnNext and doOnError handlers still apply. Two
        // separate SetPasscodeUnlockHandler instances are then created, one for the side effect
        // and one whose checkIn replaces each item with a new stream.
        return super.execute().doOnNext(new SetPasscodeUnlockHandler(this)).flatMap(new SetPasscodeUnlockHandler(this)::checkIn);
    }

    @Override
    public final Observable<BaseResult<DeviceUnlockData>> createObservable() {
        // Sends the same UnlockDeviceRequest type as an unlock, but to the setPasscode endpoint.
        return mellerexService2.setPasscode(request2);
    }
}
