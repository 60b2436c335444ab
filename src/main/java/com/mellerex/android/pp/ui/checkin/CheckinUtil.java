package com.mellerex.android.pp.ui.checkin;

import android.content.Context;

import com.mellerex.android.pp.data.interactor.device.CheckinWithResources;
import com.mellerex.android.pp.data.model.CheckinData;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.BehaviorSubject;

/**
 * One shared instance, so every injected user sees the same checkinSubject, which replays its
 * latest check-in to new subscribers.
 */
@Singleton
public class CheckinUtil {

    public final Context context;

    public final CheckinWithResources checkinWithResources;

    public final BehaviorSubject<CheckinData> checkinSubject;

    @Inject
    public CheckinUtil(
        final Context context,
        final CheckinWithResources checkinWithResources
    ) {
        checkinSubject = BehaviorSubject.create();
        this.context = context;
        this.checkinWithResources = checkinWithResources;
    }

}
