/*
 * Two navigation hooks that the landing screen uses to reach the bills and search screens.
 */
package com.mellerex.android.pp.ui.home.landing;

public interface HomeNavigator {

    void navigateToBills();

    void navigateToSearch();
}
