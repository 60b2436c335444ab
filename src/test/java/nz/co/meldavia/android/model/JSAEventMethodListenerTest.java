/*
 * Registers listener classes with a JSAEventMethodListener and sends it property change events by
 * name, each listener logging its calls to a list. The expected logs show the dispatch for each
 * event: onEvent first, then the methods whose EventMethod annotation names the event. An onEvent
 * that carries the annotation gets only the names it lists. IgnoreEventMethods on a class turns
 * off its annotated methods, while its onEvent still runs.
 */
package nz.co.meldavia.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import org.junit.Test;

/**
 * How model events reach listeners: every event goes to onEvent, and each event also goes to the
 * listener's methods annotated for its name.
 */
public class JSAEventMethodListenerTest {

    /**
     * Each call is tagged with the method it came through, so the log shows both which methods ran
     * and in what order.
     */
    static class Recorder implements JSAOnEventListener<JSAPropertyChangeEvent> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onEvent(JSAPropertyChangeEvent event) {
            calls.add("onEvent " + event.name);
        }

        /**
         * One method can take several names; only loginRequired is sent here, and
         * client_must_update never is.
         */
        @JSAModel.EventMethod({"loginRequired", "client_must_update"})
        public void onEventAccount(JSAPropertyChangeEvent event) {
            calls.add("account " + event.name + "=" + event.value);
        }

        /**
         * Package-private, unlike the public method above, yet the expected log shows it is still
         * called for fetchingFavourites.
         */
        @JSAModel.EventMethod("fetchingFavourites")
        void onEventFavourites(JSAPropertyChangeEvent event) {
            calls.add("favourites " + event.value);
        }
    }

    /** Its annotated onEvent receives only the names it lists. */
    static class AnnotatedOnEvent implements JSAOnEventListener<JSAPropertyChangeEvent> {
        final List<String> calls = new ArrayList<>();

        @JSAModel.EventMethod("userLocationUpdated")
        @Override
        public void onEvent(JSAPropertyChangeEvent event) {
            calls.add(event.name);
        }
    }

    /**
     * The class annotation also covers the annotated methods inherited from Recorder, since this
     * listener's log has no account or favourites entries.
     */
    @JSAModel.IgnoreEventMethods
    static class Ignoring extends Recorder {
        @JSAModel.EventMethod("loginRequired")
        public void onEventIgnored(JSAPropertyChangeEvent event) {
            calls.add("ignored");
        }
    }

    @Test
    public void eventsReachOnEventAndTheMethodsAnnotatedForTheirName() {
        JSAEventMethodListener dispatcher = new JSAEventMethodListener();
        Recorder recorder = new Recorder();
        AnnotatedOnEvent annotated = new AnnotatedOnEvent();
        Ignoring ignoring = new Ignoring();
        // addListener returns true for this newly added listener.
        assertTrue(dispatcher.addListener(recorder));
        dispatcher.addListener(annotated);
        dispatcher.addListener(ignoring);

        // loginRequired with value 1 gives Recorder "onEvent loginRequired" then "account
        // loginRequired=1"; AnnotatedOnEvent skips it; Ignoring logs only its onEvent.
        dispatcher.onEvent(new JSAPropertyChangeEvent("loginRequired", 1));
        dispatcher.onEvent(new JSAPropertyChangeEvent("fetchingFavourites", true));
        // No Recorder method is annotated for userLocationUpdated, so only onEvent runs there; it
        // is the one name AnnotatedOnEvent receives, and the null value goes through as is.
        dispatcher.onEvent(new JSAPropertyChangeEvent("userLocationUpdated", null));

        assertEquals(List.of("onEvent loginRequired", "account loginRequired=1",
                "onEvent fetchingFavourites", "favourites true", "onEvent userLocationUpdated"),
                recorder.calls);
        assertEquals(List.of("userLocationUpdated"), annotated.calls);
        assertEquals(List.of("onEvent loginRequired", "onEvent fetchingFavourites",
                "onEvent userLocationUpdated"), ignoring.calls);
    }

    @Test
    public void aRemovedListenerGetsNoMoreEvents() {
        JSAEventMethodListener dispatcher = new JSAEventMethodListener();
        Recorder recorder = new Recorder();
        dispatcher.addListener(recorder);
        // removeListener returns true for a listener that was registered.
        assertTrue(dispatcher.removeListener(recorder));

        dispatcher.onEvent(new JSAPropertyChangeEvent("loginRequired", 1));

        assertEquals(List.of(), recorder.calls);
    }
}
