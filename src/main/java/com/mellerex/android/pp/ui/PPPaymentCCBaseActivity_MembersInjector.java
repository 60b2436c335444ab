/*
 * Dagger members injector for the base activity. It keeps one provider per dependency, sets the
 * four base-class fields through PPAppCompatActivity_MembersInjector's static helpers, and then
 * assigns applicationModel2 and tracker directly.
 */
package com.mellerex.android.pp.ui;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class PPPaymentCCBaseActivity_MembersInjector implements MembersInjector {
    
    public final Provider<JDDActivityContainer> activityContainerProvider;
    
    public final Provider<PPApplicationModel> applicationModelProvider;
    
    public final Provider<Picasso> picassoProvider;

    
    public final Provider<ResourceHelper> resourceHelperProvider;
    
    public final Provider<Tracker> trackerProvider;
    
    public PPPaymentCCBaseActivity_MembersInjector(Provider<JDDActivityContainer> mactivityContainerProvider, Provider<PPApplicationModel> mapplicationModelProvider, Provider<Picasso> mpicassoProvider, Provider<ResourceHelper> mresourceHelperProvider, Provider<Tracker> mtrackerProvider ) {

        activityContainerProvider = mactivityContainerProvider;

        applicationModelProvider = mapplicationModelProvider;

        picassoProvider = mpicassoProvider;

        resourceHelperProvider = mresourceHelperProvider;

        trackerProvider = mtrackerProvider;
    }

    @Override
    public final void injectMembers(Object inst) {
        // A null argument passes the cast and is rejected just below, while an object of the wrong
        // type fails here with ClassCastException.
        PPPaymentCCBaseActivity instance = (PPPaymentCCBaseActivity)inst;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            PPAppCompatActivity_MembersInjector.injectActivityContainer(instance,activityContainerProvider);

            PPAppCompatActivity_MembersInjector.injectApplicationModel(instance,applicationModelProvider);

            PPAppCompatActivity_MembersInjector.injectPicasso(instance,picassoProvider);

            PPAppCompatActivity_MembersInjector.injectResourceHelper(instance,resourceHelperProvider);


            // applicationModelProvider is used twice, once for the base-class field and once here.
            // Whether both get the same instance depends on the provider's scope.
            instance.applicationModel2 = applicationModelProvider.get();


            instance.tracker = trackerProvider.get();
        
        }

    }
}
