package com.mellerex.android.pp.ui.home;

/**
 * Screen operations the home presenter drives: back, pop to root and the lock screen, plus
 * drawer and bottom navigation selection.
 */
public interface HomeActivityView {
    void popToRoot();
    void openLockScreen();
    void navigateBack();

    NavDrawerItem getSelectedDrawerItem();
    void selectDrawerItem(NavDrawerItem navItem);
    void setSelectedDrawerItem(NavDrawerItem navItem);
    void showDrawerItem(NavDrawerItem navItem);

    BottomNavigationItem getBottomNavigationItem();
}
