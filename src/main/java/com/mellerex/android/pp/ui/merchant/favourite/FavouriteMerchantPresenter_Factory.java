/*
 * Dagger factory for FavouriteMerchantPresenter: get takes a SetFavouriteFactory from its
 * provider, passes it to the constructor, then runs the members injector on the new presenter
 * before returning it.
 */
package com.mellerex.android.pp.ui.merchant.favourite;

import com.mellerex.android.pp.data.interactor.SetFavouriteFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteMerchantPresenter_Factory
    implements Factory<FavouriteMerchantPresenter> {
  public final MembersInjector<FavouriteMerchantPresenter>
      membersInjector;

  public final Provider<SetFavouriteFactory> setFavouriteFactoryProvider;

  public FavouriteMerchantPresenter_Factory(
      MembersInjector<FavouriteMerchantPresenter> membersInjector,
      Provider<SetFavouriteFactory> setFavouriteFactoryProvider) {
    this.membersInjector = membersInjector;
    this.setFavouriteFactoryProvider = setFavouriteFactoryProvider;
  }

  @Override
  public FavouriteMerchantPresenter get() {
    FavouriteMerchantPresenter presenter = new FavouriteMerchantPresenter(
        setFavouriteFactoryProvider.get());
    // Members are injected after construction, so fields set here are not yet set while the
    // constructor runs.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
