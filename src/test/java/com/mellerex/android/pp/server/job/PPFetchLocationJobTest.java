/*
 * Starts the user-location intent service under Robolectric with a location mode it does not
 * recognise, records the name of every event the app model fires, and waits for the location
 * result. The test passes only if a "userLocationUpdated" event shows up within the polling
 * window.
 */
package com.mellerex.android.pp.server.job;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.server.PPServerJobUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServerRule;

/** The user location job ends with a result even when its start fails, here on a location mode it does not know. */
@RunWith(RobolectricTestRunner.class)
public class PPFetchLocationJobTest {

    /**
     * JUnit applies a ClassRule once around all tests of the class, so one StubServerRule instance
     * serves every test here.
     */
    @ClassRule
    public static final StubServerRule stub = new StubServerRule();

    @Test
    public void aFailedStartStillReportsTheResult() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        List<String> seen = new ArrayList<>();
        // The listener is registered before the service starts, so an event fired during
        // startCommand is still recorded.
        PPApplication.getAppModel().addListener(event -> seen.add(event.name));

        Bundle arguments = new Bundle();
        arguments.putString("get_last_location", "NEAREST");
        Robolectric.buildService(PPServerJobUtil.GetUserLocationIntentService.class,
                new Intent(app, PPServerJobUtil.GetUserLocationIntentService.class).putExtra("bundle", arguments))
                .create().startCommand(0, 1);
        // This allows at most 100 rounds of a 20 ms sleep, about two seconds in all. The sleep
        // gives background threads time to run, and idle runs whatever they posted to the main
        // looper. The loop stops early once the event has been seen.
        for (int i = 0; i < 100 && !seen.contains("userLocationUpdated"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue("no location result", seen.contains("userLocationUpdated"));
    }
}
