/*
 * Abstract scroll snapshot: attached child count, first visible position and total item count.
 */
package com.mellerex.android.pp.ui.transactions;

abstract class ScrollEvent
{
    public ScrollEvent()
    {
    }

    public abstract int getChildCount();

    public abstract int getFirstVisibleItemPosition();

    public abstract int getTotalCount();
}
