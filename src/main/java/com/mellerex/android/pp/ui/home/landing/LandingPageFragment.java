/*
 * Shows the landing screen: a dismissible banner, a preferred-merchant card or an empty view, and
 * a search entry. It implements LandingPageView and hands its injected LandingPagePresenter to the
 * base class as the bound presenter. Butter Knife binds the views in onCreateView and clears them
 * in onDestroyView, and dependencies are injected in onActivityCreated, so bound and injected
 * fields are usable only between those calls. Click handlers read state from the presenter and
 * call view methods through presenter.view, which end in HomeNavigator calls or activity starts.
 * Location permission is exposed as a one-shot Observable: observeVisibility stores a
 * LocationPermissionOnSubscribe that either answers at once or requests permissions, and
 * onRequestPermissionsResult later pushes the answer into that stored object.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.model.PreferredMerchantScope;
import com.mellerex.android.pp.eo.model.PPBanner;
import com.mellerex.android.pp.eo.model.PPLink;
import com.mellerex.android.pp.ui.PPWebActivity;
import com.mellerex.android.pp.ui.RaisedTextSpan;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.home.HomeComponent;
import com.mellerex.android.pp.ui.views.EmptyView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.mellerex.android.pp.utils.UIUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;

import javax.inject.Inject;

import nz.co.meldavia.android.util.JSAStringUtil;

import rx.Observable;
import rx.Subscriber;

public class LandingPageFragment extends BasePresenterFragment implements LandingPageView {
    /**
     * Static, so the denial toast and its tracking happen once per process rather than once per
     * fragment instance; it is set in onRequestPermissionsResult and nothing here resets it.
     */
    public static boolean permissionDeniedShown;
    @BindView(R.id.landing_banner_layout) public View bannerLayout;
    @BindView(R.id.landing_banner_image_view) public ImageView bannerImageImageView;
    @BindView(R.id.landing_banner_text_view) public TextView bannerMessageTextView;
    @BindView(R.id.landing_banner_dismiss) public ImageButton bannerDismissImageButton;
    @BindView(R.id.preffered_merchant_under_banner) public Button underBannerButton;
    @BindView(R.id.preferred_merchant_container) public ViewGroup preferredMerchantContainer;
    @BindView(R.id.preferred_merchant_view) public PreferredMerchantView preferredMerchantView;
    @BindView(R.id.preferred_merchant_progress) public View progress;
    @BindView(R.id.empty_view) public EmptyView emptyView;
    @BindView(R.id.preferred_view_search_heading) public View searchHeading;
    @BindView(R.id.preferred_view_search_edit_text) public TextView searchTextView;
    /**
     * The injected fields are set by LandingPageFragment_MembersInjector during onActivityCreated
     * and are null before that.
     */
    @Inject public HomeNavigator navigator;
    @Inject public LandingPagePresenter presenter;
    @Inject public Tracker tracker;
    @Inject public ResourceHelper resourceHelper;
    /**
     * Comes from ButterKnife.bind in onCreateView and is used in onDestroyView to clear the bound
     * views and their click listeners.
     */
    public Unbinder unbinder;
    /**
     * Replaced on each observeVisibility call; onRequestPermissionsResult delivers results to
     * whichever instance was stored last.
     */
    public LocationPermissionOnSubscribe locationPermission;

    /**
     * Fills the merchant card from merchantData, falling back to the default primary and secondary
     * colours when the data has none, hides the empty view and shows the search row only for bill
     * merchants or NEARBY scope. The progress indicator is left as it is.
     */
    @Override
    public final void showPreferredMerchant(@NonNull PreferredMerchantData merchantData) {
        preferredMerchantContainer.setVisibility(View.VISIBLE);

        preferredMerchantView.merchantData = merchantData;
        preferredMerchantView.headingLabel.setText(merchantData.heading());
        preferredMerchantView.subheadingLabel.setText(MarkdownFormatter.format(merchantData.subheading()));
        preferredMerchantView.subheadingLabel
                .setCompoundDrawablesWithIntrinsicBounds(merchantData.scope().getIconResId(), 0, 0, 0);
        ThemeColor secondaryColor = preferredMerchantView.merchantData.secondaryThemeColor();
        if (secondaryColor == null) {
            secondaryColor = ThemeColor.fromColorResource(preferredMerchantView.getContext(), R.color.merchantDefaultSecondaryColor);
        }
        preferredMerchantView.brandingStrip.setBackgroundColor(secondaryColor.getColor());

        // Cancelling the pending Picasso request and clearing the bitmap first keeps a logo still
        // loading for an earlier merchant from landing on this card; with no URL the logo stays
        // empty.
        preferredMerchantView.picasso.cancelRequest(preferredMerchantView.logoView);
        preferredMerchantView.logoView.setImageBitmap(null);
        // The logo view's current width is passed so the data can pick a logo size; before layout
        // that width can be zero.
        String logoUrl = preferredMerchantView.merchantData.bestLogoUrl(preferredMerchantView.logoView.getWidth());
        if (logoUrl != null) {
            preferredMerchantView.picasso.load(logoUrl).into(preferredMerchantView.logoView, null);
        }

        String displayAmount = merchantData.displayAmount();
        boolean hasAmount = displayAmount != null;
        // The heading divider and the amount label are mutually exclusive: a null amount shows
        // only the divider.
        preferredMerchantView.headingDivider.setVisibility(hasAmount ? View.GONE : View.VISIBLE);
        preferredMerchantView.amountLabel.setVisibility(hasAmount ? View.VISIBLE : View.GONE);
        if (hasAmount) {
            // raise the first character and, when there is room, the last three characters
            int length = displayAmount.length();
            // Example: "$12.50" has length 6, so tailStart is 3 and both "$" and ".50" are raised;
            // at length 3 or less tailStart is below 1 and only the first character is raised,
            // which keeps the spans from overlapping or starting at a negative index.
            int tailStart = length - 3;
            SpannableString amount = new SpannableString(displayAmount);
            amount.setSpan(new RaisedTextSpan(), 0, 1, 0);
            if (tailStart >= 1) {
                amount.setSpan(new RaisedTextSpan(), tailStart, length, 0);
            }
            preferredMerchantView.amountLabel.setText(amount);
        }

        ThemeColor themeColor = preferredMerchantView.merchantData.themeColor();
        if (themeColor == null) {
            themeColor = ThemeColor.fromColorResource(preferredMerchantView.getContext(), R.color.merchantDefaultPrimaryColor);
        }
        UIUtils.applyTint(preferredMerchantView.actionButton, themeColor.getColorStateList());
        String paymentVerb = preferredMerchantView.merchantData.paymentVerb();
        // A bill merchant always gets the generic pay label, as does any merchant with an empty
        // payment verb; otherwise the merchant's own verb is shown.
        String actionText = PPTextUtils.isEmpty(paymentVerb) || preferredMerchantView.merchantData.isBillMerchant()
                ? preferredMerchantView.getResources().getString(R.string.landing_pay_action) : paymentVerb;
        preferredMerchantView.actionButton.setText(JSAStringUtil.toDisplayText(actionText));

        emptyView.setVisibility(View.GONE);

        // Other preferred merchants hide both the search heading and the search field.
        boolean showSearch = merchantData.isBillMerchant() ||
                merchantData.scope().equals(PreferredMerchantScope.NEARBY);
        searchHeading.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        searchTextView.setVisibility(showSearch ? View.VISIBLE : View.GONE);
    }

    /**
     * Intents flagged as bills intents get their return transition turned off through an extra and
     * then start with a shared-element transition on the logo view under the name "logo"; any
     * other intent starts plainly.
     */
    @Override
    public final void launchIntent(Intent intent) {
        if (intent.getBooleanExtra("extra_is_bills_intent", false)) {
            intent.putExtra("extra_return_transition_enabled", false);
            Bundle options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), preferredMerchantView.logoView, "logo").toBundle();
            startActivity(intent, options);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Nothing is checked here: Observable.create runs the stored object's call only when someone
     * subscribes, and that subscription must happen before a permission result arrives, since
     * emitResult uses the subscriber saved in call.
     */
    @NonNull
    @Override
    public final Observable<Boolean> observeVisibility() {
        locationPermission = new LocationPermissionOnSubscribe(this);
        return Observable.create(locationPermission);
    }

    /**
     * Uses the host activity as both context and launcher, so the fragment must be attached when
     * this runs.
     */
    @Override
    public final void openLink(@NonNull PPLink link) {
        Activity activity = getActivity();
        activity.startActivity(PPWebActivity.createIntent(activity, link));
    }

    /**
     * Image and text are updated on every call, but the show animation plays only when the banner
     * is not already visible, so repeated calls do not restart it.
     */
    @Override
    public final void showBanner(PPBanner banner) {
        bannerImageImageView.setImageResource(banner.getImageResource());
        bannerMessageTextView.setText(banner.getMessageResource());

        if (bannerLayout.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.landing_banner_anim_show);
            bannerLayout.startAnimation(animation);
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onActivityCreated so the injected fields are set before the
        // base class continues and before onStart, which runs later, reads resourceHelper.
        getComponent(HomeComponent.class).injectLandingPage(this);
        super.onActivityCreated(savedInstanceState);
        emptyView.setButtonOnClick(new SearchClickListener(this));
    }

    /**
     * Marks the current banner viewed and hides it; the bill-payments banner then runs the same
     * action as the under-banner button, while any other banner calls showMerchantChooser.
     */
    @OnClick(R.id.landing_banner_layout) public void onBannerClick() {
        presenter.applicationModel.markBannerViewed(presenter.getBanner());
        presenter.view.hideBanner();
        if (presenter.getBanner() == PPBanner.NEW_BILL_PAYMENTS_NZ) {
            presenter.onUnderBannerClicked();
        } else {
            presenter.view.showMerchantChooser();
        }
    }

    /**
     * Dismissing only marks the banner viewed and hides it, with no navigation.
     */
    @OnClick(R.id.landing_banner_dismiss) public void onBannerDismissClick() {
        presenter.applicationModel.markBannerViewed(presenter.getBanner());
        presenter.view.hideBanner();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_landing, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Unbinding nulls every bound view field, so callbacks that fire after this, such as the
     * banner hide animation, have to check for null.
     */
    @Override
    public final void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The hidden state can change while no view exists; then nothing happens, and otherwise only
     * the change to visible notifies the presenter through onShown.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (getView() == null) {
            return;
        }
        if (!hidden) {
            presenter.onShown();
        }
    }

    /**
     * Reads the preferred merchant from the application model rather than from the card's
     * merchantData; with none the tap does nothing, otherwise the merchant intent is launched and
     * an analytics event labelled with the summary heading is sent.
     */
    @OnClick(R.id.preferred_merchant_view) public void onPreferredMerchantClick() {
        PreferredMerchantData merchantData = presenter.applicationModel.getPreferredMerchant();
        if (merchantData != null) {
            MerchantSummary summary = merchantData.createMerchantSummary();
            Intent intent = presenter.merchantNavigator.createIntent(summary);
            presenter.view.launchIntent(intent);
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            builder.setCategory("Merchant");
            builder.setAction("Preferred merchant launched");
            builder.setLabel(summary.getHeading());
            presenter.tracker.track(builder.build());
        }
    }

    /**
     * Request code 1 matches the request made in LocationPermissionOnSubscribe.call; any other
     * code is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // One granted result, or either of two results granted, counts as permission,
                // because fine or coarse location is enough; every grant is tracked.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationPermission.emitResult(true);
                    trackLocationPermission(true);
                } else if (grantResults.length == 2 &&
                        (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                                grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    locationPermission.emitResult(true);
                    trackLocationPermission(true);
                } else {
                    // Any other outcome, including an empty result array, emits false; the toast
                    // and the denial tracking run only for the first denial in the process.
                    locationPermission.emitResult(false);
                    if (!permissionDeniedShown) {
                        Toast.makeText(getContext(), R.string.permission_denied, Toast.LENGTH_SHORT).show();
                        permissionDeniedShown = true;
                        trackLocationPermission(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.preferred_view_search_edit_text) public void onSearchClick() {
        presenter.view.navigateToSearch();
    }

    /**
     * The search hint and the empty view's title, text and button label are read from
     * ResourceHelper and run through MarkdownFormatter on every start.
     */
    @Override
    public final void onStart() {
        super.onStart();
        searchTextView.setHint(MarkdownFormatter
                .format(resourceHelper.getResourceString(AppResources.LANDING_SEARCH_ORGANIZATION)));

        emptyView.setTitle(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_HOME_TITLE)));
        emptyView.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_HOME_DESCRIPTION)));
        emptyView.setButtonText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_HOME_BUTTON)));
    }

    @OnClick(R.id.preffered_merchant_under_banner) public void onUnderBannerClick() {
        presenter.onUnderBannerClicked();
    }

    /**
     * Progress becomes INVISIBLE rather than GONE, so it keeps its layout space, the same as in
     * hideProgress.
     */
    @Override
    public final void showNoMerchant() {
        preferredMerchantContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays the hide animation and, when it ends, removes the banner from the layout with a
     * transition.
     */
    @Override
    public final void hideBanner() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.landing_banner_anim_hide);
        bannerLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // no-op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view can be destroyed and unbound before the animation ends, which leaves
                // bannerLayout null.
                if (bannerLayout != null) {
                    // INVISIBLE is set before beginDelayedTransition captures the layout, so the
                    // transition animates only the collapse to GONE for the surrounding views.
                    bannerLayout.setVisibility(View.INVISIBLE);

                    TransitionManager.beginDelayedTransition((ViewGroup) getView(), null);

                    bannerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public final String getTrackingName() {
        return "Preferred merchant";
    }

    @Override
    public final void hideProgress() {
        progress.setVisibility(View.INVISIBLE);
    }

    /**
     * Hands the injected presenter to the base class; it is null until onActivityCreated has run
     * injection.
     */
    @Override
    public final Presenter provideBoundPresenter() {
        return presenter;
    }

    @Override
    public final void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Both navigation methods forward to HomeNavigator, and showMerchantChooser maps to the bills
     * screen.
     */
    @Override
    public final void navigateToSearch() {
        navigator.navigateToSearch();
    }

    @Override
    public final void showMerchantChooser() {
        navigator.navigateToBills();
    }

    /**
     * Sends a screen-view hit whose LOCATION_PERMISSION_GRANTED parameter is the string "true" or
     * "false".
     */
    public final void trackLocationPermission(boolean isGranted) {
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.params.putString("LOCATION_PERMISSION_GRANTED", String.valueOf(isGranted));
        tracker.track(builder.build());
    }

    /**
     * Bridges the callback-based permission API to RxJava: call stores the subscriber and either
     * answers at once or starts a system request whose answer reaches the fragment's
     * onRequestPermissionsResult, which calls emitResult. It implements the raw OnSubscribe type,
     * so call receives Object and casts it.
     */
    public static class LocationPermissionOnSubscribe implements Observable.OnSubscribe {
        /**
         * Set in call; emitResult uses it, so emitResult cannot run before a subscription.
         */
        public Subscriber<? super Boolean> subscriber;
        public final Fragment fragment;

        public LocationPermissionOnSubscribe(Fragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Emits one value and then completes, so each subscriber gets a single answer.
         */
        public final void emitResult(boolean result) {
            subscriber.onNext(result);
            subscriber.onCompleted();
        }

        @Override
        public final void call(Object sub) {
            //noinspection unchecked
            subscriber = (Subscriber<? super Boolean>) sub;

            Context context = fragment.getContext();
            // either fine or coarse location is enough
            boolean permissionGiven = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED;

            if (permissionGiven) {
                emitResult(true);
            } else {
                // When the system says a rationale is due for either permission, a long toast
                // explains the request before it is made.
                boolean rationale =
                        fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                                fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                if (rationale) {
                    Toast.makeText(context, context.getString(R.string.permission_rationale), Toast.LENGTH_LONG).show();
                }

                // Both permissions are requested together under code 1, which is why
                // onRequestPermissionsResult accepts a two-entry result as well as a single one.
                fragment.requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1);
            }
        }
    }
}
