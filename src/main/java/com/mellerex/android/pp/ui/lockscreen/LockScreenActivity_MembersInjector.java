/*
 * Dagger members injector for LockScreenActivity. It first fills the base activity's fields
 * (activity container, application model, Picasso, resource helper) through
 * PPAppCompatActivity_MembersInjector, then sets sharedPreferences. Each provider is queried on
 * every injectMembers call, so any scoping comes from the providers themselves.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.content.SharedPreferences;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class LockScreenActivity_MembersInjector implements MembersInjector<LockScreenActivity> {
  public final Provider<JDDActivityContainer> jddActivityContainerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public LockScreenActivity_MembersInjector(
      Provider<JDDActivityContainer> jddActivityContainerProvider, 
      Provider<PPApplicationModel> applicationModelProvider, Provider<Picasso> picassoProvider, 
      Provider<ResourceHelper> resourceHelperProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.jddActivityContainerProvider = jddActivityContainerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(LockScreenActivity instance) {
    // A null activity fails at once with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, jddActivityContainerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // This is the only field declared on LockScreenActivity itself; it is filled after the base
    // class fields.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
