/*
 * Base activity that has the application component inject its shared services, and runs the
 * activity container's lifecycle callbacks on the first onStart only.
 */
package com.mellerex.android.pp.core.dagger;

import android.os.Bundle;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.ui.home.HomeActivity;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

@SuppressWarnings("squid:S1610")
public abstract class PPAppCompatActivity extends PPDaggerAppCompatActivity
{
    @Inject public PPApplicationModel applicationModel;
    @Inject public Picasso picasso;
    @Inject public ResourceHelper resourceHelper;
    @Inject public JDDActivityContainer activityContainer;
    public boolean started;

    /**
     * If this activity is the task root, the home activity is started first so finishing leaves a
     * screen behind; the activity finishes in either case.
     */
    public void returnToHome() {
        if (isTaskRoot()) {
            HomeActivity.start(this);
        }

        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the injected fields are still null while the
        // superclass creates the activity.
        getApplicationComponent().injectActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the flag is an instance field, a recreated activity runs the callbacks again,
        // but a restart of the same instance does not.
        if (!started) {
            started = true;
            activityContainer.runLifecycleCallbacks();
        }
    }
}
