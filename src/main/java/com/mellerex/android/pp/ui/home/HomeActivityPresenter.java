/*
 * Turns drawer and bottom bar taps into navigation actions on the attached HomeActivityView and
 * keeps the drawer and toolbar in line with whatever is showing. Every decision reads the view's
 * state, its selected drawer item and its bottom item, so attachView must run first; the activity
 * clears view in onDestroy. A navigation that goes ahead is reported to analytics, marked by its
 * entry point.
 */
package com.mellerex.android.pp.ui.home;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.utils.Analytics;

import javax.inject.Inject;

import nz.co.meldavia.android.util.JSAStringUtil;

@ActivityScope
public class HomeActivityPresenter extends BasePresenter<HomeActivityView> {

    public final NavigationDrawer navigationDrawer;
    public final NavigationAnalytics navigationAnalytics;
    public final UserAuthentication userAuthentication;

    @Inject
    public HomeActivityPresenter(final UserAuthentication userAuthentication, NavigationDrawer navigationDrawer, NavigationAnalytics navigationAnalytics) {
        this.userAuthentication = userAuthentication;
        this.navigationDrawer = navigationDrawer;
        this.navigationAnalytics = navigationAnalytics;
    }

    @Override
    public final void attachView(@NonNull HomeActivityView view) {
        this.view = view;
        // With no root fragment yet, HOME becomes the root; a restored root is left as it is.
        if (view.getBottomNavigationItem() == null) {
            // start with home if we dont have an stack
            view.showDrawerItem(NavDrawerItem.HOME);
        }
    }

    public final boolean navigateIfAllowed(final NavDrawerItem nav) {

        NavDrawerItem selected = view.getSelectedDrawerItem();
        // Already showing means nav is the pushed item, or nothing is pushed and the root is nav;
        // for example, tapping Favourites on a bare Favourites root returns false with no
        // analytics.
        boolean isSelected = (selected == nav || (view.getBottomNavigationItem().navDrawerItem == nav && selected == null));

        if (isSelected) {
            return false;
        }

        // Runs after the already-showing check; without a passcode the activation screen is pushed
        // instead and false is returned.
        if (nav.loginRequired && !userAuthentication.isPasscodeSet()) {
            view.setSelectedDrawerItem(NavDrawerItem.ACTIVATE);
            return false;
        }

        if (nav == NavDrawerItem.LOCK) {
            syncNavigation();
            // The cached password is cleared before the lock screen opens.
            userAuthentication.cachedPassword = null;
            view.openLockScreen();
        } else if (view.getBottomNavigationItem().navDrawerItem == nav) {
            // every time you click on the root item it should take you all the way home
            view.popToRoot();
        } else if (nav == NavDrawerItem.HOME || nav.hasBottomNavigationItem()) {
            view.showDrawerItem(nav);
        } else {
            view.setSelectedDrawerItem(nav);
        }

        return true;
    }


    public final void navigateFromBottomBar(BottomNavigationItem bottomNavigationItem) {
        // Logs only when navigation went ahead, labelled with the capitalized item name.
        if (navigateIfAllowed(bottomNavigationItem.navDrawerItem)) {
            Analytics analytics = navigationAnalytics;
            analytics.sendEvent("Navigation", "Navigation Bar", JSAStringUtil.capitalize(bottomNavigationItem.navDrawerItem.name()));
        }
    }

    public final void navigateFromDrawerItem(@NonNull NavDrawerItem navDrawerItem) {
        if (navigateIfAllowed(navDrawerItem)) {
            Analytics analytics = navigationAnalytics;
            analytics.sendEvent("Navigation", "Navigation Drawer", JSAStringUtil.capitalize(navDrawerItem.name()));
            if (navDrawerItem == NavDrawerItem.LOCK) {
                analytics.sendEvent("Application", "Lock screen manually", null);
            }
        }
    }

    /**
     * A push or pop changes which item is showing, so the drawer and toolbar follow it.
     */
    public final void onBackStackChanged() {
        syncNavigation();
    }

    public final void syncNavigation() {
        // synchronize the selected menu item and the drawer menu item
        NavDrawerItem navDrawerItem = view.getSelectedDrawerItem();
        if (navDrawerItem == null) {
            // Nothing pushed means the root fragment sets the selection.
            navDrawerItem = view.getBottomNavigationItem().navDrawerItem;
        }
        navigationDrawer.selectItem(navDrawerItem);
        view.selectDrawerItem(navDrawerItem);
    }
}
