/*
 * Ties each of the four bottom navigation tabs to its NavDrawerItem and to its menu item id, and
 * looks a tab up from either value.
 */
package com.mellerex.android.pp.ui.home;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;

public enum BottomNavigationItem {

    HOME(
            NavDrawerItem.HOME,
            R.id.home),
    FAVORITES(
            NavDrawerItem.FAVOURITES,
            R.id.favorites),
    RECURRING(
            NavDrawerItem.RECURRING,
            R.id.scheduled_payments),
    TRANSACTIONS(
            NavDrawerItem.TRANSACTIONS,
            R.id.history);

    public final NavDrawerItem navDrawerItem;

    @IdRes
    public final int menuResId;

    BottomNavigationItem(final NavDrawerItem navDrawerItem, @IdRes int menuResId) {

        this.navDrawerItem = navDrawerItem;
        this.menuResId = menuResId;
    }

    /**
     * Returns the first constant whose navDrawerItem equals the argument, or null for a drawer
     * item with no tab. equals is called on the argument, so a null argument throws
     * NullPointerException.
     */
    @Nullable
    public static BottomNavigationItem findByNavDrawerItem(final NavDrawerItem navDrawerItem) {
        for (BottomNavigationItem type : BottomNavigationItem.values()) {
            if (navDrawerItem.equals(type.navDrawerItem)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The constant whose bottom menu item has this id; an unknown id throws.
     */
    public static BottomNavigationItem fromMenuResId(@IdRes int menuResId) {
        for (BottomNavigationItem type : BottomNavigationItem.values()) {
            if (type.menuResId == menuResId) {
                return type;
            }
        }
        // Unlike findByNavDrawerItem, which returns null, this throws, so an id missing from this
        // enum fails at once.
        throw new IllegalArgumentException("Unknown bottom navigation menu id: " + menuResId);
    }

}
