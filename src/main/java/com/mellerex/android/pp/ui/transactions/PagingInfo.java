/*
 * Abstract paging state: the current and next page indices, each possibly null.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.annotation.Nullable;

abstract class PagingInfo
{
    public PagingInfo()
    {
    }

    @Nullable
    public abstract Integer getPageIndex();

    @Nullable
    public abstract Integer getNextPageIndex();
}
