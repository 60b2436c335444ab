/*
 * Injects a HomeActivity's fields in two steps. First it sets the four fields shared by its base
 * activity, through the static helpers of PPAppCompatActivity_MembersInjector. Then it sets the
 * presenter, error message presenter and merchant navigator, each read from its provider's get()
 * at injection time. The providers are fixed in the constructor, and injectMembers can run on any
 * number of activities.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  public final Provider<JDDActivityContainer> activityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider;

  public final Provider<MerchantNavigator> merchantNavigatorProvider;

  public final Provider<HomeActivityPresenter> presenterProvider;

  /**
   * The parameters come in a different order from the fields: the presenter provider is fifth,
   * before the error presenter and merchant navigator providers, and callers pass them in this
   * order.
   */
  public HomeActivity_MembersInjector(
      Provider<JDDActivityContainer> activityContainerProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<HomeActivityPresenter> presenterProvider,
      Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider,
      Provider<MerchantNavigator> merchantNavigatorProvider) {
    this.activityContainerProvider = activityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.presenterProvider = presenterProvider;
    this.errorMessagePresenterProvider = errorMessagePresenterProvider;
    this.merchantNavigatorProvider = merchantNavigatorProvider;
  }

  @Override
  public final void injectMembers(HomeActivity instance) {
    // A null activity fails at once with a NullPointerException carrying this message, before any
    // provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Base-class fields go first; these helpers receive the providers themselves rather than
    // provided values.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, this.activityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, this.applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, this.picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, this.resourceHelperProvider);
    // The activity's own fields follow, each filled from its provider's get().
    instance.presenter = presenterProvider.get();
    instance.errorMessagePresenter = errorMessagePresenterProvider.get();
    instance.merchantNavigator = merchantNavigatorProvider.get();
  }
}
