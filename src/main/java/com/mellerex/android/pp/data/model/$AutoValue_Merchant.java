/*
 * Converts Merchant values to and from JSON objects through Moshi. The abstract class passes its
 * 22 constructor arguments unchanged to $$AutoValue_Merchant, and jsonAdapter exposes a
 * MoshiJsonAdapter. That adapter looks up one delegate adapter per property in its constructor and
 * reuses them for every call. fromJson collects values into locals keyed by PascalCase JSON names
 * and then builds an AutoValue_Merchant. toJson writes the same names in a fixed order and leaves
 * out several properties when they are null.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

/**
 * Adds the Moshi adapter factory on top of $$AutoValue_Merchant; fromJson below instantiates the
 * concrete subclass AutoValue_Merchant.
 */
abstract class $AutoValue_Merchant extends $$AutoValue_Merchant {

  /**
   * Passes every argument up in the same order without checking it, so any null handling is left
   * to the superclass.
   */
  public $AutoValue_Merchant(
      long id,
      String name,
      String address,
      String paymentPlaceholder,
      String payButtonLabel,
      String currency,
      String currencySymbol,
      int paymentMin,
      int paymentMax,
      BigDecimal lastPaidAmount,
      int version,
      String paymentMethodNote,
      String paymentFooterNote,
      String subHeading,
      ThemeColor themeColor,
      ThemeColor secondaryThemeColor,
      List<PPLogos> logos,
      Merchant.PaymentLabel paymentLabel,
      boolean isFavourite,
      List<PPReferenceDefinition> referenceDefinitions,
      boolean restrictedToAnticipatedPayments,
      PaymentMethodSupport paymentMethodSupport) {
    super(
        id,
        name,
        address,
        paymentPlaceholder,
        payButtonLabel,
        currency,
        currencySymbol,
        paymentMin,
        paymentMax,
        lastPaidAmount,
        version,
        paymentMethodNote,
        paymentFooterNote,
        subHeading,
        themeColor,
        secondaryThemeColor,
        logos,
        paymentLabel,
        isFavourite,
        referenceDefinitions,
        restrictedToAnticipatedPayments,
        paymentMethodSupport);
  }

