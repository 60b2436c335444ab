/*
 * Drives the landing screen by choosing a banner from the user's country code and loading the
 * preferred merchant each time the view's visibility stream emits. start runs refreshContent only
 * when the view is not hidden, and onShown runs it unconditionally. viewSubscription holds the
 * visibility stream and merchantSubscription the merchant stream. Both are shared with
 * ViewRefreshAction and PreferredMerchantAction, which read these fields and the view directly.
 * detachView cuts both streams and then clears the view.
 */
package com.mellerex.android.pp.ui.home.landing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.core.mvp.BasePresenter;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.interactor.preferredmerchant.GetPreferredMerchant;
import com.mellerex.android.pp.eo.model.PPBanner;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.server.PPServerRequestBuilder;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ShortcutUtils;
import com.mellerex.android.pp.utils.analytics.Tracker;

import javax.inject.Inject;

import actions.PreferredMerchantTerminateAction;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

@ActivityScope
class LandingPagePresenter extends BasePresenter<LandingPageView> {

    @NonNull
    public final PPApplicationModel applicationModel;
    @NonNull
    public final GetPreferredMerchant getPreferredMerchant;
    @NonNull
    public final MerchantNavigator merchantNavigator;
    @NonNull
    public final Tracker tracker;
    /**
     * Starts as an already-unsubscribed subscription, so the first unsubscribe in refreshContent
     * or detachView is a no-op rather than a null dereference.
     */
    public Subscription viewSubscription = Subscriptions.unsubscribed();
    /**
     * Its unsubscribed state means no merchant stream is attached yet, which refreshContent and
     * ViewRefreshAction both test.
     */
    public Subscription merchantSubscription = Subscriptions.unsubscribed();
    public final ShortcutUtils shortcutUtils;

    @Inject
    public LandingPagePresenter(@NonNull PPApplicationModel applicationModel,
                                @NonNull GetPreferredMerchant getPreferredMerchant,
                                @NonNull MerchantNavigator merchantNavigator,
                                @NonNull Tracker tracker,
                                ShortcutUtils shortcutUtils) {
        this.applicationModel = applicationModel;
        this.getPreferredMerchant = getPreferredMerchant;
        this.merchantNavigator = merchantNavigator;
        this.tracker = tracker;
        this.shortcutUtils = shortcutUtils;
    }

    @Override
    public void detachView() {
        // Both streams are cut before view is cleared, because their callbacks call methods on
        // view.
        merchantSubscription.unsubscribe();
        viewSubscription.unsubscribe();
        view = null;
    }

    public PPBanner getBanner() {
        // Only the exact code "NZ" selects the NZ bill payments banner. Any other code, null
        // included, gives the recurring payment banner; for example "AU" gives
        // NEW_RECURRING_PAYMENT_MANAGEMENT.
        String countryCode = applicationModel.getUserCountryCode();
        if (countryCode != null && countryCode.equals("NZ")) {
            return PPBanner.NEW_BILL_PAYMENTS_NZ;
        } else {
            return PPBanner.NEW_RECURRING_PAYMENT_MANAGEMENT;
        }
    }

    public void onUnderBannerClicked() {
        //Only support this action for NZ bill payments
        String countryCode = applicationModel.getUserCountryCode();
        if (countryCode == null || !countryCode.equals("NZ")) {
            // The exception is never thrown; it only carries a stack trace into the debug log
            // before returning.
            Exception exception = new IllegalStateException("Under banner button only implemented for NZ bill payments");
            Timber.d(exception, "Under banner button only implemented for NZ bill payments");
            return;
        }

        //Open register bill interest page
        PPLink registerBillInterestLink = new PPLink();

        // If building the URL throws, the failure is logged and no link is opened.
        try {
            registerBillInterestLink.Endpoint = "fetch-registerbillinterest";
            registerBillInterestLink.Link = new PPServerRequestBuilder().buildUrl("fetch/link/registerbillinterest");
        } catch (Exception e) {
            Timber.d(e, null);
            return;
        }

        view.openLink(registerBillInterestLink);
    }

    /**
     * The hidden fragment became visible again, so its content is refreshed as on start.
     */
    public void onShown() {
        refreshContent();
    }

    @Override
    public void start() {
        // A hidden view gets no refresh here; onShown performs it once the view is visible again.
        if (!view.isHidden()) {
            refreshContent();
        }
    }

    @VisibleForTesting
    public void refreshContent() {
        // show the banner while it has not been viewed yet
        PPBanner banner = getBanner();
        // Needs both a non-empty auth token and the banner being absent from the viewed set. A
        // signed-out user therefore never sees a banner.
        boolean showBanner = !PPTextUtils.isEmpty(applicationModel.getAuthToken()) && !PPBanner.isBannerViewed(banner, applicationModel.getViewedBanners());
        // For an NZ user getBanner returns the NZ banner, so this test sends them to hideBanner
        // even when that banner is unviewed.
        if (showBanner && banner == PPBanner.NEW_RECURRING_PAYMENT_MANAGEMENT) {
            view.showBanner(banner);
        } else {
            view.hideBanner();
        }

        // load the preferred merchant details
        viewSubscription.unsubscribe();
        // At subscribe time, ViewRefreshAction with id 1 shows progress only if no merchant stream
        // is attached yet.
        viewSubscription = view.observeVisibility()
                .doOnSubscribe(new ViewRefreshAction(this, 1))
                .subscribe(
                        new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onEvent(@Nullable Boolean value, @Nullable Throwable error) {
                                // A load is requested on every visibility event. The merchant
                                // stream below is attached once and stays attached across later
                                // events.
                                getPreferredMerchant.loadPreferredMerchant();
                                if (merchantSubscription.isUnsubscribed()) {
                                    // Results are moved to the main thread before
                                    // PreferredMerchantAction touches the view. ViewRefreshAction
                                    // with id 0 shows progress unconditionally when this chain is
                                    // subscribed.
                                    merchantSubscription = getPreferredMerchant.preferredMerchant
                                            .doOnSubscribe(new PreferredMerchantTerminateAction(getPreferredMerchant, 1))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnSubscribe(new ViewRefreshAction(LandingPagePresenter.this, 0))
                                            .subscribe(new PreferredMerchantAction(LandingPagePresenter.this));
                                }
                            }
                        }
                );
    }
}
