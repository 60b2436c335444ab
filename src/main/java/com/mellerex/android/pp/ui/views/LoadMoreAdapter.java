/*
 * Base RecyclerView adapter that adds one loading row at the end of the list while loadingMore is
 * set. getItemCount is @CallSuper and returns 1 while loading and 0 otherwise, so a subclass count
 * built on it includes the row. getItemViewType marks only the last position as the loading row,
 * and onCreateViewHolder and onBindViewHolder route on that type to the subclass's
 * createItemViewHolder and bindItemViewHolder. setLoadingMore toggles the row and refreshes the
 * whole list.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.mellerex.android.pp.R;

public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final int VIEW_TYPE_EMPTY = 1;
  public final LayoutInflater inflater;
  @LayoutRes
  public final int layoutResId;
  public boolean loadingMore;

  public LoadMoreAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    layoutResId = R.layout.item_load_more;
    loadingMore = false;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
    // The loading row has nothing to bind. Every other holder is cast to VH unchecked, so
    // createItemViewHolder has to return VH instances.
    if (getItemViewType(pos) != VIEW_TYPE_EMPTY) {
      //noinspection unchecked
      bindItemViewHolder((VH) holder, pos);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    // Type 1 gets a plain holder around the inflated item_load_more layout.
    if (viewType == VIEW_TYPE_EMPTY) {
      View view = inflater.inflate(layoutResId, parent, false);
      holder = new EmptyViewHolder(view);
    } else {
      holder = createItemViewHolder(parent);
    }
    return holder;
  }

  public final void setLoadingMore(boolean loadingMore) {
    // notifyDataSetChanged() runs only on an actual change.
    if (loadingMore != this.loadingMore) {
      this.loadingMore = loadingMore;
      notifyDataSetChanged();
    }
  }

  @Override
  @CallSuper
  public int getItemCount() {
    return loadingMore ? 1 : 0;
  }

  @Override
  public final int getItemViewType(int position) {
    // With 5 items while loading, getItemCount() is 6 and position 5 is the loading row. Every
    // other position is type 0.
    if (loadingMore && position == getItemCount() - 1) {
      return VIEW_TYPE_EMPTY;
    }
    return 0;
  }

  /**
   * Called for every view type other than the loading row, which here means only type 0.
   */
  public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

  /**
   * Receives the adapter position unchanged; item positions come before the loading row, so they
   * match the subclass's own indexes.
   */
  public abstract void bindItemViewHolder(VH holder, int position);

  public static class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }
}
