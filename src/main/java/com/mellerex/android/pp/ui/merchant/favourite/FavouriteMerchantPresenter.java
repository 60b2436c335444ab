/*
 * Presenter that keeps a FavouriteView showing whether the current merchant is a favourite.
 * attachView stores the view and redraws it at once; detachView cancels the subscription and drops
 * the view. The merchant and favourite fields are shared state: updateView reads the merchant and
 * records the flag it shows.
 */
package com.mellerex.android.pp.ui.merchant.favourite;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.interactor.SetFavouriteFactory;
import com.mellerex.android.pp.data.model.Merchant;

import javax.inject.Inject;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

@ActivityScope
public class FavouriteMerchantPresenter extends BasePresenter {

  public final SetFavouriteFactory setFavouriteFactory;

  @Nullable
  public Merchant merchant;
  public boolean favourite;
  /**
   * Starts as an already unsubscribed subscription so detachView can call unsubscribe before any
   * work was ever started.
   */
  public Subscription subscription = Subscriptions.unsubscribed();

  @Inject
  public FavouriteMerchantPresenter(SetFavouriteFactory setFavouriteFactory) {
    this.setFavouriteFactory = setFavouriteFactory;
  }

  @Override
  public final void detachView() {
    subscription.unsubscribe();
    view = null;
  }

  @Override
  public final void attachView(@NonNull Object view) {
    this.view = (FavouriteView) view;
    updateView();
  }

  /**
   * Needs an attached view. A null merchant shows as not favourite, and favourite always mirrors
   * what the view was last told.
   */
  public final void updateView() {
    if (merchant == null) {
      ((FavouriteView) view).showNotFavourite();
      favourite = false;
    } else {
      favourite = merchant.isFavourite();
      ((FavouriteView) view).setFavourite(favourite);
    }
  }

}
