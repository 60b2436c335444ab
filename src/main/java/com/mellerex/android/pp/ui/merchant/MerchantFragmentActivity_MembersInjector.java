/*
 * Dagger members injector for MerchantFragmentActivity. The base-class fields are filled first
 * through the static helpers of PPAppCompatActivity_MembersInjector, then this class's own fields
 * are filled. injectMembers throws a NullPointerException for a null instance before doing any
 * injection. Some providers are called without their result being kept, and resourceHelperProvider
 * is asked for a value twice: once for the base class and once for resourceHelper here.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class MerchantFragmentActivity_MembersInjector
    implements MembersInjector<MerchantFragmentActivity> {
  public final Provider<JDDActivityContainer> containerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<MerchantAnalytics> merchantAnalyticsProvider;

  public final Provider<Tracker> trackerProvider;

  public MerchantFragmentActivity_MembersInjector(
      Provider<JDDActivityContainer> containerProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MerchantAnalytics> merchantAnalyticsProvider,
      Provider<Tracker> trackerProvider) {
    this.containerProvider = containerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.merchantAnalyticsProvider = merchantAnalyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(MerchantFragmentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, so the superclass members are set before the subclass
    // fields assigned below.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, containerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // Provided but not stored on the activity.
    applicationModelProvider.get();
    sharedPreferencesProvider.get();
    // A second get() from the resource helper provider; whether it matches the instance given to
    // the base class depends on the provider's scope.
    instance.resourceHelper = resourceHelperProvider.get();
    instance.analytics = merchantAnalyticsProvider.get();
    trackerProvider.get();
  }
}
