/*
 * Converts bill payment results between JSON and BillPaymentResult with Moshi. Each property goes
 * through its own adapter, looked up once from the Moshi instance when MoshiJsonAdapter is
 * constructed. fromJson collects the four properties into locals and builds an
 * AutoValue_BillPaymentResult; toJson writes them back and leaves out any optional property that
 * is null.
 */
package com.mellerex.android.pp.data.model.bills;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes the bill payment result keys. The result code goes through the adapter registered
 * for BillPaymentResult.ResultCode; keys it does not know are skipped.
 */
final class AutoValue_BillPaymentResult extends $AutoValue_BillPaymentResult {
  /**
   * Each call creates a fresh MoshiJsonAdapter bound to the given Moshi, which resolves the
   * property adapters at that moment.
   */
  public static JsonAdapter<BillPaymentResult> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }
  public AutoValue_BillPaymentResult(
      final BillPaymentResult.ResultCode resultCode, 
      final CharSequence messageTitle, 
      final CharSequence successMessageBody, 
      final List<String> errorMessages) {
    super(resultCode, messageTitle, successMessageBody, errorMessages);
  }
  public static final class MoshiJsonAdapter extends JsonAdapter<BillPaymentResult> {
    private final JsonAdapter<BillPaymentResult.ResultCode> resultCodeAdapter;
    private final JsonAdapter<CharSequence> messageTitleAdapter;
    private final JsonAdapter<CharSequence> successMessageBodyAdapter;
    private final JsonAdapter<List<String>> errorMessagesAdapter;
    public MoshiJsonAdapter(Moshi moshi) {
      this.resultCodeAdapter = moshi.adapter(BillPaymentResult.ResultCode.class);
      this.messageTitleAdapter = moshi.adapter(CharSequence.class);
      this.successMessageBodyAdapter = moshi.adapter(CharSequence.class);
      // List<String> needs a parameterized Type because the class literal List.class loses its
      // element type to erasure.
      this.errorMessagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
    }
    @Override
    public BillPaymentResult fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      BillPaymentResult.ResultCode resultCode = null;
      CharSequence messageTitle = null;
      CharSequence successMessageBody = null;
      List<String> errorMessages = null;
      // A key that appears twice keeps its last value, and a key that never appears leaves its
      // local null when the result is built.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is skipped instead of being passed to the property adapter, so
        // {"MessageTitle": null} gives the same result as a body without that key.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "ResultCode": {
            resultCode = this.resultCodeAdapter.fromJson(jsonReader);
            break;
          }
          case "MessageTitle": {
            messageTitle = this.messageTitleAdapter.fromJson(jsonReader);
            break;
          }
          case "SuccessMessageBody": {
            successMessageBody = this.successMessageBodyAdapter.fromJson(jsonReader);
            break;
          }
          case "ErrorMessages": {
            errorMessages = this.errorMessagesAdapter.fromJson(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_BillPaymentResult(
          resultCode, messageTitle, successMessageBody, errorMessages);
    }
    @Override
    public void toJson(JsonWriter jsonWriter, BillPaymentResult object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("ResultCode");
      // ResultCode is written unconditionally, so its key is present even when every other
      // property is left out.
      this.resultCodeAdapter.toJson(jsonWriter, object.resultCode());
      // Leaving out null properties mirrors fromJson, where an absent key and a null value both
      // end up as null, so such a result round-trips unchanged.
      if (object.messageTitle() != null) {
        jsonWriter.name("MessageTitle");
        this.messageTitleAdapter.toJson(jsonWriter, object.messageTitle());
      }
      if (object.successMessageBody() != null) {
        jsonWriter.name("SuccessMessageBody");
        this.successMessageBodyAdapter.toJson(jsonWriter, object.successMessageBody());
      }
      if (object.errorMessages() != null) {
        jsonWriter.name("ErrorMessages");
        this.errorMessagesAdapter.toJson(jsonWriter, object.errorMessages());
      }
      jsonWriter.endObject();
    }
  }
}
