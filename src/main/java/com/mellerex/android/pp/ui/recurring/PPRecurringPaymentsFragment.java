/*
 * Shows the user's recurring payments in a swipeable list, or an empty view with an add prompt,
 * and acts as the screen for PPRecurringPaymentsViewModel. onCreateView inflates and binds the
 * views. onActivityCreated injects the view model, registers this fragment as its listener, builds
 * the adapter over viewModel.payments and wires the click, refresh, swipe and add handlers.
 * onStart then sets the LOADING state, which starts a fetch. The view model reports back through
 * the ViewModelListener methods here, which update the list, spinner and empty view. Navigation
 * requests are forwarded to the hosting activity through FragmentListener, and swipe removals edit
 * viewModel.payments directly.
 */
package com.mellerex.android.pp.ui.recurring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.data.errors.PresentingErrorHandler;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.eo.model.PPRecurringPayment;
import com.mellerex.android.pp.ui.PPSwipeDismissListVIewTouchListener;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;
import com.mellerex.android.pp.ui.bills.model.MerchantSummaryMapper;
import com.mellerex.android.pp.ui.tracked.PPTrackedFragment;
import com.mellerex.android.pp.ui.views.EmptyView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAPropertyChangeEvent;

/**
 * Fragment to show recurring payments
 */
