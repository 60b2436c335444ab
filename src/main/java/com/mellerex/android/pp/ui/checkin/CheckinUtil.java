package com.mellerex.android.pp.ui.checkin;

import android.content.Context;
import android.content.Intent;

import com.mellerex.android.pp.data.interactor.device.CheckinWithResources;
import com.mellerex.android.pp.data.model.CheckinData;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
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

    /**
     * Emits the first check-in result, then completes; a result that came before subscribing is
     * replayed.
     */
    public final Observable<CheckinData> checkinObservable;

    @Inject
    public CheckinUtil(
        final Context context,
        final CheckinWithResources checkinWithResources
    ) {
        checkinSubject = BehaviorSubject.create();
        checkinObservable = checkinSubject.take(1);
        this.context = context;
        this.checkinWithResources = checkinWithResources;
    }

    /**
     * Publishes a check-in result (null when check-in failed) and shows its alert, if it has one,
     * in CheckinInfoActivity.
     */
    public void onCheckinResult(CheckinData checkinData) {
        checkinSubject.onNext(checkinData);
        if (checkinData != null && checkinData.shouldDisplayAlert()) {
            Intent intent = new Intent(context, CheckinInfoActivity.class);
            intent.putExtra("CheckinData", checkinData);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
