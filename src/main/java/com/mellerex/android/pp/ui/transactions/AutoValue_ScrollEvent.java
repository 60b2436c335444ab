/*
 * Immutable snapshot of a list's scroll state: the attached child count, the total item count and
 * the first visible position. It is compared and hashed field by field.
 */
package com.mellerex.android.pp.ui.transactions;

final class AutoValue_ScrollEvent extends ScrollEvent
{

    public final int childCount;
    public final int totalCount;
    public final int firstVisibleItemPosition;

    public AutoValue_ScrollEvent(int childCount, int totalCount, int firstVisibleItemPosition)
    {
        this.childCount = childCount;
        this.totalCount = totalCount;
        this.firstVisibleItemPosition = firstVisibleItemPosition;
    }

    @Override
    public final int getChildCount()
    {
        return childCount;
    }

    @Override
    public final int getFirstVisibleItemPosition()
    {
        return firstVisibleItemPosition;
    }

    @Override
    public final int getTotalCount()
    {
        return totalCount;
    }

    @Override
    public final String toString()
    {
        return "ScrollEvent{"
                + "childCount=" + childCount + ", "
                + "totalCount=" + totalCount + ", "
                + "firstVisibleItemPosition=" + firstVisibleItemPosition
                + "}";
    }

    /**
     * Matches any ScrollEvent whose three getters return the same ints, whatever its concrete
     * class.
     */
    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof ScrollEvent)
        {
            ScrollEvent that = (ScrollEvent) o;
            return (this.childCount == that.getChildCount())
                    && (this.totalCount == that.getTotalCount())
                    && (this.firstVisibleItemPosition == that.getFirstVisibleItemPosition());
        }
        return false;
    }

    /**
     * Each raw int field is xored in after a multiply by 1000003, and overflow wraps. Each field
     * goes through a different number of multiplies, so swapping the child and total counts
     * changes the hash.
     */
    @Override
    public final int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.childCount;
        h$ *= 1000003;
        h$ ^= this.totalCount;
        h$ *= 1000003;
        h$ ^= this.firstVisibleItemPosition;
        return h$;
    }

}
