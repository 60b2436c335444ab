package com.mellerex.android.pp.ui.transactions;

import androidx.recyclerview.widget.DiffUtil;

import com.mellerex.android.pp.data.model.Transaction;

import java.util.List;

/**
 * Diff callback over transactions. expandedPosition is the value captured before the adapter reset
 * it.
 */
class TransactionsAdapter$1 extends DiffUtil.Callback
{
  public final List oldList;
  public final List newList;
  public final int expandedPosition;

  public TransactionsAdapter$1(List oldList, List newList, int expandedPosition)
  {
    this.oldList = oldList;
    this.newList = newList;
    this.expandedPosition = expandedPosition;
  }

  // The first, last and expanded rows are laid out by position, so they are always rebound
  @Override
  public boolean areContentsTheSame(int oldPosition, int newPosition)
  {
    return !this.areItemsTheSame(oldPosition, newPosition)?false:oldPosition != 0 && oldPosition != this.oldList.size() - 1 && oldPosition != this.expandedPosition;
  }

  @Override
  public boolean areItemsTheSame(int oldPosition, int newPosition)
  {
    // Equality covers the whole transaction, so any changed field makes the pair different items
    // rather than one changed item.
    return ((Transaction)this.oldList.get(oldPosition)).equals(this.newList.get(newPosition));
  }

  @Override
  public int getNewListSize()
  {
    return this.newList.size();
  }

  @Override
  public int getOldListSize()
  {
    return this.oldList.size();
  }
}
