/*
 * Dagger members injector that fills the four @Inject fields of PPAppCompatActivity. injectMembers
 * first rejects a null activity. It then sets the activity container, the application model,
 * Picasso and the resource helper, in that order, taking one get() from each Provider. The public
 * static inject methods let other generated code set a single field directly.
 */
package com.mellerex.android.pp.core.dagger;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

@SuppressWarnings({
        "KotlinInternalInJava",
        "cast",
        "RedundantVisibilityModifier",
        "ArrayInDataClass",
        "EnumEntryName",
        "ClassName",
        "unused",
        "SpellCheckingInspection"
})
public final class PPAppCompatActivity_MembersInjector implements MembersInjector<PPAppCompatActivity> {
  public final Provider<JDDActivityContainer> activityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  // The providers are only stored here; nothing they supply is created until injectMembers or a
  // static inject method calls get().
  public PPAppCompatActivity_MembersInjector(Provider<JDDActivityContainer> activityContainerProvider,
      Provider<PPApplicationModel> applicationModelProvider, Provider<Picasso> picassoProvider,
      Provider<ResourceHelper> resourceHelperProvider) {
    this.activityContainerProvider = activityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(PPAppCompatActivity instance) {
    // Fails at once with this message, before any field setter runs.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectActivityContainer(instance, activityContainerProvider);
    injectApplicationModel(instance, applicationModelProvider);
    injectPicasso(instance, picassoProvider);
    injectResourceHelper(instance, resourceHelperProvider);
  }

  public static void injectActivityContainer(PPAppCompatActivity instance,
      Provider<JDDActivityContainer> activityContainerProvider) {
    // get() is called on every injection, so whether activities share one container or each gets a
    // new one depends on how the provider's binding is scoped.
    instance.activityContainer = activityContainerProvider.get();
  }

  public static void injectApplicationModel(PPAppCompatActivity instance,
      Provider<PPApplicationModel> applicationModelProvider) {
    instance.applicationModel = applicationModelProvider.get();
  }

  public static void injectPicasso(PPAppCompatActivity instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectResourceHelper(PPAppCompatActivity instance,
      Provider<ResourceHelper> resourceHelperProvider) {
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
