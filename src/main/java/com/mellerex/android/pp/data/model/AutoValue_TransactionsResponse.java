/*
 * Converts TransactionsResponse to and from JSON with the keys "PageIndex", "TotalCount" and
 * "Transactions": one page of transactions plus its index and an overall count. The nested
 * MoshiJsonAdapter gets its three delegate adapters once, in its constructor. For the list it asks
 * Moshi for a List<Transaction> type, so each element goes through whichever adapter Moshi holds
 * for Transaction. fromJson fills locals key by key and builds the value only after the whole
 * object has been read.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_TransactionsResponse extends $AutoValue_TransactionsResponse {

  public static JsonAdapter<TransactionsResponse> jsonAdapter(Moshi moshi) {
    return new AutoValue_TransactionsResponse.MoshiJsonAdapter(moshi);
  }

  public AutoValue_TransactionsResponse(int pageIndex, int totalCount,
      List<Transaction> transactions) {
    super(pageIndex, totalCount, transactions);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<TransactionsResponse> {

    private final JsonAdapter<Integer> pageIndexAdapter;
    private final JsonAdapter<Integer> totalCountAdapter;
    private final JsonAdapter<List<Transaction>> transactionsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Integer.TYPE is the primitive int class, matching the int properties.
      this.pageIndexAdapter = moshi.adapter(Integer.TYPE);
      this.totalCountAdapter = moshi.adapter(Integer.TYPE);
      this.transactionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Transaction.class));
    }

    @Override public TransactionsResponse fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // The counters start at 0, so a missing or null "PageIndex" or "TotalCount" reads as 0,
      // while a missing "Transactions" leaves the list null; for example, {"TotalCount":5} gives
      // pageIndex 0, totalCount 5 and transactions null.
      int pageIndex = 0;
      int totalCount = 0;
      List<Transaction> transactions = null;
      while (reader.hasNext()) {
        String jsonName = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch(jsonName) {
          case "PageIndex": {
            // The result is unboxed into an int; the null check above means the adapter is never
            // asked to read a JSON null here.
            pageIndex = this.pageIndexAdapter.fromJson(reader);
            break;
          }
          case "TotalCount": {
            totalCount = this.totalCountAdapter.fromJson(reader);
            break;
          }
          case "Transactions": {
            transactions = this.transactionsAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_TransactionsResponse(pageIndex, totalCount, transactions);
    }

    @Override public void toJson(JsonWriter writer,
        TransactionsResponse object) throws IOException {
      writer.beginObject();
      writer.name("PageIndex");
      this.pageIndexAdapter.toJson(writer, object.pageIndex());
      writer.name("TotalCount");
      this.totalCountAdapter.toJson(writer, object.totalCount());
      writer.name("Transactions");
      this.transactionsAdapter.toJson(writer, object.transactions());
      writer.endObject();
    }
  }

}
