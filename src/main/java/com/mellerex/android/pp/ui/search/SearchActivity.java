/*
 * Hosts RecipientSearchFragment behind a toolbar SearchView and turns every query edit into either
 * a search or a reset. A query of two or more characters is logged to the tracker, given the last
 * known coordinates, and written into the fragment's SearchMerchant at page 0 before performSearch
 * runs. Shorter queries cancel the pending search and empty the list. When started with
 * has_transition, it wires shared-element enter and return animations. Merchant taps open either a
 * recurring-payment screen, whose result goes straight back to this activity's caller, or the
 * navigator's details screen.
 */
package com.mellerex.android.pp.ui.search;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Transition;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.PPAppCompatActivity;
import com.mellerex.android.pp.core.dagger.components.DaggerActivityComponent;
import com.mellerex.android.pp.data.interactor.SearchMerchant;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.merchant.MerchantFragmentActivity;
import com.mellerex.android.pp.ui.merchant.MerchantNavigator;
import com.mellerex.android.pp.ui.merchant.MerchantViewModel;
import com.mellerex.android.pp.ui.views.DrawShadowFrameLayout;
import com.mellerex.android.pp.utils.Coordinates;
import com.mellerex.android.pp.utils.PPUtils;
import com.mellerex.android.pp.utils.analytics.HitBuilders;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.mellerex.android.pp.utils.transition.AnimatorListener;
import com.mellerex.android.pp.utils.transition.TransitionListener;

import javax.inject.Inject;

public class SearchActivity extends PPAppCompatActivity implements RecipientSearchFragment.Callbacks {
    public @BindView(R.id.search_view) SearchView searchView;
    public @BindView(R.id.toolbar_compat_shadow_container) DrawShadowFrameLayout toolbarCompatShadowContainer;
    public @BindView(R.id.search_back_button) View searchBackButton;
    public @Inject
    MerchantNavigator navigator;

    /**
     * A true flag turns on the shared-element, keyboard and fade setup in onCreate; false or a
     * missing extra skips it.
     */
    public static Intent createIntent(Context context, boolean hasTransition) {
        return new Intent(context, SearchActivity.class).putExtra(
                "has_transition", hasTransition
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContainer.setContentView(this, R.layout.activity_search);
        // Views are bound and injection is done before the fragment lookup and the listener setup
        // that use them.
        ButterKnife.bind(this);
        ((DaggerActivityComponent) getActivityComponent())
                .injectSearchActivity(this);

        // Looked up once; the query listener below keeps this reference and reads the fragment's
        // injected fields and subscription directly.
        final RecipientSearchFragment fragment =
                (RecipientSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing, because every edit already searches; returning true
                // marks the event as handled.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Example: typing "c" clears the list, then "ca" tracks and searches "ca" from
                // page 0.
                if (query.length() >= 2) {
                    Tracker tracker = fragment.tracker;
                    HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
                    builder.setCategory("Search");
                    builder.setAction("Merchants searched");
                    builder.setLabel(query);
                    tracker.send(builder.build());

                    Coordinates coordinates = fragment.appModel.getCoordinates();
                    SearchMerchant searchMerchant = fragment.searchMerchant;
                    // Without known coordinates, latitude and longitude are both passed as null.
                    String latitude = coordinates != null ? String.valueOf(coordinates.latitude) : null;
                    String longitude = coordinates != null ? String.valueOf(coordinates.longitude) : null;
                    searchMerchant.query = query;
                    // Each new query restarts at page 0, so performSearch shows the progress view
                    // again.
                    searchMerchant.pageNumber = 0;
                    searchMerchant.latitude = latitude;
                    searchMerchant.longitude = longitude;
                    fragment.performSearch();
                } else {
                    // Cancels any search still in flight, so a late response cannot refill the
                    // list after it is cleared.
                    fragment.subscription.unsubscribe();
                    // Clearing touches the fragment's views, so it is skipped while the fragment
                    // has no view.
                    if (fragment.getView() != null) {
                        fragment.clearResults();
                        fragment.showViewState(RecipientSearchFragment.ViewState.RESOLVED);
                    }
                }
                return true;
            }
        });

