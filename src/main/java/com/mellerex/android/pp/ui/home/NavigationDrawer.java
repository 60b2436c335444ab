/*
 * Drawer operations the home screen uses: select an item, close, and check whether open.
 */
package com.mellerex.android.pp.ui.home;

public interface NavigationDrawer {
    void selectItem(NavDrawerItem navItem);

    void closeDrawer();

    boolean isDrawerOpen();
}
