/*
 * Turns one location update from the event bus into a single-item Observable. On subscription it
 * stores the subscriber; without location permission it emits null and completes at once,
 * otherwise it starts the bus and registers itself as a listener. A userLocationUpdated event then
 * emits the bus's current coordinates and completes. When the subscription ends, the listener is
 * removed from the bus.
 */
package com.mellerex.android.pp.core;

import androidx.annotation.VisibleForTesting;

import com.mellerex.android.pp.utils.Coordinates;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.internal.operators.OperatorDoOnUnsubscribe;

import timber.log.Timber;

public class LocationRetriever {

    public AppModelEventBus eventBus;

    @Inject
    public LocationRetriever(AppModelEventBus eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Fetches the device's current coordinates.
     *
     * @return location in the form of a {@link Coordinates} object, wrapped in
     * an {@link rx.Observable}; emits null if there is no location permission
     */
    public final Observable<Coordinates> fetchLocation() {
        // One instance serves both the subscribe step and the unsubscribe action, so the listener
        // removed is the same object that was added.
        CoordinatesOnSubscribe coordinatesOnSubscribe = new CoordinatesOnSubscribe();

        return Observable.create(coordinatesOnSubscribe)
                .lift(new OperatorDoOnUnsubscribe<>(new Action0() {
                    @Override
                    public void call() {
                        eventBus.removeListener(coordinatesOnSubscribe);
                    }
                }));
    }

    @VisibleForTesting
    public class CoordinatesOnSubscribe implements Observable.OnSubscribe<Coordinates>,
            JSAOnEventListener<JSAPropertyChangeEvent> {

        public Subscriber<? super Coordinates> subscriber;

        @Override
        public void call(final Subscriber<? super Coordinates> subscriber) {
            this.subscriber = subscriber;

            if (!eventBus.hasLocationPermission()) {
                Timber.w("Attempted to fetch location without a location permission");
                // Null is emitted as an ordinary item, so subscribers must allow a null
                // Coordinates.
                subscriber.onNext(null);
                subscriber.onCompleted();
                return;
            }

            eventBus.start();
            eventBus.addListener(this);
        }

        @JSAModel.EventMethod("userLocationUpdated")
        public void onEventLocationUpdated(JSAPropertyChangeEvent event) {
            // Coordinates come from the bus, not from the event, and may be null.
            final Coordinates coordinates = eventBus.getCoordinates();

            subscriber.onNext(coordinates);
            subscriber.onCompleted();
        }

        public void onEvent(JSAPropertyChangeEvent event) {
            // Location updates arrive through onEventLocationUpdated.
        }
    }

}
