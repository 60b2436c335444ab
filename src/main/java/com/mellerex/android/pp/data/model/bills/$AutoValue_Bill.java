/*
 * Adds Moshi JSON conversion for Bill. jsonAdapter(moshi) returns a MoshiJsonAdapter that resolves
 * one delegate adapter per property when it is constructed and reuses them for every call. toJson
 * writes an object holding only the non-null properties under capitalised keys. fromJson reads
 * such an object key by key into locals, ignores unknown keys and explicit nulls, and constructs
 * an AutoValue_Bill. Since an absent key and a JSON null both end as a null property, writing and
 * then reading a Bill gives back an equal Bill.
 */
package com.mellerex.android.pp.data.model.bills;

import com.mellerex.android.pp.data.model.Autopay;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds only the JSON adapter entry point; the constructor forwards every argument unchanged to the
 * superclass.
 */
abstract class $AutoValue_Bill extends $$AutoValue_Bill {
  public $AutoValue_Bill(
      Long merchantId,
      Bill.Status status,
      String anticipatedPaymentToken,
      Double amount,
      String currency,
      String currencySymbol,
      String title,
      String description,
      Integer paymentMethodIndex,
      Autopay autopay,
      ZonedDateTime dueDateTime,
      ZonedDateTime payOnDateTime,
      String summary,
      String statusDescription,
      String referenceNumberDescription) {
    // Arguments are forwarded in the same order as declared, which keeps this constructor in step
    // with $$AutoValue_Bill's parameter list.
    super(merchantId, status, anticipatedPaymentToken, amount, currency, currencySymbol, title, description,
        paymentMethodIndex, autopay, dueDateTime, payOnDateTime, summary, statusDescription,
        referenceNumberDescription);
  }