  /**
   * Returns a new adapter on each call, and each one repeats the 22 delegate lookups, so callers
   * that serialize often should keep the result rather than call this per value.
   */
  public static JsonAdapter<Merchant> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Merchant> {
    private final JsonAdapter<Long> idAdapter;

    private final JsonAdapter<String> nameAdapter;

    private final JsonAdapter<String> addressAdapter;

    private final JsonAdapter<String> paymentPlaceholderAdapter;

    private final JsonAdapter<String> payButtonLabelAdapter;

    private final JsonAdapter<String> currencyAdapter;

    private final JsonAdapter<String> currencySymbolAdapter;

    private final JsonAdapter<Integer> paymentMinAdapter;

    private final JsonAdapter<Integer> paymentMaxAdapter;

    private final JsonAdapter<BigDecimal> lastPaidAmountAdapter;

    private final JsonAdapter<Integer> versionAdapter;

    private final JsonAdapter<String> paymentMethodNoteAdapter;

    private final JsonAdapter<String> paymentFooterNoteAdapter;

    private final JsonAdapter<String> subHeadingAdapter;

    private final JsonAdapter<ThemeColor> themeColorAdapter;

    private final JsonAdapter<ThemeColor> secondaryThemeColorAdapter;

    private final JsonAdapter<List<PPLogos>> logosAdapter;

    private final JsonAdapter<Merchant.PaymentLabel> paymentLabelAdapter;

    private final JsonAdapter<Boolean> isFavouriteAdapter;

    private final JsonAdapter<List<PPReferenceDefinition>> referenceDefinitionsAdapter;

    private final JsonAdapter<Boolean> restrictedToAnticipatedPaymentsAdapter;

    private final JsonAdapter<PaymentMethodSupport> paymentMethodSupportAdapter;

    /**
     * Delegates are resolved once per adapter instance. Long.TYPE, Integer.TYPE and Boolean.TYPE
     * ask Moshi for primitive adapters, and fromJson keeps JSON null away from them by skipping
     * null values before delegating.
     */
    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(Long.TYPE);
      this.nameAdapter = moshi.adapter(String.class);
      this.addressAdapter = moshi.adapter(String.class);
      this.paymentPlaceholderAdapter = moshi.adapter(String.class);
      this.payButtonLabelAdapter = moshi.adapter(String.class);
      this.currencyAdapter = moshi.adapter(String.class);
      this.currencySymbolAdapter = moshi.adapter(String.class);
      this.paymentMinAdapter = moshi.adapter(Integer.TYPE);
      this.paymentMaxAdapter = moshi.adapter(Integer.TYPE);
      this.lastPaidAmountAdapter = moshi.adapter(BigDecimal.class);
      this.versionAdapter = moshi.adapter(Integer.TYPE);
      this.paymentMethodNoteAdapter = moshi.adapter(String.class);
      this.paymentFooterNoteAdapter = moshi.adapter(String.class);
      this.subHeadingAdapter = moshi.adapter(String.class);
      this.themeColorAdapter = moshi.adapter(ThemeColor.class);
      this.secondaryThemeColorAdapter = moshi.adapter(ThemeColor.class);
      // A parameterized List type is needed so Moshi decodes each element as PPLogos; a raw
      // List.class would not carry the element type.
      this.logosAdapter = moshi.adapter(Types.newParameterizedType(List.class, PPLogos.class));
      this.paymentLabelAdapter = moshi.adapter(Merchant.PaymentLabel.class);
      this.isFavouriteAdapter = moshi.adapter(Boolean.TYPE);
      this.referenceDefinitionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, PPReferenceDefinition.class));
      this.restrictedToAnticipatedPaymentsAdapter = moshi.adapter(Boolean.TYPE);
      this.paymentMethodSupportAdapter = moshi.adapter(PaymentMethodSupport.class);
    }

    @Override
    public Merchant fromJson(JsonReader reader) throws IOException {
      // Fails through the reader if the next token is not the start of an object, for example when
      // the payload is an array.
      reader.beginObject();
      // These defaults survive for any key that is absent or null. For example {"Id":7} gives id
      // 7, paymentMin 0, isFavourite false, and null for name and every other reference property.
      long id = 0L;
      String name = null;
      String address = null;
      String paymentPlaceholder = null;
      String payButtonLabel = null;
      String currency = null;
      String currencySymbol = null;
      int paymentMin = 0;
      int paymentMax = 0;
      BigDecimal lastPaidAmount = null;
      int version = 0;
      String paymentMethodNote = null;
      String paymentFooterNote = null;
      String subHeading = null;
      ThemeColor themeColor = null;
      ThemeColor secondaryThemeColor = null;
      List<PPLogos> logos = null;
      Merchant.PaymentLabel paymentLabel = null;
      boolean isFavourite = false;
      List<PPReferenceDefinition> referenceDefinitions = null;
      boolean restrictedToAnticipatedPayments = false;
      PaymentMethodSupport paymentMethodSupport = null;
      // Keys are handled in whatever order they arrive. If a key repeats, the later value
      // overwrites the earlier one.
      while (reader.hasNext()) {
        String jsonAttributeName = reader.nextName();
        // A JSON null is consumed and treated like an absent key, so "PaymentMin": null leaves
        // paymentMin at 0 instead of reaching the unboxing assignment below.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // Matching is exact and case-sensitive, so "id" or "themeColor" falls through to the
        // default branch and is ignored.
        switch (jsonAttributeName) {
          case "Id": {
            // The boxed Long from the delegate is unboxed here; the null skip above is what keeps
            // this from receiving null.
            id = idAdapter.fromJson(reader);
            break;
          }
          case "Name": {
            name = nameAdapter.fromJson(reader);
            break;
          }
          case "Address": {
            address = addressAdapter.fromJson(reader);
            break;
          }
          case "PaymentPlaceholder": {
            paymentPlaceholder = paymentPlaceholderAdapter.fromJson(reader);
            break;
          }
          case "PayButtonLabel": {
            payButtonLabel = payButtonLabelAdapter.fromJson(reader);
            break;
          }
          case "Currency": {
            currency = currencyAdapter.fromJson(reader);
            break;
          }
          case "CurrencySymbol": {
            currencySymbol = currencySymbolAdapter.fromJson(reader);
            break;
          }
          case "PaymentMin": {
            paymentMin = paymentMinAdapter.fromJson(reader);
            break;
          }
          case "PaymentMax": {
            paymentMax = paymentMaxAdapter.fromJson(reader);
            break;
          }
          case "LastPaidAmount": {
            lastPaidAmount = lastPaidAmountAdapter.fromJson(reader);
            break;
          }
          case "Version": {
            version = versionAdapter.fromJson(reader);
            break;
          }
          case "PaymentMethodNote": {
            paymentMethodNote = paymentMethodNoteAdapter.fromJson(reader);
            break;
          }
          case "PaymentFooterNote": {
            paymentFooterNote = paymentFooterNoteAdapter.fromJson(reader);
            break;
          }
          case "SubHeading": {
            subHeading = subHeadingAdapter.fromJson(reader);
            break;
          }
          // The JSON name uses the spelling "Colour" while the Java property uses "Color"; toJson
          // writes the same spelling back.
          case "ThemeColour": {
            themeColor = themeColorAdapter.fromJson(reader);
            break;
          }
          case "SecondaryThemeColour": {
            secondaryThemeColor = secondaryThemeColorAdapter.fromJson(reader);
            break;
          }
          case "Logos": {
            logos = logosAdapter.fromJson(reader);
            break;
          }
          case "PaymentLabel": {
            paymentLabel = paymentLabelAdapter.fromJson(reader);
            break;
          }
          case "IsFavourite": {
            isFavourite = isFavouriteAdapter.fromJson(reader);
            break;
          }
          case "ReferenceDefinitions": {
            referenceDefinitions = referenceDefinitionsAdapter.fromJson(reader);
            break;
          }
          case "RestrictedToAnticipatedPayments": {
            restrictedToAnticipatedPayments = restrictedToAnticipatedPaymentsAdapter.fromJson(reader);
            break;
          }
          case "PaymentMethodSupport": {
            paymentMethodSupport = paymentMethodSupportAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields
          // from the server don't break parsing.
          default: {
            reader.skipValue();
          }
        }
      }
      // Must follow the loop so the reader is positioned after this object for whatever the caller
      // reads next.
      reader.endObject();
      // Arguments are positional, so their order must match the AutoValue_Merchant constructor
      // exactly; swapping two String arguments would still compile but mix the fields up.
      return new AutoValue_Merchant(
          id,
          name,
          address,
          paymentPlaceholder,
          payButtonLabel,
          currency,
          currencySymbol,
          paymentMin,
          paymentMax,
          lastPaidAmount,
          version,
          paymentMethodNote,
          paymentFooterNote,
          subHeading,
          themeColor,
          secondaryThemeColor,
          logos,
          paymentLabel,
          isFavourite,
          referenceDefinitions,
          restrictedToAnticipatedPayments,
          paymentMethodSupport);
    }

    @Override
    public void toJson(JsonWriter writer, Merchant value) throws IOException {
      // Keys come out in this fixed order no matter how they were read. Primitive properties are
      // always written, since they cannot be null.
      writer.beginObject();
      writer.name("Id");
      idAdapter.toJson(writer, value.id());
      // name, paymentPlaceholder and payButtonLabel are written without a null check, so they go
      // to the delegate even if null. address, currency and currencySymbol are dropped when null.
      writer.name("Name");
      nameAdapter.toJson(writer, value.name());
      // Leaving the key out when the value is null round-trips cleanly, because fromJson reads a
      // missing key back as null.
      if (value.address() != null) {
        writer.name("Address");
        addressAdapter.toJson(writer, value.address());
      }
      writer.name("PaymentPlaceholder");
      paymentPlaceholderAdapter.toJson(writer, value.paymentPlaceholder());
      writer.name("PayButtonLabel");
      payButtonLabelAdapter.toJson(writer, value.payButtonLabel());
      if (value.currency() != null) {
        writer.name("Currency");
        currencyAdapter.toJson(writer, value.currency());
      }
      if (value.currencySymbol() != null) {
        writer.name("CurrencySymbol");
        currencySymbolAdapter.toJson(writer, value.currencySymbol());
      }
      writer.name("PaymentMin");
      paymentMinAdapter.toJson(writer, value.paymentMin());
      writer.name("PaymentMax");
      paymentMaxAdapter.toJson(writer, value.paymentMax());
      // A BigDecimal amount is written through its own delegate adapter only when present;
      // otherwise "LastPaidAmount" is absent from the output.
      if (value.lastPaidAmount() != null) {
        writer.name("LastPaidAmount");
        lastPaidAmountAdapter.toJson(writer, value.lastPaidAmount());
      }
      writer.name("Version");
      versionAdapter.toJson(writer, value.version());
      if (value.paymentMethodNote() != null) {
        writer.name("PaymentMethodNote");
        paymentMethodNoteAdapter.toJson(writer, value.paymentMethodNote());
      }
      if (value.paymentFooterNote() != null) {
        writer.name("PaymentFooterNote");
        paymentFooterNoteAdapter.toJson(writer, value.paymentFooterNote());
      }
      if (value.subHeading() != null) {
        writer.name("SubHeading");
        subHeadingAdapter.toJson(writer, value.subHeading());
      }
      if (value.themeColor() != null) {
        writer.name("ThemeColour");
        themeColorAdapter.toJson(writer, value.themeColor());
      }
      if (value.secondaryThemeColor() != null) {
        writer.name("SecondaryThemeColour");
        secondaryThemeColorAdapter.toJson(writer, value.secondaryThemeColor());
      }
      if (value.logos() != null) {
        writer.name("Logos");
        logosAdapter.toJson(writer, value.logos());
      }
      // paymentLabel and referenceDefinitions are written unconditionally, unlike logos above, so
      // their keys always appear in the output.
      writer.name("PaymentLabel");
      paymentLabelAdapter.toJson(writer, value.paymentLabel());
      writer.name("IsFavourite");
      isFavouriteAdapter.toJson(writer, value.isFavourite());
      writer.name("ReferenceDefinitions");
      referenceDefinitionsAdapter.toJson(writer, value.referenceDefinitions());
      writer.name("RestrictedToAnticipatedPayments");
      restrictedToAnticipatedPaymentsAdapter.toJson(writer, value.restrictedToAnticipatedPayments());
      // paymentMethodSupport is the last key and is omitted when null, matching the other optional
      // reference properties.
      if (value.paymentMethodSupport() != null) {
        writer.name("PaymentMethodSupport");
        paymentMethodSupportAdapter.toJson(writer, value.paymentMethodSupport());
      }
      writer.endObject();
    }
  }
}
