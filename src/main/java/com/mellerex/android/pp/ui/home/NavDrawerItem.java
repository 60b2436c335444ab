package com.mellerex.android.pp.ui.home;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

/**
 * Drawer entries, each holding a title string resource, an icon drawable resource and whether
 * login is required.
 */
public enum NavDrawerItem {
    FAVOURITES (2131755272, 2131230938, false),
    RECURRING (2131755532, 2131230942, true),
    TRANSACTIONS(2131755612, 2131230946, true),
    PROFILE (2131755506, 2131230941, true),
    PAYMENT_METHODS (2131755475, 2131230940, false),
    SECURITY(2131755564, 2131230968, false),
    LOCK(2131755573, 2131230933, false),
    ACTIVATE (2131755571, 2131230944, false),
    HOME(2131755301, 2131230939, false),
    SUPPORT(2131755589, 2131230945, false);

    private final int menuTitleResourceId;
    public final int menuIconResourceId;
    public final boolean loginRequired;

    /**
     * The two-argument form defaults loginRequired to false.
     */
    NavDrawerItem(@StringRes int menuTitleResourceId, @DrawableRes int menuIconResourceId) {
        this(menuTitleResourceId, menuIconResourceId, false);
    }

    NavDrawerItem(@StringRes int menuTitleResourceId, @DrawableRes int menuIconResourceId, boolean loginRequired) {
        this.menuTitleResourceId = menuTitleResourceId;
        this.menuIconResourceId = menuIconResourceId;
        this.loginRequired = loginRequired;
    }

    /**
     * FAVOURITES and LOCK take their titles from configurable resource strings run through
     * markdown, so their menuTitleResourceId is never read. Every other item uses its fixed string
     * resource.
     */
    public final CharSequence getTitle(ResourceHelper resourceHelper) {
        switch (this) {
            case FAVOURITES:
                return MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.FAVORITE_MERCHANT_TITLE_VIEW));

            case LOCK:
                return MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.MENU_LOCK));
        }
        return resourceHelper.getString(menuTitleResourceId);
    }

    /**
     * True when some bottom navigation item maps to this drawer item.
     */
    public final boolean hasBottomNavigationItem() {
        return BottomNavigationItem.findByNavDrawerItem(this) != null;
    }

}
