/*
 * Screen that shows the user's transactions in a swipe-to-refresh list, driven by an injected
 * presenter. Each state passed to render swaps the adapter's list through a diff, collapses any
 * expanded row, toggles the loading row, and shows the empty view or the error once loading ends.
 * scrollEvents exposes list scrolling as snapshots through the view interface.
 */
package com.mellerex.android.pp.ui.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.mvp.BasePresenterFragment;
import com.mellerex.android.pp.core.mvp.Presenter;
import com.mellerex.android.pp.data.errors.ErrorHandler;
import com.mellerex.android.pp.data.model.Transaction;
import com.mellerex.android.pp.ui.home.HomeComponent;
import com.mellerex.android.pp.ui.views.EmptyView;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class TransactionsFragment extends BasePresenterFragment implements TransactionsView
{
    @Inject public TransactionsPresenter presenter;

    @Inject public ErrorHandler errorHandler;
    @Inject public ResourceHelper resourceHelper;

    @BindView(R.id.refresh_layout) public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view) public RecyclerView recyclerView;
    @BindView(R.id.empty_view) public EmptyView emptyView;

    public Unbinder unbinder;

    public TransactionsAdapter adapter;

    @Override
    public final Presenter provideBoundPresenter()
    {
        return presenter;
    }

    @Override
    public final String getTrackingName()
    {
        return "Transactions";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_transactions, container, false);
        // The unbinder is kept so that onDestroyView can release these views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before anything below reads presenter or resourceHelper.
        getComponent(HomeComponent.class).injectTransactions(this);
        super.onActivityCreated(savedInstanceState);
        emptyView.setText(
                MarkdownFormatter.format(resourceHelper.getResourceString(AppResources.EMPTY_TRANSACTIONS_DESCRIPTION)));

        adapter = new TransactionsAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(adapter.dividerDecoration);
        // The recycler's own size does not change with its content, so adapter updates do not
        // relayout the recycler itself.
        recyclerView.setHasFixedSize(true);
        refreshLayout.setColorSchemeResources(R.color.pp_red);
        refreshLayout.setOnRefreshListener(presenter::refresh);
    }

    @Override
    public final void onDestroyView()
    {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public final void render(final TransactionsUiModel uiModel)
    {
        // The spinner shows only while page 0 is loading; later pages use the adapter's loading
        // row instead.
        refreshLayout.setRefreshing(uiModel.isLoading() && uiModel.getRequestPage() == 0);

        List<Transaction> transactions = uiModel.getTransactions();
        // Every render collapses any expanded row. The diff gets the old position, so that row is
        // rebound, while the adapter already reports that nothing is expanded.
        int expandedPosition = adapter.expandedPosition;
        adapter.expandedPosition = Integer.MIN_VALUE;
        List<Transaction> oldTransactions = adapter.transactions;
        // The adapter must hold the new list before the updates are dispatched, because the change
        // notifications make the recycler read it.
        adapter.transactions = transactions;
        DiffUtil.calculateDiff(new TransactionsAdapter.DiffCallback(oldTransactions, transactions, expandedPosition))
                .dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        // A non-null next page index means more can be loaded, so the loading row is added.
        adapter.setLoadingMore(uiModel.getPagingInfo().getNextPageIndex() != null);

        if (!uiModel.isLoading())
        {
            // Shown only when loading has ended with no transactions.
            emptyView.setVisibility(uiModel.getTransactions().size() == 0 ? View.VISIBLE : View.GONE);
            if (uiModel.getError() != null)
            {
                errorHandler.handleError(uiModel.getError());
            }
        }
    }

    @Override
    public final Observable<ScrollEvent> scrollEvents()
    {
        // Read once per call, so the recycler must already be bound and must use a
        // LinearLayoutManager, or the cast fails.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        return RxRecyclerView.scrollEvents(recyclerView)
                .map(event -> new AutoValue_ScrollEvent(layoutManager.getChildCount(),
                        layoutManager.getItemCount(), layoutManager.findFirstVisibleItemPosition()));
    }


}
