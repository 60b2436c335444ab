/*
 * Checks that a canned check-in response chosen on the mock settings screen is still selected
 * after the activity is paused, stopped, restarted and resumed. Both the service's selected
 * response and the value stored in the fragment's preferences must name it.
 */
package com.mellerex.android.pp.ui.mock;

import static org.junit.Assert.assertEquals;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.mock.MockCheckinResponse;
import com.mellerex.android.pp.ui.EnumPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A canned response chosen on the mock settings screen stays chosen when the screen comes back. */
@RunWith(RobolectricTestRunner.class)
public class MockSettingsResumeTest {

    @Test
    public void chosenResponseStaysWhenTheScreenResumes() {
        ActivityController<MockSettingsActivity> controller = Robolectric.buildActivity(MockSettingsActivity.class).setup();
        MockSettingsFragment fragment = (MockSettingsFragment) controller.get().getFragmentManager()
                .findFragmentById(R.id.mock_settings_fragment);
        // The preference for a response type is keyed by the enum's canonical name; a constant's
        // entry index is its ordinal plus one, as the SUCCESS assertions below require.
        String key = MockCheckinResponse.class.getCanonicalName();
        ((EnumPreference<?>) fragment.findPreference(key)).setValueIndex(MockCheckinResponse.SUCCESS.ordinal() + 1);
        // A full trip back to resumed runs the fragment's resume path, which must not reset the
        // choice.
        controller.pause().stop().restart().resume();
        // The service and the stored value must agree, and the stored value is the enum constant's
        // name.
        assertEquals(MockCheckinResponse.SUCCESS, fragment.mellerexService.getSelectedResponse(MockCheckinResponse.class));
        assertEquals("SUCCESS", fragment.sharedPreferences.getString(key, null));
    }
}
