/*
 * Activity-scoped Dagger subcomponent that injects the lock screen activity and its two fragments;
 * the activity obtains it and shares it through getComponentServices.
 */
package com.mellerex.android.pp.ui.lockscreen;

import com.mellerex.android.pp.core.dagger.ActivityScope;

import dagger.Subcomponent;

@Subcomponent
@ActivityScope
public interface LockScreenComponent {
    void inject(LockScreenActivity lockScreenActivity);

    void inject(LockScreenFragment lockScreenFragment);

    void inject(LockScreenIntroductionFragment lockScreenIntroductionFragment);
}
