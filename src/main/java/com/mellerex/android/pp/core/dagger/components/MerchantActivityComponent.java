package com.mellerex.android.pp.core.dagger.components;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.ui.merchant.MerchantFragment;
import com.mellerex.android.pp.ui.merchant.MerchantFragmentActivity;
import com.mellerex.android.pp.ui.merchant.MerchantModule;

import dagger.Subcomponent;

/**
 * Activity-scoped subcomponent of the merchant screen. The activity and its fragment inject from
 * the one instance the activity holds, so they share one MerchantViewModel.
 */
@ActivityScope
@Subcomponent(modules = MerchantModule.class)
public interface MerchantActivityComponent {

    void injectActivity(MerchantFragmentActivity activity);

    void injectFragment(MerchantFragment fragment);
}
