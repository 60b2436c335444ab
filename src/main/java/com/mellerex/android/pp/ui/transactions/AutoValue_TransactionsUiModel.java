/*
 * Immutable model of one state of the transactions screen: the page being requested, the
 * transactions loaded so far, the paging info and an optional error. The constructor rejects a
 * null transaction list or paging info, so those getters never return null, while the requested
 * page and the error may be null. Equality and hashing cover all four fields.
 */
package com.mellerex.android.pp.ui.transactions;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Transaction;

import java.util.List;

final class AutoValue_TransactionsUiModel extends TransactionsUiModel
{

    public final Integer inProgressPageIndex;
    public final List<Transaction> transactions;
    public final PagingInfo pagingInfo;
    public final Throwable error;

    /**
     * The checks run in field order, so when both required arguments are null the exception
     * message names transactions.
     */
    public AutoValue_TransactionsUiModel(
            @Nullable Integer inProgressPageIndex,
            List<Transaction> transactions,
            PagingInfo pagingInfo,
            @Nullable Throwable error)
    {
        this.inProgressPageIndex = inProgressPageIndex;
        if (transactions == null)
        {
            throw new NullPointerException("Null transactions");
        }
        this.transactions = transactions;
        if (pagingInfo == null)
        {
            throw new NullPointerException("Null pagingInfo");
        }
        this.pagingInfo = pagingInfo;
        this.error = error;
    }

    /**
     * Exposes the inProgressPageIndex field under the name the abstract model declares.
     */
    @Nullable
    @Override
    public final Integer getRequestPage()
    {
        return inProgressPageIndex;
    }

    @Override
    public final List<Transaction> getTransactions()
    {
        return transactions;
    }

    @Override
    public final PagingInfo getPagingInfo()
    {
        return pagingInfo;
    }

    @Nullable
    @Override
    public final Throwable getError()
    {
        return error;
    }

    @Override
    public final String toString()
    {
        return "TransactionsUiModel{"
                + "inProgressPageIndex=" + inProgressPageIndex + ", "
                + "transactions=" + transactions + ", "
                + "pagingInfo=" + pagingInfo + ", "
                + "error=" + error
                + "}";
    }

    /**
     * Lists compare element by element. Errors compare with Throwable's equals, which is identity,
     * so two models carrying different exception objects are unequal even when the exceptions look
     * alike.
     */
    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof TransactionsUiModel)
        {
            TransactionsUiModel that = (TransactionsUiModel) o;
            return ((this.inProgressPageIndex == null) ? (that.getRequestPage() == null) : this.inProgressPageIndex.equals(that.getRequestPage()))
                    && this.transactions.equals(that.getTransactions())
                    && this.pagingInfo.equals(that.getPagingInfo())
                    && ((this.error == null) ? (that.getError() == null) : this.error.equals(that.getError()));
        }
        return false;
    }

    /**
     * Nullable fields contribute 0 when null. The list and the paging info are hashed directly,
     * because the constructor guarantees they are set.
     */
    @Override
    public final int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (inProgressPageIndex == null) ? 0 : inProgressPageIndex.hashCode();
        h$ *= 1000003;
        h$ ^= transactions.hashCode();
        h$ *= 1000003;
        h$ ^= pagingInfo.hashCode();
        h$ *= 1000003;
        h$ ^= (error == null) ? 0 : error.hashCode();
        return h$;
    }

}
