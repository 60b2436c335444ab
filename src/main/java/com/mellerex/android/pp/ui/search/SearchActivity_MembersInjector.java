/*
 * Dagger members injector for SearchActivity: it is built once with five providers, and each
 * injectMembers call fills one activity. The four fields SearchActivity shares with its base
 * activity are set through the static helpers of PPAppCompatActivity_MembersInjector. Only the
 * merchant navigator is assigned here directly.
 */
package com.mellerex.android.pp.ui.search;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public final Provider<JDDActivityContainer> activityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<MerchantNavigator> merchantNavigatorProvider;

  public SearchActivity_MembersInjector(
      Provider<JDDActivityContainer> activityContainerProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<MerchantNavigator> merchantNavigatorProvider) {
    this.activityContainerProvider = activityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.merchantNavigatorProvider = merchantNavigatorProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are handed to the base injector's helpers together with their
    // providers, so the base class owns how those fields are filled.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, activityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // The navigator is resolved from its provider at injection time, after all base-class fields
    // are in place.
    instance.navigator = merchantNavigatorProvider.get();
  }
}
