/*
 * Holds the activity and navigation drawer given at construction; the module's factories hand out
 * these same instances.
 */
package com.mellerex.android.pp.ui.home;

@dagger.Module
public class HomeModule {
    public final HomeActivity activity;
    public final NavigationDrawer navigationDrawer;

    public HomeModule(HomeActivity activity, NavigationDrawer navigationDrawer) {
        this.activity = activity;
        this.navigationDrawer = navigationDrawer;
    }
}
