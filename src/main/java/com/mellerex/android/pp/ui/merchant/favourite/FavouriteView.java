/*
 * Calls a favourite presenter uses to show a merchant's favourite state.
 */
package com.mellerex.android.pp.ui.merchant.favourite;

public interface FavouriteView {

  void setFavourite(boolean isFavourite);

  void showProgress();

  void showNotFavourite();

}
