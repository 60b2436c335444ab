// Stand-in for RxBinding's RecyclerViewScrollEvent (com.jakewharton.rxbinding.support.v7.widget),
// rebuilt for the androidx RecyclerView: the served artifact only takes the old support class. Not
// the library: one scroll of a RecyclerView, by dx and dy pixels.
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollEvent {
    private final RecyclerView view;
    private final int dx;
    private final int dy;

    private RecyclerViewScrollEvent(RecyclerView view, int dx, int dy) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
    }

    public static RecyclerViewScrollEvent create(RecyclerView view, int dx, int dy) {
        return new RecyclerViewScrollEvent(view, dx, dy);
    }

    public RecyclerView view() {
        return view;
    }

    public int dx() {
        return dx;
    }

    public int dy() {
        return dy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RecyclerViewScrollEvent)) return false;
        RecyclerViewScrollEvent other = (RecyclerViewScrollEvent) o;
        return other.view == view && other.dx == dx && other.dy == dy;
    }

    @Override
    public int hashCode() {
        return (System.identityHashCode(view) * 31 + dx) * 31 + dy;
    }

    @Override
    public String toString() {
        return "RecyclerViewScrollEvent{view=" + view + ", dx=" + dx + ", dy=" + dy + "}";
    }
}
