/*
 * Concrete value class for merchant search results, together with its Moshi adapter.
 * jsonAdapter(moshi) builds MoshiJsonAdapter, which resolves one delegate adapter per field up
 * front. It then reads or writes a JSON object using capitalised keys such as Id, Name and
 * ThemeColour. Reading gathers the values into locals and constructs the object at the end, so the
 * base constructor's null checks apply to every parsed result.
 */
package com.mellerex.android.pp.eo.model;

import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_PPMerchantSearchResult extends $AutoValue_PPMerchantSearchResult {

  public AutoValue_PPMerchantSearchResult(
      Long id,
      String name,
      String subHeading,
      List<PPLogos> logos,
      ThemeColor themeColor,
      ThemeColor secondaryThemeColor,
      List<TransactionCapability> transactionCapabilities) {
    super(id, name, subHeading, logos, themeColor, secondaryThemeColor, transactionCapabilities);
  }

  /**
   * Each call creates a new adapter and looks up all seven delegates again, so callers can keep
   * and reuse the returned adapter.
   */
  public static JsonAdapter<PPMerchantSearchResult> jsonAdapter(Moshi moshi) {
      return new MoshiJsonAdapter(moshi);
    }
  public static final class MoshiJsonAdapter extends JsonAdapter<PPMerchantSearchResult> {
      private final JsonAdapter<Long> idAdapter;
      private final JsonAdapter<String> nameAdapter;
      private final JsonAdapter<String> subHeadingAdapter;
      private final JsonAdapter<List<PPLogos>> logosAdapter;
      private final JsonAdapter<ThemeColor> themeColorAdapter;
      private final JsonAdapter<ThemeColor> secondaryThemeColorAdapter;
      private final JsonAdapter<List<TransactionCapability>> transactionCapabilitiesAdapter;

      /**
       * Delegates are looked up once here. The two list fields use parameterised List types, so
       * their elements decode as PPLogos and TransactionCapability.
       */
      public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(Long.class);
      this.nameAdapter = moshi.adapter(String.class);
      this.subHeadingAdapter = moshi.adapter(String.class);
      this.logosAdapter = moshi.adapter(Types.newParameterizedType(List.class, PPLogos.class));
      this.themeColorAdapter = moshi.adapter(ThemeColor.class);
      this.secondaryThemeColorAdapter = moshi.adapter(ThemeColor.class);
      this.transactionCapabilitiesAdapter = moshi.adapter(Types.newParameterizedType(List.class, TransactionCapability.class));

      }

      @Override public PPMerchantSearchResult fromJson(JsonReader reader) throws IOException {
      Long id = null;
      String name = null;
      String subHeading = null;
      List<PPLogos> logos = null;
      ThemeColor themeColor = null;
      ThemeColor secondaryThemeColor = null;
      List<TransactionCapability> transactionCapabilities = null;

      // The input must be a JSON object; any other token makes beginObject throw.
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null is skipped and leaves the field null. For Id or Name this ends in the
        // constructor's NullPointerException.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        // Keys are matched case-sensitively; for example id or ThemeColor fall to the default
        // branch and are skipped.
        switch (_name) {
            case "Id": {
              // If a key repeats, the later value overwrites the earlier one, so the last
              // occurrence wins.
              id = this.idAdapter.fromJson(reader);
            } break;
          
            case "Name": {
              name = this.nameAdapter.fromJson(reader);
            } break;
          
            case "SubHeading": {
              subHeading = this.subHeadingAdapter.fromJson(reader);
            } break;
          
            case "Logos": {
              logos = this.logosAdapter.fromJson(reader);
            } break;
          
            case "ThemeColour": {
              themeColor = this.themeColorAdapter.fromJson(reader);
            } break;
          
            case "SecondaryThemeColour": {
              secondaryThemeColor = this.secondaryThemeColorAdapter.fromJson(reader);
            } break;
          
            case "TransactionCapabilities": {
              transactionCapabilities = this.transactionCapabilitiesAdapter.fromJson(reader);
            } break;
          
          default: {
            // Unknown keys are skipped, so extra fields from the server do not stop parsing.
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // A missing Id or Name reaches the constructor as null and throws NullPointerException, with
      // Id reported first.
      return new AutoValue_PPMerchantSearchResult(
          id,
          name,
          subHeading,
          logos,
          themeColor,
          secondaryThemeColor,
          transactionCapabilities);
    }

      @Override public void toJson(JsonWriter writer, PPMerchantSearchResult object) throws IOException {
      writer.beginObject();
      // Id and Name are written unconditionally, unlike the optional fields below.
      writer.name("Id");
      this.idAdapter.toJson(writer, object.id());
      writer.name("Name");
      this.nameAdapter.toJson(writer, object.name());
      // A null optional field is left out rather than written as null. An object with no
      // subHeading therefore produces no SubHeading key and reads back with a null subHeading.
      if (object.subHeading() != null) {
        writer.name("SubHeading");
        this.subHeadingAdapter.toJson(writer, object.subHeading());
      }
      if (object.logos() != null) {
        writer.name("Logos");
        this.logosAdapter.toJson(writer, object.logos());
      }
      if (object.themeColor() != null) {
        writer.name("ThemeColour");
        this.themeColorAdapter.toJson(writer, object.themeColor());
      }
      if (object.secondaryThemeColor() != null) {
        writer.name("SecondaryThemeColour");
        this.secondaryThemeColorAdapter.toJson(writer, object.secondaryThemeColor());
      }
      if (object.transactionCapabilities() != null) {
        writer.name("TransactionCapabilities");
        this.transactionCapabilitiesAdapter.toJson(writer, object.transactionCapabilities());
      }
      writer.endObject();
    }
    }
  }
