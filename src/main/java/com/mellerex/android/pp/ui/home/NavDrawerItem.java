/*
 * Lists the navigation drawer entries, each with a title string, an icon drawable and a flag
 * marking whether it needs a login. getTitle builds the shown title, using ResourceHelper strings
 * for two items and the string resource for the rest. hasBottomNavigationItem reports whether
 * BottomNavigationItem holds a matching entry.
 */
package com.mellerex.android.pp.ui.home;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

public enum NavDrawerItem {
    FAVOURITES (R.string.favorite_merchant_title_view, R.drawable.ic_nav_favourites, false),
    /**
     * Only RECURRING, TRANSACTIONS and PROFILE pass true for loginRequired.
     */
    RECURRING (R.string.nav_recurring, R.drawable.ic_nav_recurring, true),
    TRANSACTIONS(R.string.nav_transactions, R.drawable.ic_nav_transactions, true),
    PROFILE (R.string.nav_profile, R.drawable.ic_nav_profile, true),
    PAYMENT_METHODS (R.string.nav_payment_methods, R.drawable.ic_nav_payment_methods, false),
    SECURITY(R.string.nav_security, R.drawable.ic_nav_security, false),
    LOCK(R.string.nav_lock, R.drawable.ic_nav_lock, false),
    ACTIVATE (R.string.activate, R.drawable.ic_nav_activate, false),
    HOME(R.string.nav_home, R.drawable.ic_nav_home, false),
    SUPPORT(R.string.nav_support, R.drawable.ic_nav_support, false);

    /**
     * Read only by getTitle, and ignored there for FAVOURITES and LOCK.
     */
    private final int menuTitleResourceId;
    public final int menuIconResourceId;
    public final boolean loginRequired;

    /**
     * Defaults loginRequired to false.
     */
    NavDrawerItem(@StringRes int menuTitleResourceId, @DrawableRes int menuIconResourceId) {
        this(menuTitleResourceId, menuIconResourceId, false);
    }

    NavDrawerItem(@StringRes int menuTitleResourceId, @DrawableRes int menuIconResourceId, boolean loginRequired) {
        this.menuTitleResourceId = menuTitleResourceId;
        this.menuIconResourceId = menuIconResourceId;
        this.loginRequired = loginRequired;
    }

    public final CharSequence getTitle(ResourceHelper resourceHelper) {
        // FAVOURITES and LOCK take their titles from ResourceHelper resource strings run through
        // MarkdownFormatter. Every other item falls through to the string resource; for example,
        // PROFILE returns getString(R.string.nav_profile).
        switch (this) {
            case FAVOURITES:
                return MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_VIEW));

            case LOCK:
                return MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.MENU_LOCK));
        }
        return resourceHelper.getString(menuTitleResourceId);
    }

    public final boolean hasBottomNavigationItem() {
        // True when findByNavDrawerItem returns a match, false when it returns null.
        return BottomNavigationItem.findByNavDrawerItem(this) != null;
    }

}