        boolean hasTransition = getIntent().getBooleanExtra("has_transition", false);
        if (hasTransition) {
            // The keyboard starts hidden and the window resizes for it; the fade-in below requests
            // focus and shows the keyboard once the search view appears.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            // Giving the back button the shared transition name pairs it with the view carrying
            // that name in the calling screen.
            searchBackButton.setTransitionName(getString(R.string.image_transition_name));
            // As a transition group, the search view moves as a single unit instead of child by
            // child.
            searchView.setTransitionGroup(true);

            getWindow()
                    .getSharedElementEnterTransition()
                    .addListener(new TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {
                            int startDelay = getResources().getInteger(R.integer.delay_toolbar_title_content_anim);
                            int duration = getResources().getInteger(R.integer.duration_toolbar_title_content_anim);

                            // The search view starts transparent and fades in after the configured
                            // delay. Focus and the keyboard are requested as the fade begins, not
                            // when the transition ends.
                            searchView.setAlpha(0f);
                            searchView.animate()
                                    .alpha(1f)
                                    .setStartDelay(startDelay)
                                    .setDuration(duration)
                                    .setInterpolator(new LinearOutSlowInInterpolator())
                                    .setListener(new AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                            searchView.requestFocus();
                                            PPUtils.showKeyboard(SearchActivity.this);
                                        }
                                    })
                                    .start();
                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {
                        }
                    });

            getWindow()
                    .getSharedElementReturnTransition()
                    .addListener(new TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {
                            int duration = getResources().getInteger(R.integer.duration_toolbar_title_content_anim);
                            Animation hideAnim = new AlphaAnimation(1.0f, 0.0f);
                            hideAnim.setDuration(duration);
                            // fillAfter keeps the search view transparent after the fade ends, so
                            // it does not reappear while the return transition finishes.
                            hideAnim.setFillAfter(true);
                            hideAnim.setInterpolator(new FastOutLinearInInterpolator());

                            searchView.startAnimation(hideAnim);
                        }
                    });

            getWindow().setWindowAnimations(R.style.WindowTransitionExplode);
        }
    }

    @Override
    public void openLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void onMerchantSelected(MerchantSummary merchant, View merchantImage) {
        // extra_recurring comes from the caller. Request code 123 links this launch to
        // onActivityResult below.
        if (getIntent().getBooleanExtra("extra_recurring", false)) {
            Intent detailsIntent = MerchantFragmentActivity.newIntent(navigator.activity, MerchantViewModel.Mode.RECURRING_PAYMENT, merchant);
            startActivityForResult(detailsIntent, 123);
        } else {
            Intent detailsIntent = navigator.createIntent(merchant);
            Bundle animOptions = null;
            // Only bills intents get the logo shared-element animation; any other details screen
            // starts with null options.
            if (detailsIntent.getBooleanExtra("extra_is_bills_intent", false)) {
                animOptions = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this, merchantImage, "logo")
                        .toBundle();
            }

            ContextCompat.startActivity(this, detailsIntent, animOptions);
        }
    }

    @OnClick(R.id.search_back_button)
    public void onUpClicked() {
        // ActivityCompat calls the overridden finishAfterTransition below, so the keyboard and
        // background are dealt with before the return transition.
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void finishAfterTransition() {
        searchView.clearFocus();
        PPUtils.hideKeyboard(this);

        // The back button's background is removed before the return transition starts.
        searchBackButton.setBackground(null);
        super.finishAfterTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The recurring screen's result code and data are forwarded unchanged to this activity's
        // caller, and search closes so the user returns past it.
        if (requestCode == 123) {
            setResult(resultCode, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
