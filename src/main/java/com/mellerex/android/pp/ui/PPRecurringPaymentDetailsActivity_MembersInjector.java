/*
 * Injects a PPRecurringPaymentDetailsActivity with the four dependencies its base activity takes.
 * It keeps one provider per dependency and hands each provider, not a resolved value, to the
 * static helpers of PPAppCompatActivity_MembersInjector. The providers are fixed at construction,
 * so one injector can serve every activity instance passed to injectMembers.
 */
package com.mellerex.android.pp.ui;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

/**
 * Fills the fields PPRecurringPaymentDetailsActivity inherits from PPAppCompatActivity; it declares
 * none of its own.
 */
public final class PPRecurringPaymentDetailsActivity_MembersInjector implements MembersInjector<PPRecurringPaymentDetailsActivity> {
  public final Provider<JDDActivityContainer> jddActivityContainerProvider;

  public final Provider<PPApplicationModel> ppApplicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * Only stores the providers; no get() happens here, so building the injector creates none of the
   * dependencies.
   */
  public PPRecurringPaymentDetailsActivity_MembersInjector(
      Provider<JDDActivityContainer> jddActivityContainerProvider,
      Provider<PPApplicationModel> ppApplicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.jddActivityContainerProvider = jddActivityContainerProvider;
    this.ppApplicationModelProvider = ppApplicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(PPRecurringPaymentDetailsActivity instance) {
    // A null activity fails at once, before any helper runs, so no field is filled partway.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper gets the provider itself; when get() is called is left to the
    // PPAppCompatActivity_MembersInjector helpers.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, jddActivityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, ppApplicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
  }
}
