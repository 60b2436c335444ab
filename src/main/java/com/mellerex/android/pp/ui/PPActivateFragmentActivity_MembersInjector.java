/*
 * Injects dependencies into a PPActivateFragmentActivity. The five providers are captured once in
 * the constructor. On each injectMembers call, the fields inherited from the app's compat activity
 * base class are filled first through the static helpers of PPAppCompatActivity_MembersInjector,
 * and the activity's own appModel and tracker fields are filled after them.
 * ppApplicationModelProvider serves both the base-class application model and appModel.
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

public final class PPActivateFragmentActivity_MembersInjector implements MembersInjector<PPActivateFragmentActivity> {
  public final Provider<JDDActivityContainer> jddActivityContainerProvider;

  public final Provider<PPApplicationModel> ppApplicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<Tracker> trackerProvider;

  public PPActivateFragmentActivity_MembersInjector(
      Provider<JDDActivityContainer> jddActivityContainerProvider, 
      Provider<PPApplicationModel> ppApplicationModelProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<ResourceHelper> resourceHelperProvider, 
      Provider<Tracker> trackerProvider) {
    this.jddActivityContainerProvider = jddActivityContainerProvider;
    this.ppApplicationModelProvider = ppApplicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(PPActivateFragmentActivity instance) {
    // A null target fails here, before any provider is asked for a value, so no partial injection
    // can happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go in before the subclass's own fields, so anything the subclass
    // assignments rely on from the base is already set.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, jddActivityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, ppApplicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // get() is called once for appModel, in addition to the call made through the base-class
    // helper, so this is a second request to the same provider.
    instance.appModel = ppApplicationModelProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
