/*
 * Injects the three @Inject fields of PPIntentActivity: tracker, merchantNavigator and
 * resourceHelper. Each is taken from its provider, which is captured once in the constructor. Each
 * injectMembers call asks every provider for one value. A null target throws before any provider
 * is touched.
 */
package com.mellerex.android.pp.ui;

import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPIntentActivity_MembersInjector implements MembersInjector<PPIntentActivity> {
  public final Provider<Tracker> trackerProvider;

  public final Provider<MerchantNavigator> merchantNavigatorProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public PPIntentActivity_MembersInjector(
      Provider<Tracker> trackerProvider, 
      Provider<MerchantNavigator> merchantNavigatorProvider, 
      Provider<ResourceHelper> resourceHelperProvider) {
    this.trackerProvider = trackerProvider;
    this.merchantNavigatorProvider = merchantNavigatorProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(PPIntentActivity instance) {
    // PPIntentActivity.onCreate relies on this running before it reads resourceHelper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = trackerProvider.get();
    instance.merchantNavigator = merchantNavigatorProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
