/*
 * Fills the injected fields of a BillPaymentActivity from eleven providers that are stored at
 * construction. The first four providers are passed, still unresolved, to static helpers of
 * PPAppCompatActivity_MembersInjector. The other seven are resolved with get() and assigned
 * straight to the activity's own fields. The injector keeps no per-activity state, so one injector
 * can serve many activities.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.core.AppModelEventBus;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.interactor.GetMerchant;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class BillPaymentActivity_MembersInjector implements MembersInjector<BillPaymentActivity> {
  /**
   * Provider for one of the four values handed on to the PPAppCompatActivity_MembersInjector
   * helpers instead of being resolved here.
   */
  public final Provider<JDDActivityContainer> activityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<AppModelEventBus> eventBusProvider;

  public final Provider<GetMerchant.Builder> getMerchantBuilderProvider;

  public final Provider<ErrorHandler> errorHandlerProvider;

  public final Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider;

  public final Provider<UserAuthentication> userAuthenticationProvider;

  public final Provider<MerchantSummary> merchantSummaryProvider;

  public final Provider<FavouriteMerchantPresenter> favouriteMerchantPresenterProvider;

  /**
   * Each provider is stored as given, and none is called until injectMembers runs, so building the
   * injector creates no dependencies.
   */
  public BillPaymentActivity_MembersInjector(
      Provider<JDDActivityContainer> activityContainerProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<AppModelEventBus> eventBusProvider,
      Provider<GetMerchant.Builder> getMerchantBuilderProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<PresentingErrorHandler.ErrorMessagePresenter> errorMessagePresenterProvider,
      Provider<UserAuthentication> userAuthenticationProvider,
      Provider<MerchantSummary> merchantSummaryProvider,
      Provider<FavouriteMerchantPresenter> favouriteMerchantPresenterProvider) {
    this.activityContainerProvider = activityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.getMerchantBuilderProvider = getMerchantBuilderProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.errorMessagePresenterProvider = errorMessagePresenterProvider;
    this.userAuthenticationProvider = userAuthenticationProvider;
    this.merchantSummaryProvider = merchantSummaryProvider;
    this.favouriteMerchantPresenterProvider = favouriteMerchantPresenterProvider;
  }

  @Override
  public void injectMembers(BillPaymentActivity instance) {
    // Fails fast with a NullPointerException carrying this message before any provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The four helper calls run before any of this activity's own fields are set; each helper
    // receives the provider itself, so when get() is called, and whether it is called at all, is
    // up to the helper.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, activityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // Each get() below runs once per injection; whether it returns a shared object or a fresh one
    // depends on how that provider was bound. A provider that throws leaves the earlier fields set
    // and the later ones untouched.
    instance.appModelEventBus = eventBusProvider.get();
    instance.getMerchantBuilder = getMerchantBuilderProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.errorMessagePresenter = errorMessagePresenterProvider.get();
    instance.userAuthentication = userAuthenticationProvider.get();
    instance.merchantSummary = merchantSummaryProvider.get();
    instance.favouriteMerchantPresenter = favouriteMerchantPresenterProvider.get();
  }
}