  /**
   * Builds a new adapter on every call, and each new adapter asks the given Moshi for fifteen
   * delegates again. Callers that convert often should keep the returned instance.
   */
  public static JsonAdapter<Bill> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Bill> {
    /**
     * All delegate lookups happen here rather than at first use. If the given Moshi cannot supply
     * an adapter for one of these types, such as ZonedDateTime or Autopay, construction itself
     * fails.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      this.merchantIdAdapter = moshi.adapter(Long.class);
      this.statusAdapter = moshi.adapter(Bill.Status.class);
      this.anticipatedPaymentTokenAdapter = moshi.adapter(String.class);
      this.amountAdapter = moshi.adapter(Double.class);
      this.currencyAdapter = moshi.adapter(String.class);
      this.currencySymbolAdapter = moshi.adapter(String.class);
      this.titleAdapter = moshi.adapter(String.class);
      this.descriptionAdapter = moshi.adapter(String.class);
      this.paymentMethodIndexAdapter = moshi.adapter(Integer.class);
      this.autopayAdapter = moshi.adapter(Autopay.class);
      this.dueDateTimeAdapter = moshi.adapter(ZonedDateTime.class);
      this.payOnDateTimeAdapter = moshi.adapter(ZonedDateTime.class);
      this.summaryAdapter = moshi.adapter(String.class);
      this.statusDescriptionAdapter = moshi.adapter(String.class);
      this.referenceNumberDescriptionAdapter = moshi.adapter(String.class);
    }

    /**
     * String properties each get their own field even though the lookups are identical, so every
     * property is read and written through a delegate named after it.
     */
    private final JsonAdapter<Long> merchantIdAdapter;
    private final JsonAdapter<Bill.Status> statusAdapter;
    private final JsonAdapter<String> anticipatedPaymentTokenAdapter;
    private final JsonAdapter<Double> amountAdapter;
    private final JsonAdapter<String> currencyAdapter;
    private final JsonAdapter<String> currencySymbolAdapter;
    private final JsonAdapter<String> titleAdapter;
    private final JsonAdapter<String> descriptionAdapter;
    private final JsonAdapter<Integer> paymentMethodIndexAdapter;
    private final JsonAdapter<Autopay> autopayAdapter;
    private final JsonAdapter<ZonedDateTime> dueDateTimeAdapter;
    private final JsonAdapter<ZonedDateTime> payOnDateTimeAdapter;
    private final JsonAdapter<String> summaryAdapter;
    private final JsonAdapter<String> statusDescriptionAdapter;
    private final JsonAdapter<String> referenceNumberDescriptionAdapter;

    @Override
    public void toJson(JsonWriter jsonWriter, Bill model) throws IOException {
      // A Bill with only amount set to 12.5 is written as {"Amount":12.5}, and one with every
      // property null is written as {}.
      jsonWriter.beginObject();
      // Null properties are omitted from the output.
      if (model.merchantId() != null) {
        jsonWriter.name("MerchantId");
        merchantIdAdapter.toJson(jsonWriter, model.merchantId());
      }
      if (model.status() != null) {
        jsonWriter.name("Status");
        statusAdapter.toJson(jsonWriter, model.status());
      }
      if (model.anticipatedPaymentToken() != null) {
        jsonWriter.name("AnticipatedPaymentToken");
        anticipatedPaymentTokenAdapter.toJson(jsonWriter, model.anticipatedPaymentToken());
      }
      if (model.amount() != null) {
        jsonWriter.name("Amount");
        amountAdapter.toJson(jsonWriter, model.amount());
      }
      if (model.currency() != null) {
        jsonWriter.name("Currency");
        currencyAdapter.toJson(jsonWriter, model.currency());
      }
      if (model.currencySymbol() != null) {
        jsonWriter.name("CurrencySymbol");
        currencySymbolAdapter.toJson(jsonWriter, model.currencySymbol());
      }
      if (model.title() != null) {
        jsonWriter.name("Title");
        titleAdapter.toJson(jsonWriter, model.title());
      }
      if (model.description() != null) {
        jsonWriter.name("Description");
        descriptionAdapter.toJson(jsonWriter, model.description());
      }
      if (model.paymentMethodIndex() != null) {
        jsonWriter.name("PaymentMethodIndex");
        paymentMethodIndexAdapter.toJson(jsonWriter, model.paymentMethodIndex());
      }
      if (model.autopay() != null) {
        jsonWriter.name("Autopay");
        autopayAdapter.toJson(jsonWriter, model.autopay());
      }
      if (model.dueDateTime() != null) {
        jsonWriter.name("DueDateTime");
        dueDateTimeAdapter.toJson(jsonWriter, model.dueDateTime());
      }
      if (model.payOnDateTime() != null) {
        jsonWriter.name("PayOnDateTime");
        payOnDateTimeAdapter.toJson(jsonWriter, model.payOnDateTime());
      }
      if (model.summary() != null) {
        jsonWriter.name("Summary");
        summaryAdapter.toJson(jsonWriter, model.summary());
      }
      if (model.statusDescription() != null) {
        jsonWriter.name("StatusDescription");
        statusDescriptionAdapter.toJson(jsonWriter, model.statusDescription());
      }
      if (model.referenceNumberDescription() != null) {
        jsonWriter.name("ReferenceNumberDescription");
        referenceNumberDescriptionAdapter.toJson(jsonWriter, model.referenceNumberDescription());
      }
      jsonWriter.endObject();
    }

    /**
     * The locals start null, so any key missing from the input leaves that property null in the
     * result. A repeated key is read again and the last value wins.
     */
    @Override
    public Bill fromJson(JsonReader jsonReader) throws IOException {
      Long merchantId = null;
      Bill.Status status = null;
      String anticipatedPaymentToken = null;
      Double amount = null;
      String currency = null;
      String currencySymbol = null;
      String title = null;
      String description = null;
      Integer paymentMethodIndex = null;
      Autopay autopay = null;
      ZonedDateTime dueDateTime = null;
      ZonedDateTime payOnDateTime = null;
      String summary = null;
      String statusDescription = null;
      String referenceNumberDescription = null;
      // beginObject requires the next token to open an object, so a bare JSON null or an array
      // here fails instead of yielding a Bill.
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        // Explicit nulls leave the property unset.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        // Matching is exact and case-sensitive: an input key "amount" does not match "Amount", so
        // it falls to default and is discarded.
        switch (name) {
          case "MerchantId":
            merchantId = merchantIdAdapter.fromJson(jsonReader);
            break;
          case "Status":
            status = statusAdapter.fromJson(jsonReader);
            break;
          case "AnticipatedPaymentToken":
            anticipatedPaymentToken = anticipatedPaymentTokenAdapter.fromJson(jsonReader);
            break;
          case "Amount":
            amount = amountAdapter.fromJson(jsonReader);
            break;
          case "Currency":
            currency = currencyAdapter.fromJson(jsonReader);
            break;
          case "CurrencySymbol":
            currencySymbol = currencySymbolAdapter.fromJson(jsonReader);
            break;
          case "Title":
            title = titleAdapter.fromJson(jsonReader);
            break;
          case "Description":
            description = descriptionAdapter.fromJson(jsonReader);
            break;
          case "PaymentMethodIndex":
            paymentMethodIndex = paymentMethodIndexAdapter.fromJson(jsonReader);
            break;
          case "Autopay":
            autopay = autopayAdapter.fromJson(jsonReader);
            break;
          case "DueDateTime":
            dueDateTime = dueDateTimeAdapter.fromJson(jsonReader);
            break;
          case "PayOnDateTime":
            payOnDateTime = payOnDateTimeAdapter.fromJson(jsonReader);
            break;
          case "Summary":
            summary = summaryAdapter.fromJson(jsonReader);
            break;
          case "StatusDescription":
            statusDescription = statusDescriptionAdapter.fromJson(jsonReader);
            break;
          case "ReferenceNumberDescription":
            referenceNumberDescription = referenceNumberDescriptionAdapter.fromJson(jsonReader);
            break;
          default:
            // Unknown keys must still have their value consumed. skipValue steps over whole nested
            // objects or arrays, leaving the reader at the next name.
            jsonReader.skipValue();
        }
      }
      // Closes the object only after hasNext reports no more names, so every key has been consumed
      // by this point.
      jsonReader.endObject();
      // No property is required here, so an empty object {} parses to a Bill whose fifteen
      // properties are all null.
      return new AutoValue_Bill(
          merchantId,
          status,
          anticipatedPaymentToken,
          amount,
          currency,
          currencySymbol,
          title,
          description,
          paymentMethodIndex,
          autopay,
          dueDateTime,
          payOnDateTime,
          summary,
          statusDescription,
          referenceNumberDescription);
    }
  }
}
