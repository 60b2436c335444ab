package com.mellerex.android.pp.ui.transactions;

import android.view.View;

/**
 * Toggles which row is expanded, so at most one row is expanded at any time.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final TransactionsAdapter adapter;
    public final TransactionsAdapter.ViewHolder holder;

    public ItemClickListener(TransactionsAdapter adapter, TransactionsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking the expanded row collapses it. Clicking another row moves the expansion there,
        // and the old row is also refreshed.
        int pos = holder.getAdapterPosition();
        int currentlyExpandedPos = adapter.expandedPosition;

        // Check for an expanded view, collapse if you find one (Integer.MIN_VALUE marks none expanded)
        adapter.expandedPosition = (pos == currentlyExpandedPos) ? Integer.MIN_VALUE : pos;
        if (currentlyExpandedPos != Integer.MIN_VALUE) {
            // Notify the adapter that that item has changed so it can reset
            adapter.notifyItemChanged(currentlyExpandedPos);
        }
        // set the current position to "expanded"
        adapter.notifyItemChanged(pos);
    }
}
