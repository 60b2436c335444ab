package com.mellerex.android.pp.ui.home;

/**
 * Screen operations the home presenter drives: the loading, favourites and home states, plus
 * drawer and bottom navigation selection.
 */
public interface HomeActivityView {
    void showLoading();
    void showFavourites();
    void showHome();

    NavDrawerItem getSelectedDrawerItem();
    void selectDrawerItem(NavDrawerItem navItem);
    void setSelectedDrawerItem(NavDrawerItem navItem);
    void showDrawerItem(NavDrawerItem navItem);

    BottomNavigationItem getBottomNavigationItem();
}
