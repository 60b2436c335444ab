/*
 * Shows the user's favourite merchants in a list and keeps that list in step with the app model.
 * onResume registers the fragment as a model listener and either enqueues a fetch or rebuilds the
 * list from the cached favourites. Model events then toggle the loading view, stop the refresh
 * spinner, show error dialogs or rebuild the adapter. Swiping rows away removes them from the
 * adapter, starts one background job per merchant, and keeps a backup that is put back if a job
 * reports failure. Views and injected fields are ready only after onActivityCreated, and
 * refreshFavourites checks this through isFavouritesLoaded.
 */
package com.mellerex.android.pp.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPBaseResult;
import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.mellerex.android.pp.server.PPServerJobUtil;
import com.mellerex.android.pp.server.job.PPFetchAllFavouritesJob;
import com.mellerex.android.pp.server.job.PPSetFavouriteJob;
import com.mellerex.android.pp.ui.PPMoreLinkDialogConfigurator;
import com.mellerex.android.pp.ui.PPSwipeDismissListVIewTouchListener;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.bills.model.MerchantSummaryMapper;
import com.mellerex.android.pp.ui.home.landing.HomeNavigator;
import com.mellerex.android.pp.ui.tracked.PPTrackedListFragment;
import com.mellerex.android.pp.ui.views.EmptyView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.LogoSizeUtil;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.PPApiUnavailableUtils;
import com.mellerex.android.pp.utils.ResourceHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.background.JSABackgroundJobIntentService;
import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;
import nz.co.meldavia.android.model.JSAModel;
import nz.co.meldavia.android.util.JSAArrayUtil;
import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;
import nz.co.meldavia.android.widget.dialog.JSATextDialog;

/**
 * Receives model events from onResume until onDestroyView. The annotated handlers below each take
 * one named event; the plain onEvent does nothing.
 */
public class PPFavouritesFragment extends PPTrackedListFragment implements JSAOnEventListener<JSAPropertyChangeEvent> {

    /*********************** Instance fields ***********************/

    public FragmentListener fragmentListener;
    /**
     * Progress view shown in place of the list while favourites load; showLoadingState swaps the
     * two.
     */
    public FrameLayout loadingContainer;
    public EmptyView emptyView;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Replaced by each refreshFavourites call and null until the first one. The swipe and
     * set-failure handlers work on whichever adapter is current.
     */
    public PPFavouriteListAdapter favouriteListAdapter;
    /**
     * Merchants removed by the most recent swipe dismissal. It is cleared at the start of each
     * dismissal, so only that batch is restored on setFavouriteFailed.
     */
    public ArrayList<PPMerchantSearchResult> favouritesBackup;

    /**
     * Set at the end of onActivityCreated, once views, listeners and injection are in place;
     * refreshFavourites does nothing before then.
     */
    public boolean isFavouritesLoaded;

    /**
     * Filled by HomeComponent.injectFavourites in onActivityCreated and null before that call,
     * like homeNavigator below.
     */
    @Inject public ResourceHelper resourceHelper;
    @Inject public HomeNavigator homeNavigator;

