/*
 * Fills the three @Inject fields of PPRegisterInfoFragment from Dagger providers, calling get()
 * once per field each time injectMembers runs.
 */
package com.mellerex.android.pp.ui.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.ui.register.hints.RegistrationHintPresenter;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static injector for {@link PPRegisterInfoFragment}
 */
public final class PPRegisterInfoFragment_MembersInjector implements MembersInjector<PPRegisterInfoFragment>
{

    /**
     * One provider per injected field; whether get() returns a shared or a new object depends on
     * how that type is bound.
     */
    public final Provider<PPApplicationModel> applicationModelProvider;
    public final Provider<RegistrationHintPresenter> hintPresenterProvider;
    public final Provider<Tracker> trackerProvider;

    public PPRegisterInfoFragment_MembersInjector(
            Provider<PPApplicationModel> applicationModelProvider,
            Provider<RegistrationHintPresenter> hintPresenterProvider,
            Provider<Tracker> trackerProvider)
    {
        this.applicationModelProvider = applicationModelProvider;
        this.hintPresenterProvider = hintPresenterProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override public void injectMembers(PPRegisterInfoFragment instance)
    {
        // A null fragment fails at once with a NullPointerException, before any field is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Only these three fields are set, one after another; no other member of the fragment is
        // touched.
        instance.applicationModel = applicationModelProvider.get();
        instance.hintPresenter = hintPresenterProvider.get();
        instance.tracker = trackerProvider.get();

    }
}
