/*
 * Base activity that reports a screen view each time it starts. onStart sets the shared tracker's
 * screen name from the subclass's tracking name, then sends an app-view hit.
 */
package com.mellerex.android.pp.ui.tracked;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public abstract class PPTrackedActionBarActivity extends PPAppCompatActivity
{
    public abstract String getTrackingName();

    /**
     * Final, so no subclass can drop the hit; subclasses supply only the name.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        Tracker tracker = PPApplication.getTracker();
        tracker.screenName = getTrackingName();
        tracker.track(new HitBuilders.AppViewBuilder().build());
    }
}
