/*
 * Opens search through the fragment's injected HomeNavigator when the favourites empty-state
 * button is clicked.
 */
package com.mellerex.android.pp.ui.home;

import android.view.View;

public final class FavouritesClickListener implements View.OnClickListener {
    public final PPFavouritesFragment fragment;

    public FavouritesClickListener(PPFavouritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.homeNavigator.navigateToSearch();
    }
}
