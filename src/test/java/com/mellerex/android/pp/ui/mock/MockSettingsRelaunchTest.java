/*
 * Checks that storing true for the mock mode switch makes MockSettingsActivity restart the app
 * through ProcessPhoenix, with the splash activity as the intent to restart into. Robolectric
 * records started activities instead of running them, so the test reads the ProcessPhoenix intent
 * and its restart list. withoutExit is shared with MockSettingsExitTest and lets a change run
 * while any System.exit it triggers is turned into an exception.
 */
package com.mellerex.android.pp.ui.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.mellerex.android.pp.ui.splash.SplashFragmentActivity;

import java.security.Permission;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning mock mode on relaunches the app through ProcessPhoenix, back to the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MockSettingsRelaunchTest {

    @Test
    public void mockModeSwitchRelaunchesToTheAppStart() throws Exception {
        MockSettingsActivity activity = Robolectric.buildActivity(MockSettingsActivity.class).setup().get();
        // The value is written to the same "PPSP" file the activity watches, through the same
        // preferences, so the activity reacts to the change as it would to the switch.
        withoutExit(() -> activity.getSharedPreferences("PPSP", 0).edit().putBoolean("mock_mode_toggle", true).commit());
        // The next started activity Robolectric recorded is the one the relaunch asked for.
        Intent phoenix = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ProcessPhoenix carries the intents to restart with in this extra; the first one must
        // open the splash activity.
        ArrayList<Intent> restart = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        assertNotNull(restart);
        assertEquals(SplashFragmentActivity.class.getName(), restart.get(0).getComponent().getClassName());
    }

    /** The process ends after the relaunch is asked for; here only the exit is stopped. */
    static void withoutExit(Runnable change) {
        // Installs a security manager for the duration of the change only.
        System.setSecurityManager(new SecurityManager() {
            // Permits every other check, including removing this manager in the finally block,
            // which the default checks could refuse.
            @Override public void checkPermission(Permission perm) {}
            // Any exit attempt fails with a SecurityException instead of ending the test JVM.
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            // A blocked exit ends the change here by throwing; the catch below drops only that
            // exception type.
            change.run();
        } catch (SecurityException expected) {
        } finally {
            // Removed in every case, so later code and tests run with no security manager.
            System.setSecurityManager(null);
        }
    }
}