public class PPRecurringPaymentsFragment extends PPTrackedFragment implements JSAOnEventListener<JSAPropertyChangeEvent>,
        PPRecurringPaymentsViewModel.ViewModelListener {
    /**
     * The hosting activity, cast in onActivityCreated. That cast throws ClassCastException if the
     * activity does not implement FragmentListener, and the field is null until then.
     */
    public FragmentListener fragmentListener;

    /**
     * Injected in onActivityCreated, so it cannot be used in onCreate or onCreateView.
     */
    @Inject
    public PPRecurringPaymentsViewModel viewModel;
    @Inject
    public ResourceHelper resourceHelper;

    /**
     * Default tint for the empty view's button, also used when a preferred merchant supplies no
     * theme colour of its own.
     */
    public ThemeColor themeColor;


    @BindView(R.id.root_layout)
    public View mRootLayout;
    @BindView(R.id.activity_recurring_list_view)
    public ListView mListView;
    @BindView(R.id.activity_recurring_swiperefresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_recurring_empty_layout)
    public EmptyView mEmptyView;
    @BindView(R.id.activity_recurring_add_button)
    public Button mAddButton;

    public PPRecurringPaymentsAdapter adapter;
    /**
     * Position i is looked up in viewModel.payments rather than in the adapter, so the two must
     * list payments in the same order. The token then goes through viewModel.listener, which is
     * this fragment, to the host.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            String token = viewModel.payments.get(i).Token;
            viewModel.listener.openPayment(token);
        }
    };
    /**
     * Pull-to-refresh empties the visible list and fetches again.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshPayments();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View controllerView = inflater.inflate(R.layout.fragment_recurring_payments, container, false);

        // Fills every @BindView field, and throws if the layout lacks one of the required ids.
        ButterKnife.bind(this, controllerView);
        return controllerView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run before anything below reads viewModel or resourceHelper.
        getComponent(ActivityComponent.class).injectRecurringPaymentsFragment(this);

        fragmentListener = (FragmentListener) getActivity();

        // Must be set before any setState call, because each state other than UNINITIALIZED calls
        // the listener; onStart's LOADING state relies on this.
        viewModel.listener = this;

        adapter = new PPRecurringPaymentsAdapter(getActivity(), viewModel.payments);
        // Makes clear() and addAll() in showPayments redraw the list at once.
        adapter.setNotifyOnChange(true);
        mListView.setAdapter(adapter);
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(itemClickListener);

        // Refresh Listeners
        mSwipeRefreshLayout.setColorSchemeResources(R.color.progress_bar_blue, R.color.palette_blue, R.color.progress_bar_red, R.color.palette_blue);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        // The same touch listener also supplies the list's scroll listener, so swipe handling and
        // scrolling are tied to one object.
        PPSwipeDismissListVIewTouchListener touchListener = new PPSwipeDismissListVIewTouchListener(mListView, dismissCallbacks);
        mListView.setOnTouchListener(touchListener);
        mListView.setOnScrollListener(touchListener.createScrollListener());

        // The add button and the empty view's button share one handler, which picks the
        // preferred-merchant or the generic add path from viewModel.state.
        mAddButton.setOnClickListener(addClickListener);
        mEmptyView.setButtonOnClick(addClickListener);
        // Initial empty-view text; showPreferredMerchantAdd later replaces it with
        // merchant-specific text.
        mEmptyView.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_RECURRING_DESCRIPTION)).toString());
    }

    public PPSwipeDismissListVIewTouchListener.DismissCallbacks dismissCallbacks = new PPSwipeDismissListVIewTouchListener.DismissCallbacks() {
        @Override
        public void onSwipeStarted() {
        }

        @Override
        public void onDismiss(int[] reverseSortedPositions) {
            // Remove the swiped payment locally, remembering it and its position so the removal can be undone
            PPRecurringPayment payment = viewModel.payment = (PPRecurringPayment) adapter.getItem(reverseSortedPositions[0]);
            viewModel.selectedIndex = viewModel.payments.indexOf(payment);
            viewModel.payments.remove(viewModel.payment);
            viewModel.listener.showPayments(viewModel.payments);
            viewModel.listener.closeScreen();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its view model across configuration changes. onActivityCreated
        // still runs again and re-wires the listener and adapter.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        themeColor = ThemeColor.fromColorResource(getContext(), R.color.bank_theme_color);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recurring_list, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu's add item goes straight to the host, so unlike addClickListener it never takes
        // the preferred-merchant path.
        if (item.getItemId() == R.id.menu_item_add) {
            fragmentListener.openAddPayment();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Every start begins a fresh fetch, which shows the spinner and runs a new task.
        viewModel.setState(PPRecurringPaymentsViewModel.State.LOADING_RECURRING_PAYMENTS);
    }

    @Override
    public void onStop() {
        super.onStop();

       // Stops running tasks and the merchant subscription so they do not update a stopped screen.
       // Cancelled AsyncTasks do not reach onPostExecute.
       viewModel.cancelRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeated on destroy. cancelRequests only cancels tasks still running, and a second
        // unsubscribe does nothing, so calling it twice is harmless.
        viewModel.cancelRequests();
    }

    @Override
    public String getTrackingName() {
        return "Recurring payments list";
    }

    @Override
    public void onEvent(JSAPropertyChangeEvent jsaPropertyChangeEvent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    /**
     * These navigation callbacks from the view model are all passed on unchanged to the host
     * activity.
     */
    @Override
    public void openAddPayment() {
        fragmentListener.openAddPayment();
    }

    @Override
    public void openPayment(String token) {
        fragmentListener.openPayment(token);
    }

    @Override
    public void closeScreen() {
        fragmentListener.closeScreen();
    }

    @Override
    public void addPaymentForMerchant(MerchantSummary merchant) {
        fragmentListener.addPaymentForMerchant(merchant);
    }

    @Override
    public void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Processing a user action uses the same swipe spinner as refreshing, so the two look
     * identical.
     */
    @Override
    public void showProcessing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showPayments(List<PPRecurringPayment> payments) {
        // Replaces the adapter's rows, then resizes the list so the add button stays visible below
        // it.
        adapter.clear();
        adapter.addAll(payments);
        updateListHeight();
    }

    @Override
    public PresentingErrorHandler.ErrorMessagePresenter getErrorPresenter() {
        // The view model asks for this when it creates each task, so the host must already be
        // attached.
        return fragmentListener.getErrorPresenter();
    }

    @Override
    public void showNoMerchantAdd() {
        hideAllContent();
        // The generic prompt uses the fragment's own theme colour.
        mEmptyView.setButtonText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_RECURRING_BUTTON)).toString());
        mEmptyView.setButtonBackgroundTint(themeColor.getColorStateList());
    }

    @Override
    public void showPreferredMerchantAdd() {
        hideAllContent();
        // handlePreferredMerchant sets this field just before moving to the state that calls here,
        // so it is non-null.
        PreferredMerchantData preferredMerchant = viewModel.preferredMerchant;
        String logoUrl = preferredMerchant.largestLogoUrl();
        // Without a logo URL the empty view keeps whatever image it already shows.
        if (logoUrl != null) {
            mEmptyView.setImageUrl(logoUrl);
        }
        // Fills the template placeholders. The noun is lowercased with Locale.US so the result
        // does not change with the device locale; for example, "Payment" becomes "payment".
        mEmptyView.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_RECURRING_PREFERRED_DESCRIPTION)
                .replace("$Merchant.PaymentLabel.Noun$", preferredMerchant.paymentNoun().toLowerCase(Locale.US))
                .replace("$Merchant.Name$", preferredMerchant.heading())));
        ThemeColor preferredMerchantThemeColor = preferredMerchant.themeColor();
        if (preferredMerchantThemeColor == null) {
            preferredMerchantThemeColor = this.themeColor;
        }
        mEmptyView.setButtonBackgroundTint(preferredMerchantThemeColor.getColorStateList());
        mEmptyView.setButtonText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_RECURRING_PREFERRED_BUTTON).replace("$Merchant.PaymentLabel.Noun$", preferredMerchant.paymentNoun().toLowerCase(Locale.US))).toString());
    }

    @Override
    public void showAddMessage() {
        // List state: the add button is shown under the list, the empty view is hidden, and the
        // spinner stops.
        mAddButton.setText(MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_RECURRING_BUTTON)));
        mAddButton.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Switches to the empty view: it shows that view, hides the add button, stops the spinner and
     * empties the list, which collapses it to full height.
     */
    public void hideAllContent() {
        mEmptyView.setVisibility(View.VISIBLE);
        mAddButton.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.clear();
        updateListHeight();
    }

    public void refreshPayments() {
        // The visible rows are cleared only if a list was loaded before; the fetch starts either
        // way.
        if (viewModel.payments != null) {
            viewModel.listener.showPayments(Collections.<PPRecurringPayment>emptyList());
        }
        viewModel.setState(PPRecurringPaymentsViewModel.State.LOADING_RECURRING_PAYMENTS);
    }

    /**
     * Sizes the refresh layout, and the list inside it, to fit its rows, capped so the add
     * button's height and margins still fit in the root. For example, 3 rows of 100px with a 2px
     * divider give 306. With a root of 1000, margins of 16 and 16 and a minimum height of 96, the
     * cap is 872, so the height is 306. An empty list uses MATCH_PARENT.
     */
    public void updateListHeight() {
        int height;
        int numItems = adapter.getCount();

        if (numItems == 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // Measure the first row to estimate the height of every row
            int listItemHeight = 0;
            if (adapter.getCount() != 0) {
                // Only the first row is measured, and its height is used for every row. measure(0,
                // 0) passes UNSPECIFIED for both sizes, so the row reports its natural height.
                View listItem = adapter.getView(0, null, mListView);
                listItem.measure(0, 0);
                listItemHeight = listItem.getMeasuredHeight();
            }
            int listHeight = numItems * (listItemHeight + mListView.getDividerHeight());
            // The cast requires the add button's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) mAddButton.getLayoutParams();
            height = Math.min(listHeight, mRootLayout.getHeight() - (buttonLayoutParams.bottomMargin + buttonLayoutParams.topMargin + mAddButton.getMinHeight()));
        }

        final ViewGroup.LayoutParams params = mSwipeRefreshLayout.getLayoutParams();
        params.height = height;
        mSwipeRefreshLayout.setLayoutParams(params);
        // getView() is non-null only while the fragment's view exists.
        getView().requestLayout();
    }

    public View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The preferred-merchant path converts viewModel.preferredMerchant into a
            // MerchantSummary; every other state opens the generic add screen.
            if (viewModel.state == PPRecurringPaymentsViewModel.State.ADD_RECURRING_PREFERRED_MERCHANT) {
                viewModel.listener.addPaymentForMerchant(MerchantSummaryMapper.fromPreferredMerchant(viewModel.preferredMerchant));
            } else {
                viewModel.listener.openAddPayment();
            }
        }
    };


    /**
     * The interface the hosting activity must implement; onActivityCreated casts the activity to
     * it.
     */
    public interface FragmentListener {
        void openAddPayment();

        void addPaymentForMerchant(MerchantSummary merchant);

        void openPayment(String token);

        void closeScreen();

        PresentingErrorHandler.ErrorMessagePresenter getErrorPresenter();
    }
}
