/*
 * Base list fragment that sends an app-view hit on each start. It can also look up an injected
 * component by type among the components registered for its context.
 */
package com.mellerex.android.pp.ui.tracked;

import androidx.fragment.app.ListFragment;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.ComponentProvider;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

public abstract class PPTrackedListFragment extends ListFragment
{
    /**
     * Scans the components in order and returns the first that is an instance of the class, so a
     * subtype also counts as a match; returns null when none match.
     */
    public final <C> C findComponent(Class<C> componentClass)
    {
        Object[] components = ComponentProvider.getComponents(getContext());
        for (Object component : components)
        {
            if (componentClass.isInstance(component))
            {
                return componentClass.cast(component);
            }
        }
        return null;
    }

    public abstract String getTrackingName();

    @Override
    public void onStart()
    {
        super.onStart();
        Tracker tracker = PPApplication.getTracker();
        tracker.screenName = getTrackingName();
        tracker.track(new HitBuilders.AppViewBuilder().build());
    }
}
