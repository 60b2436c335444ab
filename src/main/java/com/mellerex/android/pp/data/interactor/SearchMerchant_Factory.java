/*
 * Builds SearchMerchant for the injection graph. get() resolves the service and transformer,
 * constructs the interactor, then runs the members injector on it. The search fields stay unset,
 * so the caller fills them in afterwards.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchMerchant_Factory implements Factory<SearchMerchant> {
  public final MembersInjector<SearchMerchant> membersInjector;

  public final Provider<MellerexService> mellerexServiceProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public SearchMerchant_Factory(
      MembersInjector<SearchMerchant> membersInjector,
      Provider<MellerexService> mellerexServiceProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.membersInjector = membersInjector;
    this.mellerexServiceProvider = mellerexServiceProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public SearchMerchant get() {
    // Both providers are asked on every get() call, so each call yields a separate SearchMerchant
    // whose query and paging state are not shared with any other.
    SearchMerchant merchant = new SearchMerchant(
        mellerexServiceProvider.get(), apiCallTransformerProvider.get());
    // Fills injectable members of SearchMerchant or its superclasses, which the constructor leaves
    // untouched.
    membersInjector.injectMembers(merchant);
    return merchant;
  }
}
