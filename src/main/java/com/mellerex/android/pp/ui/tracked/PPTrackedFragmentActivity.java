/*
 * Base plain fragment activity, outside the app's injected activity base, that sets the shared
 * tracker's screen name and sends an app-view hit on every start. onStart is final, so subclasses
 * only supply the name.
 */
package com.mellerex.android.pp.ui.tracked;

import androidx.fragment.app.FragmentActivity;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public abstract class PPTrackedFragmentActivity extends FragmentActivity
{
    public abstract String getTrackingName();

    @Override
    public final void onStart()
    {
        super.onStart();
        Tracker tracker = PPApplication.getTracker();
        tracker.screenName = getTrackingName();
        tracker.track(new HitBuilders.AppViewBuilder().build());
    }
}
