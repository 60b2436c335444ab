/*
 * Injects the single @Inject field of PPNavigationDrawerFragment, resourceHelper, with one
 * provider get() per injectMembers call. A null target throws a NullPointerException before the
 * provider is used.
 */
package com.mellerex.android.pp.ui;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPNavigationDrawerFragment_MembersInjector implements MembersInjector<PPNavigationDrawerFragment> {
  public final Provider<ResourceHelper> resourceHelperProvider;

  public PPNavigationDrawerFragment_MembersInjector(
      Provider<ResourceHelper> resourceHelperProvider) {
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(PPNavigationDrawerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.resourceHelper = resourceHelperProvider.get();
  }
}
