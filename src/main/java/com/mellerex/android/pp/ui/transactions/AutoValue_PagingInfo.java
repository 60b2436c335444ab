/*
 * Immutable value holding the current and next page indices, either of which may be null. Equality
 * and hashing are by value.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.annotation.Nullable;

final class AutoValue_PagingInfo extends PagingInfo
{

    public final Integer pageIndex;
    public final Integer nextPageIndex;

    public AutoValue_PagingInfo(@Nullable Integer pageIndex, @Nullable Integer nextPageIndex)
    {
        this.pageIndex = pageIndex;
        this.nextPageIndex = nextPageIndex;
    }

    @Nullable
    @Override
    public final Integer getPageIndex()
    {
        return pageIndex;
    }

    @Nullable
    @Override
    public final Integer getNextPageIndex()
    {
        return nextPageIndex;
    }

    @Override
    public final String toString()
    {
        return "PagingInfo{"
                + "pageIndex=" + pageIndex + ", "
                + "nextPageIndex=" + nextPageIndex
                + "}";
    }

    /**
     * Accepts any PagingInfo and compares it through its getters, so it equals other
     * implementations holding the same indices; a null index matches only null.
     */
    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof PagingInfo)
        {
            PagingInfo that = (PagingInfo) o;
            return ((this.pageIndex == null) ? (that.getPageIndex() == null) : this.pageIndex.equals(that.getPageIndex()))
                    && ((this.nextPageIndex == null) ? (that.getNextPageIndex() == null) : this.nextPageIndex.equals(that.getNextPageIndex()));
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and xors in each field's hash, with null counting as 0. With both
     * indices null, the result is 1000003 squared wrapped to an int, which is -721379959.
     */
    @Override
    public final int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (pageIndex == null) ? 0 : pageIndex.hashCode();
        h$ *= 1000003;
        h$ ^= (nextPageIndex == null) ? 0 : nextPageIndex.hashCode();
        return h$;
    }

}
