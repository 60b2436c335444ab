/*
 * Dagger members injector for MerchantFragment that assigns viewModel, navigator and
 * resourceHelper from their providers. It also calls get() on the mode and String providers
 * without keeping either value. A null instance is rejected with a NullPointerException before any
 * provider is called.
 */
package com.mellerex.android.pp.ui.merchant;

import com.mellerex.android.pp.utils.ResourceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MerchantFragment_MembersInjector
    implements MembersInjector<MerchantFragment> {
  public final Provider<MerchantViewModel> viewModelProvider;

  public final Provider<MerchantViewModel.Mode> modeProvider;

  public final Provider<MerchantNavigator> navigatorProvider;

  public final Provider<String> stringProvider;

  public final Provider<ResourceHelper> resourceHelperProvider;

  public MerchantFragment_MembersInjector(Provider<MerchantViewModel> viewModelProvider,
      Provider<MerchantViewModel.Mode> modeProvider, Provider<MerchantNavigator> navigatorProvider,
      Provider<String> sectionNameProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.modeProvider = modeProvider;
    this.navigatorProvider = navigatorProvider;
    // The String provider is received as sectionNameProvider but kept under the field name
    // stringProvider.
    this.stringProvider = sectionNameProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public void injectMembers(MerchantFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
    // Provided but not stored on the fragment.
    modeProvider.get();
    instance.navigator = navigatorProvider.get();
    stringProvider.get();
    instance.resourceHelper = resourceHelperProvider.get();
  }

}
