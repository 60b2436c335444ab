/*
 * Dagger subcomponent in activity scope that fills the injected fields of the home activity and of
 * its favourites, transactions and landing page fragments.
 */
package com.mellerex.android.pp.ui.home;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.ui.home.landing.LandingPageFragment;
import com.mellerex.android.pp.ui.transactions.TransactionsFragment;

import dagger.Subcomponent;

@Subcomponent
@ActivityScope
public interface HomeComponent {
    void injectHomeActivity(HomeActivity homeActivity);

    void injectFavourites(PPFavouritesFragment favouritesFragment);

    void injectTransactions(TransactionsFragment transactionsFragment);

    void injectLandingPage(LandingPageFragment landingPageFragment);
}
