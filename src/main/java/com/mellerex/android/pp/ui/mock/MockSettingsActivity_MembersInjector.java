/*
 * Injects the four fields of the activity's base class, one provider each. Each field is filled
 * through the base class's own static injector method, in the order container, application model,
 * Picasso and resource helper. It holds nothing between calls except the providers.
 */
package com.mellerex.android.pp.ui.mock;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class MockSettingsActivity_MembersInjector
    implements MembersInjector<MockSettingsActivity> {
  public final Provider<JDDActivityContainer> containerProvider;

  public final Provider<PPApplicationModel> modelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public MockSettingsActivity_MembersInjector(
      Provider<JDDActivityContainer> containerProvider,
      Provider<PPApplicationModel> modelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.containerProvider = containerProvider;
    this.modelProvider = modelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public final void injectMembers(MockSettingsActivity instance) {
    // A null instance throws NullPointerException with this message before any provider is
    // touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each helper takes the Provider itself rather than a value, so the base class's injector
    // decides when to call get().
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, containerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, modelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
  }
}
