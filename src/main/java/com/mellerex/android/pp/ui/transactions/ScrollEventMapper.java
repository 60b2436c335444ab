/*
 * Turns each RecyclerView scroll event into a ScrollEvent snapshot of the list's position. The
 * values are read from the fragment's recycler and the layout manager when the event arrives, not
 * from the event itself.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;

import rx.functions.Func1;

public final class ScrollEventMapper implements Func1 {
    public final TransactionsFragment fragment;
    public final LinearLayoutManager layoutManager;

    public ScrollEventMapper(TransactionsFragment fragment, LinearLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public Object call(Object o) {
        // The cast only checks the type; none of the event's own fields are read.
        RecyclerViewScrollEvent event = (RecyclerViewScrollEvent) o;
        TransactionsFragment fragment = this.fragment;
        LinearLayoutManager layoutManager = this.layoutManager;
        return new AutoValue_ScrollEvent(
                fragment.recyclerView.getChildCount(),
                layoutManager.getItemCount(),
                layoutManager.findFirstVisibleItemPosition());
    }
}
