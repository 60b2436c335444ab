/*
 * Base fragment that reports a screen-view hit through the shared tracker each time it starts.
 * Most screens report at once. The landing page instead posts the report to the fragment's handler
 * with a 2500 ms delay, and onStop drops any pending post, so a landing page stopped within that
 * delay sends no hit.
 */
package com.mellerex.android.pp.ui.tracked;

import android.os.Handler;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.ui.home.landing.LandingPageFragment;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public abstract class PPTrackedFragment extends PPBaseFragment
{
    /**
     * Owns the delayed landing-page report so that onStop can cancel it.
     */
    public final Handler handler = new Handler();

    public abstract String getTrackingName();

    @Override
    public void onStart()
    {
        super.onStart();
        if (this instanceof LandingPageFragment)
        {
            // The landing page is tracked after a delay
            handler.postDelayed(this::trackScreenView, 2500);
        }
        else
        {
            trackScreenView();
        }
    }

    public final void trackScreenView()
    {
        final String trackingName = getTrackingName();
        Tracker tracker = PPApplication.getTracker();
        tracker.screenName = trackingName;
        tracker.track(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onStop()
    {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
