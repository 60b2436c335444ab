/*
 * Reacts to each fragment back-stack change on the home screen. It tells the presenter, rebuilds
 * the options menu, and shows or hides the bottom navigation.
 */
package com.mellerex.android.pp.ui.home;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class HomeBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final HomeActivity activity;
    public final FragmentManager fragmentManager;

    public HomeBackStackListener(HomeActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onBackStackChanged() {
        activity.presenter.onBackStackChanged();
        activity.supportInvalidateOptionsMenu();
        // The bottom navigation is only shown while the back stack is empty
        boolean backStackEmpty = fragmentManager.getBackStackEntryCount() == 0;
        // For example, pushing one entry gives GONE, and popping back to zero entries gives
        // VISIBLE.
        activity.mBottomNavigationView.setVisibility(backStackEmpty ? View.VISIBLE : View.GONE);
    }
}
