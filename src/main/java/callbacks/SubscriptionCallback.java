package callbacks;

import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.data.interactor.SetFavourite;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteMerchantPresenter;
import com.mellerex.android.pp.ui.merchant.favourite.FavouriteView;

import rx.Observer;

/**
 * Subscription callbacks, chosen by kind. 10 receives the answer to a favourite toggle of a
 * FavouriteMerchantPresenter (BillPaymentActivity): the presenter and its merchant take the
 * favourite state the server reports and the favourites list is fetched again, and a failed
 * request puts the star back.
 */
public final class SubscriptionCallback implements Observer<Object> {

    public final int kind;
    public final Object target;

    public SubscriptionCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onNext(Object value) {
        switch (kind) {
            default: {
                FavouriteMerchantPresenter presenter = (FavouriteMerchantPresenter) target;
                presenter.favourite = ((SetFavourite.Result) value).isFavourite();
                if (presenter.merchant != null) {
                    presenter.merchant = Merchant.builder(presenter.merchant).isFavourite(presenter.favourite).build();
                }
                if (presenter.view != null) {
                    ((FavouriteView) presenter.view).setFavourite(presenter.favourite);
                }
                // As PPSetFavouriteJob does: the cached favourites list is fetched again, so the
                // favourites tab shows the change.
                PPApplication.getAppModel().setFetchingFavourites(true);
                PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(PPApplication.getContext());
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (kind) {
            default: {
                // The toggle flipped the star before the request; it did not happen, so flip back.
                FavouriteMerchantPresenter presenter = (FavouriteMerchantPresenter) target;
                presenter.favourite ^= true;
                if (presenter.view != null) {
                    ((FavouriteView) presenter.view).setFavourite(presenter.favourite);
                }
            }
        }
    }

    @Override
    public final void onCompleted() {
    }
}