    /*********************** Lifecycle methods ***********************/

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain android.R.id.list, android.R.id.empty, progress_container and
        // swipe_refresh, which onActivityCreated looks up.
        return inflater.inflate(R.layout.fragment_favourites, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //Keep this fragment instance across configuration changes
        super.setRetainInstance(true);
        // Injection runs before the empty view is filled below, because that step reads
        // resourceHelper.
        findComponent(HomeComponent.class).injectFavourites(this);
        favouritesBackup = new ArrayList<>();

        // fragmentListener stays null when the host activity does not implement FragmentListener;
        // list item clicks go through it.
        if (getActivity() instanceof FragmentListener) {
            fragmentListener = (FragmentListener)getActivity();
        }

        // All views are looked up here rather than in onCreateView, so the handlers below that
        // touch them are safe to use only after this method.
        listView = (ListView) this.getView().findViewById(android.R.id.list);

        emptyView = (EmptyView) this.getView().findViewById(android.R.id.empty);
        loadingContainer = (FrameLayout)this.getView().findViewById(R.id.progress_container);
        swipeRefreshLayout = (SwipeRefreshLayout) this.getView().findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeResources(R.color.progress_bar_blue, R.color.palette_blue, R.color.progress_bar_red, R.color.palette_blue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // A pull only enqueues a fetch. The spinner stops in refreshFavourites once a
                // favouriteListUpdated event arrives, or when the fetch fails.
                PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(PPApplication.getContext());
            }
        });

        // The empty-state text and button label come from ResourceHelper strings run through
        // MarkdownFormatter. The button opens search through FavouritesClickListener.
        emptyView.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_FAVORITES_DESCRIPTION)).toString());
        emptyView.setButtonVisible(true);
        emptyView.setButtonText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_FAVORITES_BUTTON)));
        emptyView.setButtonOnClick(new FavouritesClickListener(this));

        // Swipe dismissal hands over positions in descending order, so removing them one by one
        // keeps the lower positions valid. For [5, 2], row 5 goes first and row 2 is still at
        // index 2.
        PPSwipeDismissListVIewTouchListener touchListener = new PPSwipeDismissListVIewTouchListener(listView, new PPSwipeDismissListVIewTouchListener.DismissCallbacks() {

            @Override
            public final void onDismiss(int[] reverseSortedPositions) {


                //Back up the removed items in case of failure
                favouritesBackup.clear();
                // Each merchant is read before its removal, backed up, and sent to a set-favourite
                // job with its id and FALSE, then removed from the adapter.
                for (int position : reverseSortedPositions) {
                    PPMerchantSearchResult data = (PPMerchantSearchResult) favouriteListAdapter.getItem(position);
                    favouritesBackup.add(data);
                    JSABackgroundJobIntentService.startJob(PPApplication.getContext(),
                            PPServerJobUtil.SetFavouriteIntentService.class,
                            PPSetFavouriteJob.createBundle(data.id(), Boolean.FALSE));
                    favouriteListAdapter.remove(data);
                }
                // A single notify after the loop redraws the list once for the whole batch.
                favouriteListAdapter.notifyDataSetChanged();

            }

            @Override
            public final void onSwipeStarted() {

            }
        });
        // The same touch listener also supplies the scroll listener attached next to it.
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.createScrollListener());


        isFavouritesLoaded = true;
    }

    @Override
    public final void onDestroyView() {
        // Stops model events once the views are gone, because the handlers touch the list, loader
        // and swipeRefreshLayout.
        PPApplication.getAppModel().removeListener(this);

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This registration pairs with the removal in onDestroyView.
        PPApplication.getAppModel().addListener(this);
        // A fetch is enqueued only when nothing is cached and the remember-login flag is set. For
        // example, with the cache null, the flag true and no fetch running, it enqueues a fetch
        // and shows the loader. If a fetch is already running, nothing happens here and the
        // fetchingFavourites event drives the loader.
        if (PPApplication.getAppModel().getRecentFavourites() == null  && PPApplication.getAppModel().getRememberLoginFlag()) {
            if(!PPApplication.getAppModel().isFetchingFavourites()) {
                PPServerJobUtil.GetFavouritesIntentService.enqueueFavouritesFetch(PPApplication.getContext());
                showLoadingState(true);
            }
        } else {
            // Otherwise the list is rebuilt straight from the cached favourites.
            refreshFavourites();
        }
    }

    /*********************** Custom methods ***********************/

    /* State management */
    public final void refreshFavourites() {
        // Both checks drop calls that arrive while detached or before onActivityCreated has bound
        // the views.
        if (isAdded() && isFavouritesLoaded) {
            List<PPMerchantSearchResult> favourites = PPApplication.getAppModel().getRecentFavourites();
            // A new adapter over the model's current list replaces the old one on every call.
            favouriteListAdapter = new PPFavouriteListAdapter(getActivity(), favourites);
            getListView().setAdapter(favouriteListAdapter);
            getListView().setFastScrollEnabled(true);

            // Ends both the full-screen loader and the pull-to-refresh spinner, whichever one
            // started the load.
            showLoadingState(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * True shows the progress container and hides the list; false does the reverse. INVISIBLE
     * rather than GONE keeps the hidden view's layout space. The Boolean is unboxed, so null
     * throws a NullPointerException.
     */
    public final void showLoadingState(final Boolean flag) {
        if (flag) {
            listView.setVisibility(View.INVISIBLE);
            loadingContainer.setVisibility(View.VISIBLE);
        }
        else {
            listView.setVisibility(View.VISIBLE);
            loadingContainer.setVisibility(View.INVISIBLE);
        }
    }

    /* Adapter Classes, ViewWrapper and assignment methods */
    public static class PPFavouriteListAdapter extends JSACustomArrayAdapter {

        /********************** Constructors ************************/

        public PPFavouriteListAdapter(Context context, List<PPMerchantSearchResult> favourites) {
            // RowWrapper.class tells the adapter which wrapper to build for row_favourite rows;
            // bindRow casts each row back to that type.
            super(RowWrapper.class, context, R.layout.row_favourite, favourites);
        }

        /*********************** JSACustomArrayAdapter implementation ***********************/

        @Override
        public final void bindRow(JSACustomRowWrapper row, Object object) {

            // Rows are reused by the list, so every view is set on each bind; leaving one
            // untouched would show the previous merchant's value.
            RowWrapper viewWrapper = (RowWrapper)row;
            PPMerchantSearchResult merchant = (PPMerchantSearchResult) object;
            // A null name or subheading clears that text view.
            if (merchant.name() != null) {
                viewWrapper.mNameTextView.setText(merchant.name());
            } else {
                viewWrapper.mNameTextView.setText(null);
            }
            if (merchant.subHeading() != null) {
                viewWrapper.mSubHeadingTextView.setText(merchant.subHeading());
            } else {
                viewWrapper.mSubHeadingTextView.setText(null);
            }

            // When logos exist, the largest one's href is loaded. When none exist, any pending
            // Picasso load for this reused image view is cancelled so it cannot fill in a stale
            // logo, and the image is cleared.
            if (!JSAArrayUtil.isEmpty(merchant.logos())) {
                Picasso.with(PPApplication.getContext()).load(LogoSizeUtil.getLargestHref(merchant.logos())).into(viewWrapper.mFavouriteImageView,null);
            } else {
                Picasso.with(PPApplication.getContext()).cancelRequest(viewWrapper.mFavouriteImageView);
                viewWrapper.mFavouriteImageView.setImageDrawable(null);
            }
            // The star is set visible on every bind, whatever the merchant.
            viewWrapper.mFavouriteStarImageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Holds the four views of one row_favourite row, looked up once when the row is created so
     * bindRow does not search again.
     */
    public static class RowWrapper extends JSACustomRowWrapper {
        /*********************** Instance Fields ***********************/
        private final TextView mNameTextView;
        private final TextView mSubHeadingTextView;
        private final ImageView mFavouriteImageView;
        private final ImageView mFavouriteStarImageView;

        /********************** Constructors ************************/

        public RowWrapper(Context context, View row) {
            super(context, row);
            mNameTextView = (TextView) mRow.findViewById(R.id.result_name);
            mSubHeadingTextView = (TextView) mRow.findViewById(R.id.result_sub_heading);
            mFavouriteImageView = (ImageView) mRow.findViewById(R.id.result_logo);

            mFavouriteStarImageView = (ImageView) mRow.findViewById(R.id.favorite);

        }

    }

    /* Model event listeners */

    @Override
    public void onEvent(final JSAPropertyChangeEvent evt) {
    }

    /**
     * The event value is a Boolean: true shows the loader and hides the list, false the reverse.
     */
    @JSAModel.EventMethod("fetchingFavourites")
    public void onEventFetchingFavourites(final JSAPropertyChangeEvent event) {
        showLoadingState((Boolean)event.value);
    }

    /**
     * The value is the failed fetch's FavouritesResult. The pull-to-refresh spinner stops before
     * the result's status code picks the dialog.
     */
    @JSAModel.EventMethod("fetchingFavouritesFailed")
    public void onEventFetchingFavouritesFailed(final JSAPropertyChangeEvent evt) {
        PPFetchAllFavouritesJob.FavouritesResult result = (PPFetchAllFavouritesJob.FavouritesResult)evt.value;
        swipeRefreshLayout.setRefreshing(false);
        showErrorDialog(result);
    }

    /**
     * Rebuilds the list from the model whenever the favourites change; this is also what ends a
     * successful pull-to-refresh.
     */
    @JSAModel.EventMethod("favouriteListUpdated")
    public void onEventUpdateFavourites(final JSAPropertyChangeEvent evt) {
        refreshFavourites();
    }

    /**
     * Shows the error, then puts the last dismissed batch back into the current adapter using
     * addAll rather than at the rows' old positions.
     */
    @JSAModel.EventMethod("setFavouriteFailed")
    public void onEventSetFavouriteFailed(final JSAPropertyChangeEvent evt) {
        PPSetFavouriteJob.PPSetFavouriteResult result = (PPSetFavouriteJob.PPSetFavouriteResult)evt.value;
        showErrorDialog(result);
        favouriteListAdapter.addAll(favouritesBackup);
        favouriteListAdapter.notifyDataSetChanged();

    }

    /* List item listener */
    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The clicked search result becomes a MerchantSummary and goes to the host through
        // fragmentListener, together with the row's logo view.
        PPMerchantSearchResult merchantSearchResult = (PPMerchantSearchResult) l.getItemAtPosition(position);
        MerchantSummary merchantSummary = MerchantSummaryMapper.fromSearchResult(merchantSearchResult);
        View sharedView = v.findViewById(R.id.result_logo);
        fragmentListener.onMerchantClicked(merchantSummary, sharedView);
    }

    /**
     * Chooses a dialog by status code. Codes 4 and 5 show nothing. Code 6 builds a title, message
     * and more-info link from PPApiUnavailableUtils.fromResult. Any other code shows the generic
     * sorry message.
     */
    public final void showErrorDialog(final PPBaseResult result) {
        switch (result.getStatusCode()) {

            case 4:
            case 5:
                break;

            case 6:
                PPApiUnavailableUtils.PPApiUnavailableMessage prompt = PPApiUnavailableUtils.fromResult(result);
                PPMoreLinkDialogConfigurator moreInfoConfigurator = new PPMoreLinkDialogConfigurator(prompt.linkTitle, prompt.link);
                JSATextDialog.DialogFragment moreInfoDialog = JSATextDialog.DialogFragment.newInstance(prompt.title, prompt.message, moreInfoConfigurator);
                moreInfoDialog.showWithoutCallback(getActivity());
                break;

            default:

                final String title = getString(R.string.sorry);
                final String message = getString(R.string.something_went_wrong);
                JSATextDialog.DialogFragment.newInstance(title, message, null).showWithoutCallback(getActivity());
                break;
        }
    }


    /* Interface to implement in the hosting activity to respond to event */
    public interface FragmentListener {
        /**
         * Implemented by the host activity; onActivityCreated picks it up only when getActivity()
         * is an instance.
         */
        void onMerchantClicked(MerchantSummary merchantSummary, View sharedView);
    }

    /**
     * Fixed name returned for tracking this screen.
     */
    @Override
    public final String getTrackingName() {
        return "Favourite merchants";
    }
}
