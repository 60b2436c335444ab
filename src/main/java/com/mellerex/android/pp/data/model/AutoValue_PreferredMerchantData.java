/*
 * Converts preferred-merchant JSON objects to and from PreferredMerchantData values through Moshi.
 * jsonAdapter builds a MoshiJsonAdapter, which fetches one adapter per field from the given Moshi
 * instance once and reuses them on every call. fromJson reads the object's keys in any order into
 * locals and then builds an AutoValue_PreferredMerchantData from them. toJson writes the same keys
 * back in a fixed order. JSON keys differ from the Java names in case and spelling, for example
 * SubHeading for subheading and ThemeColour for themeColor.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Concrete value type whose constructor passes all eleven values, in declared order, to the
 * superclass constructor; within this file, fromJson is the only place that creates one.
 */
final class AutoValue_PreferredMerchantData extends $AutoValue_PreferredMerchantData {
  public AutoValue_PreferredMerchantData(
      long id,
      String heading,
      String subheading,
      List<PPLogos> logos,
      String displayAmount,
      PreferredMerchantScope scope,
      List<TransactionCapability> capabilities,
      ThemeColor themeColor,
      ThemeColor secondaryThemeColor,
      String paymentNoun,
      String paymentVerb) {
    super(id, heading, subheading, logos, displayAmount, scope, capabilities, themeColor, secondaryThemeColor, paymentNoun, paymentVerb);
  }

  /**
   * Each call builds a new MoshiJsonAdapter, so each call repeats every field adapter lookup.
   */
  public static JsonAdapter<PreferredMerchantData> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PreferredMerchantData> {

    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<String> headingAdapter;
    private final JsonAdapter<String> subheadingAdapter;
    private final JsonAdapter<List<PPLogos>> logosAdapter;
    private final JsonAdapter<String> displayAmountAdapter;
    private final JsonAdapter<PreferredMerchantScope> scopeAdapter;
    private final JsonAdapter<List<TransactionCapability>> capabilitiesAdapter;
    private final JsonAdapter<ThemeColor> themeColorAdapter;
    private final JsonAdapter<ThemeColor> secondaryThemeColorAdapter;
    private final JsonAdapter<String> paymentNounAdapter;
    private final JsonAdapter<String> paymentVerbAdapter;

    /**
     * Looks up every field adapter up front, so a type the Moshi instance cannot handle fails
     * here, when the adapter is built, rather than midway through a read. List fields use
     * Types.newParameterizedType so Moshi knows the element type. Id uses Long.TYPE, the primitive
     * long.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      idAdapter = moshi.adapter(Long.TYPE);
      headingAdapter = moshi.adapter(String.class);
      subheadingAdapter = moshi.adapter(String.class);
      logosAdapter = moshi.adapter(Types.newParameterizedType(List.class, PPLogos.class));
      displayAmountAdapter = moshi.adapter(String.class);
      scopeAdapter = moshi.adapter(PreferredMerchantScope.class);
      capabilitiesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransactionCapability.class));
      themeColorAdapter = moshi.adapter(ThemeColor.class);
      secondaryThemeColorAdapter = moshi.adapter(ThemeColor.class);
      paymentNounAdapter = moshi.adapter(String.class);
      paymentVerbAdapter = moshi.adapter(String.class);
    }

    /**
     * Expects the reader to be at a JSON object and consumes it through its closing brace. A field
     * whose key is absent, or whose value is JSON null, keeps its starting value: 0 for id and
     * null for the rest. Example: {"Id":null,"Heading":"Pay","Extra":[1]} gives id 0, heading
     * "Pay" and every other field null, and Extra is skipped. If a key appears twice, the later
     * value wins.
     */
    @Override
    public PreferredMerchantData fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      long id = 0L;
      String heading = null;
      String subheading = null;
      List<PPLogos> logos = null;
      String displayAmount = null;
      PreferredMerchantScope scope = null;
      List<TransactionCapability> capabilities = null;
      ThemeColor themeColor = null;
      ThemeColor secondaryThemeColor = null;
      String paymentNoun = null;
      String paymentVerb = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is consumed and dropped before the switch, so no field adapter ever reads a
        // null. This is also what lets the Long result be unboxed into the primitive id without
        // throwing.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // Keys match case-sensitively on the exact strings below. Any other key falls to default,
        // and its value is skipped whatever its shape, including nested objects or arrays.
        switch (_name) {
          case "Id": {
            id = idAdapter.fromJson(reader);
            break;
          }
          case "Heading": {
            heading = headingAdapter.fromJson(reader);
            break;
          }
          case "SubHeading": {
            subheading = subheadingAdapter.fromJson(reader);
            break;
          }
          case "Logos": {
            logos = logosAdapter.fromJson(reader);
            break;
          }
          case "DisplayAmount": {
            displayAmount = displayAmountAdapter.fromJson(reader);
            break;
          }
          case "Scope": {
            scope = scopeAdapter.fromJson(reader);
            break;
          }
          case "TransactionCapabilities": {
            capabilities = capabilitiesAdapter.fromJson(reader);
            break;
          }
          case "ThemeColour": {
            themeColor = themeColorAdapter.fromJson(reader);
            break;
          }
          case "SecondaryThemeColour": {
            secondaryThemeColor = secondaryThemeColorAdapter.fromJson(reader);
            break;
          }
          case "PaymentNoun": {
            paymentNoun = paymentNounAdapter.fromJson(reader);
            break;
          }
          case "PaymentVerb": {
            paymentVerb = paymentVerbAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_PreferredMerchantData(
          id,
          heading,
          subheading,
          logos,
          displayAmount,
          scope,
          capabilities,
          themeColor,
          secondaryThemeColor,
          paymentNoun,
          paymentVerb);
    }

    /**
     * Writes keys in a fixed order, whatever order they were read in. Only DisplayAmount is left
     * out when null. Every other key is written and its value, possibly null, is handed to its
     * adapter, so how a null appears depends on that adapter and the writer's settings.
     */
    @Override
    public void toJson(JsonWriter writer, PreferredMerchantData value) throws IOException {
      writer.beginObject();
      writer.name("Id");
      idAdapter.toJson(writer, value.id());
      writer.name("Heading");
      headingAdapter.toJson(writer, value.heading());
      writer.name("SubHeading");
      subheadingAdapter.toJson(writer, value.subheading());
      writer.name("Logos");
      logosAdapter.toJson(writer, value.logos());
      if (value.displayAmount() != null) {
        writer.name("DisplayAmount");
        displayAmountAdapter.toJson(writer, value.displayAmount());
      }
      writer.name("Scope");
      scopeAdapter.toJson(writer, value.scope());
      writer.name("TransactionCapabilities");
      capabilitiesAdapter.toJson(writer, value.capabilities());
      writer.name("ThemeColour");
      themeColorAdapter.toJson(writer, value.themeColor());
      writer.name("SecondaryThemeColour");
      secondaryThemeColorAdapter.toJson(writer, value.secondaryThemeColor());
      writer.name("PaymentNoun");
      paymentNounAdapter.toJson(writer, value.paymentNoun());
      writer.name("PaymentVerb");
      paymentVerbAdapter.toJson(writer, value.paymentVerb());
      writer.endObject();
    }
  }
}
