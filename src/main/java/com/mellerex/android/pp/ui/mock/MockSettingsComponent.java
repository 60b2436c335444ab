/*
 * Activity-scoped subcomponent that injects the mock settings activity and its fragment, so both
 * share one scope.
 */
package com.mellerex.android.pp.ui.mock;

import com.mellerex.android.pp.core.dagger.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent
public interface MockSettingsComponent {

    void injectActivity(MockSettingsActivity activity);

    void injectFragment(MockSettingsFragment fragment);
}
