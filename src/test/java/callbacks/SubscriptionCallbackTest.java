/*
 * Drives a SubscriptionCallback by hand with a successful SetFavourite result, under Robolectric,
 * and checks two effects: the presenter's favourite flag becomes true, and the application is
 * asked to start the service that fetches the favourites. The record of started services is
 * cleared first, so any start seen afterwards comes from onNext.
 */
package callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mellerex.android.pp.data.interactor.AutoValue_SetFavourite_Result;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favouriting a merchant from its bill screen refreshes the favourites list, so the favourites tab
 * shows the merchant.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCallbackTest {

    @Test
    public void aFavouriteToggleFetchesTheFavouritesAgain() {
        FavouriteMerchantPresenter presenter = new FavouriteMerchantPresenter(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        new SubscriptionCallback(presenter, 10).onNext(new AutoValue_SetFavourite_Result(true));

        assertTrue(presenter.favourite);
        // This takes one start off Robolectric's record of started services. assertNotNull fails
        // first if onNext started none, so the class-name check below never reaches a null intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(PPServerJobUtil.GetFavouritesIntentService.class.getName(), started.getComponent().getClassName());
    }
}
