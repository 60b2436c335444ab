/*
 * Uses a bare JSAModel subclass to check that setProperty on the main thread calls listeners at
 * once and returns true. A set from another thread returns false and reaches listeners only once
 * the main looper runs. A second test puts events in a HashSet to show that their equality and
 * hash ignore the value.
 */
package nz.co.meldavia.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A model's property changes reach its listeners on the ui thread, whichever thread sets them; an
 * event is known by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSAModelTest {

    /**
     * A subclass with nothing added, giving the test a JSAModel built on the application context.
     */
    static class Model extends JSAModel {
        Model(Context context) {
            super(context);
        }
    }

    @Test
    public void changesReachListenersOnTheUiThread() throws Exception {
        Model model = new Model(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        // Each entry records name, value, and whether the listener ran on the main looper's
        // thread.
        JSAOnEventListener<JSAPropertyChangeEvent> listener = event ->
                seen.add(event.name + "=" + event.value + (Looper.myLooper() == Looper.getMainLooper() ? " on ui" : " elsewhere"));
        model.addListener(listener);

        // The test thread is the main looper's thread under Robolectric, so the listener runs
        // before setProperty returns true.
        assertTrue(model.setProperty("loginRequired", true));
        // Starts as true, so a false can only come from the worker's setProperty.
        AtomicBoolean dispatchedAtOnce = new AtomicBoolean(true);
        Thread worker = new Thread(() -> dispatchedAtOnce.set(model.setProperty("userLocationUpdated", 7)));
        worker.start();
        // join makes the worker's result visible and ensures its change was made before the
        // checks.
        worker.join();

        assertFalse(dispatchedAtOnce.get());
        // Before idling, the worker's change is queued and not yet delivered.
        assertEquals(List.of("loginRequired=true on ui"), seen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loginRequired=true on ui", "userLocationUpdated=7 on ui"), seen);

        model.removeListener(listener);
        // Once the listener is removed, clearing a property reaches it no more, so the count stays
        // at two.
        model.clearProperty("loginRequired");
        assertEquals(2, seen.size());
    }

    @Test
    public void eventsOfOneNameAreOneEntryInAHashedSet() {
        Set<JSAPropertyChangeEvent> events = new HashSet<>();
        events.add(new JSAPropertyChangeEvent("volume", 3));
        // The second event has the same name but a different value and counts as equal, so the set
        // keeps one entry.
        events.add(new JSAPropertyChangeEvent("volume", 7));

        assertEquals(1, events.size());
        // An event with a null value is still found, so the value takes no part in equals or
        // hashCode.
        assertTrue(events.contains(new JSAPropertyChangeEvent("volume", null)));
    }
}
