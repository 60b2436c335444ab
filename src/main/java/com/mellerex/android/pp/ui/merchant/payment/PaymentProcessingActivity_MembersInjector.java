/*
 * Dagger members injector for PaymentProcessingActivity: it refuses a null instance, then fills
 * the four fields the activity inherits from PPAppCompatActivity through that class's static
 * inject helpers, one provider each, in a fixed order of activity container, application model,
 * Picasso and resource helper.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class PaymentProcessingActivity_MembersInjector
    implements MembersInjector<PaymentProcessingActivity> {
  /**
   * Providers are held rather than values, so each injection goes back to them.
   */
  public final Provider<JDDActivityContainer>
      jddActivityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public PaymentProcessingActivity_MembersInjector(
      Provider<JDDActivityContainer> jddActivityContainerProvider,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.jddActivityContainerProvider = jddActivityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(PaymentProcessingActivity instance) {
    // Null is refused with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the provider itself rather than a value taken from it.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(
        instance, jddActivityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(
        instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(
        instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(
        instance, resourceHelperProvider);
    resourceHelperProvider.get();
  }
}
