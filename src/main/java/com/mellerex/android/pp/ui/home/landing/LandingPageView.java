/*
 * Screen contract driven by the presenter and its action classes: banner, progress, merchant or
 * no-merchant state, links and navigation. isHidden gates the refresh on start, and each emission
 * of observeVisibility triggers a merchant load.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.eo.model.PPBanner;
import com.mellerex.android.pp.eo.model.PPLink;

import rx.Observable;

public interface LandingPageView {
    boolean isHidden();

    @NonNull
    Observable<Boolean> observeVisibility();

    void showProgress();

    void showPreferredMerchant(@NonNull PreferredMerchantData merchantData);

    void showBanner(PPBanner banner);

    void hideBanner();

    void showNoMerchant();

    void navigateToSearch();

    void hideProgress();

    void launchIntent(Intent intent);

    void openLink(@NonNull PPLink link);

    void showMerchantChooser();
}
