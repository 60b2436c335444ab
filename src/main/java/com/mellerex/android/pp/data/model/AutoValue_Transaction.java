/*
 * Converts a transaction JSON object to and from Transaction through Moshi. MoshiJsonAdapter
 * obtains one adapter per field once from the given Moshi instance, including adapters for
 * ZonedDateTime and Transaction.Status, which that instance must be able to supply. fromJson reads
 * keys in any order into locals and builds an AutoValue_Transaction, and toJson writes all nine
 * keys back in a fixed order. Some JSON keys differ from the Java names: Id holds transactionId
 * and TransactionDateTime holds dateTime.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_Transaction extends $AutoValue_Transaction {
  public AutoValue_Transaction(
      long transactionId,
      Transaction.Status status,
      String merchantName,
      String displayAmount,
      ZonedDateTime dateTime,
      boolean isCardPaymentRefund,
      boolean isCardPaymentRefunded,
      boolean isRecurring,
      List<TransactionField> fields) {
    super(transactionId, status, merchantName, displayAmount, dateTime, isCardPaymentRefund, isCardPaymentRefunded, isRecurring, fields);
  }

  public static JsonAdapter<Transaction> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Transaction> {

    private final JsonAdapter<Long> transactionIdAdapter;
    private final JsonAdapter<Transaction.Status> statusAdapter;
    private final JsonAdapter<String> merchantNameAdapter;
    private final JsonAdapter<String> displayAmountAdapter;
    private final JsonAdapter<ZonedDateTime> dateTimeAdapter;
    private final JsonAdapter<Boolean> isCardPaymentRefundAdapter;
    private final JsonAdapter<Boolean> isCardPaymentRefundedAdapter;
    private final JsonAdapter<Boolean> isRecurringAdapter;
    private final JsonAdapter<List<TransactionField>> fieldsAdapter;

    /**
     * Long.TYPE and Boolean.TYPE request adapters for the primitive types. fromJson unboxes their
     * results into its long and boolean locals.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      transactionIdAdapter = moshi.adapter(Long.TYPE);
      statusAdapter = moshi.adapter(Transaction.Status.class);
      merchantNameAdapter = moshi.adapter(String.class);
      displayAmountAdapter = moshi.adapter(String.class);
      dateTimeAdapter = moshi.adapter(ZonedDateTime.class);
      isCardPaymentRefundAdapter = moshi.adapter(Boolean.TYPE);
      isCardPaymentRefundedAdapter = moshi.adapter(Boolean.TYPE);
      isRecurringAdapter = moshi.adapter(Boolean.TYPE);
      fieldsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransactionField.class));
    }

    /**
     * Primitive locals cannot be null, so an absent or JSON-null Id becomes 0, and absent or null
     * flags become false; object fields become null instead. Example:
     * {"Id":42,"IsRecurring":true,"Status":null} gives transactionId 42, isRecurring true, the
     * other two flags false, and status, merchantName, displayAmount, dateTime and fields null.
     */
    @Override
    public Transaction fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      long transactionId = 0L;
      Transaction.Status status = null;
      String merchantName = null;
      String displayAmount = null;
      ZonedDateTime dateTime = null;
      boolean isCardPaymentRefund = false;
      boolean isCardPaymentRefunded = false;
      boolean isRecurring = false;
      List<TransactionField> fields = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Skipping nulls here keeps the unboxing in the Id and flag cases from throwing, because
        // those adapters are never asked to read a null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "Id": {
            transactionId = transactionIdAdapter.fromJson(reader);
            break;
          }
          case "Status": {
            status = statusAdapter.fromJson(reader);
            break;
          }
          case "MerchantName": {
            merchantName = merchantNameAdapter.fromJson(reader);
            break;
          }
          case "DisplayAmount": {
            displayAmount = displayAmountAdapter.fromJson(reader);
            break;
          }
          case "TransactionDateTime": {
            dateTime = dateTimeAdapter.fromJson(reader);
            break;
          }
          case "IsCardPaymentRefund": {
            isCardPaymentRefund = isCardPaymentRefundAdapter.fromJson(reader);
            break;
          }
          case "IsCardPaymentRefunded": {
            isCardPaymentRefunded = isCardPaymentRefundedAdapter.fromJson(reader);
            break;
          }
          case "IsRecurring": {
            isRecurring = isRecurringAdapter.fromJson(reader);
            break;
          }
          case "Fields": {
            fields = fieldsAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are skipped whatever their shape, and a repeated key keeps its last
          // value.
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_Transaction(
          transactionId,
          status,
          merchantName,
          displayAmount,
          dateTime,
          isCardPaymentRefund,
          isCardPaymentRefunded,
          isRecurring,
          fields);
    }

    /**
     * Every key is written, DisplayAmount included, whether or not its value is null. How a null
     * is written is left to each adapter and the writer's settings. The key order here is fixed,
     * while fromJson accepts any order.
     */
    @Override
    public void toJson(JsonWriter writer, Transaction value) throws IOException {
      writer.beginObject();
      writer.name("Id");
      transactionIdAdapter.toJson(writer, value.transactionId());
      writer.name("Status");
      statusAdapter.toJson(writer, value.status());
      writer.name("MerchantName");
      merchantNameAdapter.toJson(writer, value.merchantName());
      writer.name("DisplayAmount");
      displayAmountAdapter.toJson(writer, value.displayAmount());
      writer.name("TransactionDateTime");
      dateTimeAdapter.toJson(writer, value.dateTime());
      writer.name("IsCardPaymentRefund");
      isCardPaymentRefundAdapter.toJson(writer, value.isCardPaymentRefund());
      writer.name("IsCardPaymentRefunded");
      isCardPaymentRefundedAdapter.toJson(writer, value.isCardPaymentRefunded());
      writer.name("IsRecurring");
      isRecurringAdapter.toJson(writer, value.isRecurring());
      writer.name("Fields");
      fieldsAdapter.toJson(writer, value.fields());
      writer.endObject();
    }
  }
}
