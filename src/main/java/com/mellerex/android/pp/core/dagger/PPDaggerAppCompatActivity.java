/*
 * Base activity that builds one ActivityComponent on top of the application component and
 * publishes it through getSystemService under a custom name, which ComponentProvider and
 * PPBaseFragment read. The application component is taken as the first entry of the array that the
 * application context returns for that same name.
 */
package com.mellerex.android.pp.core.dagger;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.core.dagger.components.ApplicationComponent;
import com.mellerex.android.pp.core.dagger.components.DaggerActivityComponent;
import com.mellerex.android.pp.core.dagger.modules.FragmentActivityModule;

public abstract class PPDaggerAppCompatActivity extends AppCompatActivity
{
    public ActivityComponent activityComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final Object getSystemService(@NonNull String name) {
        // Any other name goes to the framework, so ordinary system services still resolve.
        return "com.mellerex.android.pp.component_service".equals(name)
            ? getComponentServices()
            : super.getSystemService(name);
    }

    public final ApplicationComponent getApplicationComponent() {
        // Requires the application context's array to hold the ApplicationComponent at index 0;
        // any other object there makes this cast throw ClassCastException.
        return (ApplicationComponent) ComponentProvider.getComponents(getApplicationContext())[0];
    }

    public Object[] getComponentServices() {
        return new Object[]{getActivityComponent()};
    }

    public final ActivityComponent getActivityComponent() {
        // Built on first request, whether from this activity or from a fragment's lookup, and then
        // reused for the rest of the activity's life.
        if(activityComponent == null) {
            DaggerActivityComponent.Builder builder = new DaggerActivityComponent.Builder();
            builder.applicationComponent = getApplicationComponent();
            builder.activityModule = new FragmentActivityModule(this);
            activityComponent = new DaggerActivityComponent(builder);
        }
        return activityComponent;
    }

}
