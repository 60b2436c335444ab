/*
 * Connects LandingPagePresenter to the dependency graph in two stages. Constructor arguments come
 * from five providers, and any remaining injectable members are filled by the MembersInjector
 * passed in. Nothing is kept between calls, so each caller holds its own presenter.
 */
package com.mellerex.android.pp.ui.home.landing;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LandingPagePresenter on every get() from the five provided dependencies, then runs
 * member injection on it.
 */
public final class LandingPagePresenter_Factory implements Factory<LandingPagePresenter> {
  /**
   * Applied only after construction, so the presenter's constructor cannot rely on the members
   * this injector sets.
   */
  public final MembersInjector<LandingPagePresenter> membersInjector;

  public final Provider<PPApplicationModel> applicationModelProvider;

  public final Provider<GetPreferredMerchant> getPreferredMerchantProvider;

  public final Provider<MerchantNavigator> merchantNavigatorProvider;

  public final Provider<Tracker> trackerProvider;

  public final Provider<ShortcutUtils> shortcutUtilsProvider;

  public LandingPagePresenter_Factory(
      MembersInjector<LandingPagePresenter> membersInjector,
      Provider<PPApplicationModel> applicationModelProvider,
      Provider<GetPreferredMerchant> getPreferredMerchantProvider,
      Provider<MerchantNavigator> merchantNavigatorProvider,
      Provider<Tracker> trackerProvider,
      Provider<ShortcutUtils> shortcutUtilsProvider) {
    this.membersInjector = membersInjector;
    this.applicationModelProvider = applicationModelProvider;
    this.getPreferredMerchantProvider = getPreferredMerchantProvider;
    this.merchantNavigatorProvider = merchantNavigatorProvider;
    this.trackerProvider = trackerProvider;
    this.shortcutUtilsProvider = shortcutUtilsProvider;
  }

  @Override
  public final LandingPagePresenter get() {
    // Provider order must match the constructor's parameter order: application model, preferred
    // merchant lookup, merchant navigator, tracker, shortcut utilities. Each provider is asked
    // anew for every presenter, so unscoped bindings give each presenter its own instances.
    LandingPagePresenter presenter =
        new LandingPagePresenter(
            applicationModelProvider.get(),
            getPreferredMerchantProvider.get(),
            merchantNavigatorProvider.get(),
            trackerProvider.get(),
            shortcutUtilsProvider.get());
    // Runs before the presenter is returned, so no caller sees it with its injected members still
    // unset.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
