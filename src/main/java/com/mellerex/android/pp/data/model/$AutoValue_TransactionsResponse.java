/*
 * Holds one page of a transaction listing: the page index, a total count and the Transaction list
 * for that page, keyed PageIndex, TotalCount and Transactions in JSON. It provides value-based
 * toString, equals and hashCode. Only the list is null-checked; the two ints are stored as given.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_TransactionsResponse extends TransactionsResponse {

  private final int pageIndex;
  private final int totalCount;
  private final List<Transaction> transactions;

  public $AutoValue_TransactionsResponse(
      int pageIndex,
      int totalCount,
      List<Transaction> transactions) {
    // No range check is made, so a negative pageIndex, or a totalCount smaller than the list size,
    // is accepted unchanged.
    this.pageIndex = pageIndex;
    this.totalCount = totalCount;
    if (transactions == null) {
      throw new NullPointerException("Null transactions");
    }
    this.transactions = transactions;
  }

  @Json(name = "PageIndex")
  @Override
  public int pageIndex() {
    return pageIndex;
  }

  @Json(name = "TotalCount")
  @Override
  public int totalCount() {
    return totalCount;
  }

  @Json(name = "Transactions")
  @Override
  public List<Transaction> transactions() {
    return transactions;
  }

  @Override
  public String toString() {
    return "TransactionsResponse{"
        + "pageIndex=" + pageIndex + ", "
        + "totalCount=" + totalCount + ", "
        + "transactions=" + transactions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransactionsResponse) {
      TransactionsResponse that = (TransactionsResponse) o;
      return (this.pageIndex == that.pageIndex())
          && (this.totalCount == that.totalCount())
          && (this.transactions.equals(that.transactions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The ints are XORed in directly without a separate hash; with pageIndex 0, this step leaves
    // 1000003 unchanged.
    h$ ^= pageIndex;
    h$ *= 1000003;
    h$ ^= totalCount;
    h$ *= 1000003;
    h$ ^= transactions.hashCode();
    return h$;
  }

}
