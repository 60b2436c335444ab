/*
 * Dagger members injector for PPPasscodeCreateFragmentActivity. The four base-activity fields
 * (container, application model, Picasso and resource helper) are set through the static helpers
 * of PPAppCompatActivity_MembersInjector, which receive the providers themselves. logoutUser is
 * then set directly from its own provider.
 */
package com.mellerex.android.pp.ui.login.passcode;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity_MembersInjector;
import com.mellerex.android.pp.data.interactor.LogoutUser;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import nz.co.braranex.android.daggerdrawer.app.JDDActivityContainer;

public final class PPPasscodeCreateFragmentActivity_MembersInjector implements MembersInjector {
  public final Provider<JDDActivityContainer> containerProvider;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<Picasso> picassoProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public final Provider<LogoutUser> logoutUserProvider;

  public PPPasscodeCreateFragmentActivity_MembersInjector(Provider<JDDActivityContainer> containerProvider, Provider<PPApplicationModel> applicationModelProvider, Provider<Picasso> picassoProvider, Provider<ResourceHelper> resourceHelperProvider, Provider<LogoutUser> logoutUserProvider) {
    this.containerProvider = containerProvider;
    this.applicationModelProvider = applicationModelProvider;
    this.picassoProvider = picassoProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.logoutUserProvider = logoutUserProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    PPPasscodeCreateFragmentActivity instance = (PPPasscodeCreateFragmentActivity) o;
    // Casting null succeeds, so this check is what rejects a null target before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set before the subclass's own field, the same order as the class
    // hierarchy.
    PPAppCompatActivity_MembersInjector.injectActivityContainer(instance, containerProvider);
    PPAppCompatActivity_MembersInjector.injectApplicationModel(instance, applicationModelProvider);
    PPAppCompatActivity_MembersInjector.injectPicasso(instance, picassoProvider);
    PPAppCompatActivity_MembersInjector.injectResourceHelper(instance, resourceHelperProvider);
    // onBackPressed reads this field to log out, so it must be set before the user can press back.
    instance.logoutUser = logoutUserProvider.get();
  }
}
