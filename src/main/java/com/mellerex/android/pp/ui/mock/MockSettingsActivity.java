/*
 * Hosts the mock settings screen and owns the subcomponent that injects both the activity and its
 * fragment. onCreate builds and stores that subcomponent before the fragment can ask for it, and
 * getComponentServices hands it out as the first element. The fragment reads that element and
 * casts it to MockSettingsComponent. The home button simply finishes the activity.
 */
package com.mellerex.android.pp.ui.mock;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;

/**
 * Allow developer to easily toggle mock behaviour
 */
public class MockSettingsActivity extends PPAppCompatActivity {

    @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock_settings_activity);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // component has to be set here, because the fragment's onActivityCreated reads it through
        // getComponentServices and would get null otherwise.
        component = getActivityComponent().getMockSettingsComponent();
        component.injectActivity(this);
    }

    public MockSettingsComponent component;

    @Override public final Object[] getComponentServices() {
        // Returns a new one-element array each time; the fragment depends on the component being
        // at index 0.
        return new MockSettingsComponent[] { component };
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
