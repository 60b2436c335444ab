/*
 * Checks that turning on the mock mode switch writes its value to the preferences file on disk
 * before the app's relaunch tries to end the process. The exit is blocked through
 * MockSettingsRelaunchTest.withoutExit, and the test then reads the raw XML file.
 */
package com.mellerex.android.pp.ui.mock;

import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceFragment;
import androidx.preference.SwitchPreference;

import com.mellerex.android.pp.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mock mode switch is on disk before the relaunch ends the process, so the next process sees it. */
@RunWith(RobolectricTestRunner.class)
public class MockSettingsExitTest {

    @Test
    public void mockModeSwitchIsOnDiskBeforeTheProcessEnds() throws Exception {
        // setup() runs the activity through create, start and resume, so the settings fragment is
        // attached and can be found by id.
        MockSettingsActivity activity = Robolectric.buildActivity(MockSettingsActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.mock_settings_fragment);
        // Checking the switch starts the relaunch, which tries to exit; withoutExit turns that
        // exit into an exception so the test can continue.
        MockSettingsRelaunchTest.withoutExit(() -> ((SwitchPreference) fragment.findPreference("mock_mode_toggle")).setChecked(true));
        // The raw file is read rather than the preferences object, because the in-memory copy
        // would show the value even if it had never been written to disk.
        String stored = new String(Files.readAllBytes(new File(activity.getDataDir(), "shared_prefs/PPSP.xml").toPath()));
        // The file contents are the assertion message, so a failure shows what was actually
        // stored.
        assertTrue(stored, stored.contains("name=\"mock_mode_toggle\" value=\"true\""));
    }
}
