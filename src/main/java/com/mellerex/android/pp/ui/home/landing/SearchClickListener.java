/*
 * Click listener that forwards any click to the fragment's onSearchClick without using the clicked
 * view.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final LandingPageFragment fragment;

    public SearchClickListener(LandingPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSearchClick();
    }
}
