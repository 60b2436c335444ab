/*
 * Shows paged merchant search results, tracks the loading and empty states, and offers a shortcut
 * to location settings. SearchActivity sets the query and page on the injected SearchMerchant and
 * calls performSearch. The scroll listener bumps the page near the end of the list. Each response
 * is appended to the adapter, or replaces its contents on error or on a first-page response. One
 * search subscription is kept at a time, and the loading flag stops new page requests while one is
 * in flight. Row taps are mapped to MerchantSummary and passed to the host, which must implement
 * Callbacks.
 */
package com.mellerex.android.pp.ui.search;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.SimpleSubscriber;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.interactor.SearchMerchant;
import com.mellerex.android.pp.data.model.SearchResult;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.bills.model.MerchantSummaryMapper;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.utils.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.BooleanSubscription;

public class RecipientSearchFragment extends PPTrackedFragment implements RecipientSearchAdapter.OnClickRecipientListener {
    public @BindView(R.id.wifi_button)
    View wifiButton;
    public @BindView(android.R.id.list)
    RecyclerView recyclerView;
    public @BindView(R.id.empty_text)
    TextView emptyText;
    public @BindView(R.id.progress_container)
    ViewGroup progressView;
    public Callbacks callbacks;
    public Unbinder unbinder;
    public RecipientSearchAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Starts as a placeholder, so performSearch, onDestroy and SearchActivity can unsubscribe
     * before any search has run.
     */
    public Subscription subscription = new BooleanSubscription();
    /**
     * True from the start of a request until its response arrives; the scroll listener checks it
     * so that only one page is requested at a time.
     */
    public boolean loading = false;
    @Inject
    public SearchMerchant searchMerchant;
    @Inject
    public Picasso picasso;
    @Inject
    public PPApplicationModel appModel;
    @Inject
    public Tracker tracker;
    @Inject
    public ErrorHandler errorHandler;

    public void performSearch() {
        // Only the first page swaps the list for the progress view; later pages keep the current
        // rows visible while they load.
        if (searchMerchant.pageNumber == 0) {
            showViewState(ViewState.LOADING);
        }

        loading = true;
        // Dropping the previous request means a late response for an older query or page is never
        // appended after the new one.
        subscription.unsubscribe();
        subscription = searchMerchant
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber(errorHandler) {
                    @Override
                    public void onEvent(final @Nullable Object a, @Nullable Throwable throwable) {
                        SearchResult result = (SearchResult) a;
                        loading = false;

                        // Either an error or a response with PageIndex 0 empties the list before
                        // anything is added, so a new query's results replace the old ones instead
                        // of following them.
                        if (throwable != null || (result != null && ((SearchResult.Data) result.data).PageIndex == 0)) {
                            clearResults();
                        }

                        if (result != null) {
                            List<PPMerchantSearchResult> results = ((SearchResult.Data) result.data).Results;
                            // The insert position leaves out the extra loading row. Example: 20
                            // items plus the loading row gives a count of 21, so start is 20 and a
                            // page of 20 results fills positions 20 to 39.
                            int start = adapter.getItemCount() - (adapter.loadingMore ? 1 : 0);
                            adapter.items.addAll(results);
                            adapter.notifyItemRangeInserted(start, results.size());
                            // A full page keeps paging on. Example: with PageSize 20, a page of 20
                            // results keeps loadingMore true, while a page of 7 turns it off and
                            // the scroll listener stops asking.
                            adapter.setLoadingMore(((SearchResult.Data) result.data).Results.size() >= ((SearchResult.Data) result.data).PageSize);
                        }

                        // The empty text appears only after a successful search with no rows.
                        // After an error the list resolves empty with the text hidden.
                        showViewState(adapter.getItemCount() == 0 && throwable == null ? ViewState.EMPTY : ViewState.RESOLVED);
                    }
                });
    }

    public void clearResults() {
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        adapter.setLoadingMore(false);
        // Jumps back to the top so the next results start from the first row.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Each state sets both views, so exactly one combination of empty text and progress view is
     * visible afterwards.
     */
    public void showViewState(@ViewState int viewState) {
        switch (viewState) {
            case ViewState.EMPTY:
                emptyText.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                break;
            case ViewState.LOADING:
                emptyText.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                break;
            case ViewState.RESOLVED:
                emptyText.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onCreateView has bound the views. The adapter is created
        // only once and outlives view re-creation.
        getComponent(ActivityComponent.class).injectRecipientSearchFragment(this);

        if (adapter == null) {
            adapter = new RecipientSearchAdapter(getContext(), picasso, this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks.
        callbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, root);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Requests the next page when the first visible row is within three rows of the
                // last screenful. Example: 40 rows, 8 children and first visible 29 gives 40 - 8 =
                // 32 <= 32, so the page is bumped.
                if (adapter.loadingMore && !loading && totalItemCount - visibleItemCount <= pastVisibleItems + 3) {
                    searchMerchant.pageNumber++;
                    performSearch();
                }
            }
        });

        // On the first creation the adapter is still null and is attached in onActivityCreated;
        // when the view is rebuilt, the existing adapter and its items are reattached.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        // Stops delivery of any pending response once the fragment is destroyed.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show the location settings button if location is off.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        // Only the network location provider is checked; the GPS provider's state does not affect
        // the button.
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gps_enabled) {
            boolean wasVisible = wifiButton.getVisibility() == View.VISIBLE;

            // The slide runs only on the change from hidden to visible, so resuming again while
            // the button is already showing does not replay it. The button slides down from
            // -toolbar_height to 0 over 1000 ms.
            if (!wasVisible) {
                wifiButton.setVisibility(View.VISIBLE);

                float height = getResources().getDimension(R.dimen.toolbar_height);
                TranslateAnimation animation = new TranslateAnimation(0, 0, -height, 0);
                animation.setDuration(1000);
                wifiButton.startAnimation(animation);
            }
            return;
        }

        // Any running slide is cleared before hiding, so it does not keep running on a view that
        // is gone.
        wifiButton.clearAnimation();
        wifiButton.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public String getTrackingName() {
        return "Search merchants";
    }

    @OnClick(R.id.wifi_button)
    public void onClickWifiButton() {
        callbacks.openLocationSettings();
    }

    @Override
    public void onRecipientClick(PPMerchantSearchResult merchant, View logoImage) {
        MerchantSummary mn = MerchantSummaryMapper.fromSearchResult(merchant);
        callbacks.onMerchantSelected(mn, logoImage);
    }

    public interface Callbacks {
        void onMerchantSelected(MerchantSummary merchantSummary, View logoImage);

        void openLocationSettings();
    }

    @IntDef({ViewState.EMPTY, ViewState.LOADING, ViewState.RESOLVED})
    public @interface ViewState {
        int EMPTY = 2;
        int LOADING = 1;
        int RESOLVED = 0;
    }
}
