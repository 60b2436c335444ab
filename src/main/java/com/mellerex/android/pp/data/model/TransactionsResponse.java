/*
 * Immutable page of transactions as read from JSON, holding a page index, a total count and the
 * transactions in this page; create builds the same value in code.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@AutoValue
public abstract class TransactionsResponse {

    @Json(name = "PageIndex")
    public abstract int pageIndex();

    @Json(name = "TotalCount")
    public abstract int totalCount();

    /**
     * Nothing here ties totalCount to the size of this list, which holds only the current page.
     */
    @Json(name = "Transactions")
    public abstract List<Transaction> transactions();

    public static TransactionsResponse create(int pageIndex, int totalCount, List<Transaction> transactions) {
        return new AutoValue_TransactionsResponse(pageIndex, totalCount, transactions);
    }

    public static JsonAdapter<TransactionsResponse> jsonAdapter(Moshi moshi) {
        return new AutoValue_TransactionsResponse.MoshiJsonAdapter(moshi);
    }
}
