/*
 * Handles each preferred-merchant result on the main thread. A non-null merchant is stored in the
 * application model and the shortcuts are refreshed before the view shows it. A null result shows
 * the no-merchant state. Progress is hidden in both cases.
 */
package com.mellerex.android.pp.ui.home.landing;

import com.mellerex.android.pp.data.model.PreferredMerchantData;

import rx.functions.Action1;

public final class PreferredMerchantAction implements Action1<PreferredMerchantData> {
    public final LandingPagePresenter presenter;

    public PreferredMerchantAction(LandingPagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(PreferredMerchantData merchantData) {
        if (merchantData != null) {
            presenter.applicationModel.setPreferredMerchant(merchantData);
            presenter.shortcutUtils.refreshShortcuts();
        }
        if (merchantData == null) {
            presenter.view.showNoMerchant();
        } else {
            presenter.view.showPreferredMerchant(merchantData);
        }
        presenter.view.hideProgress();
    }
}
