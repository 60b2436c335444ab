/*
 * Immutable name/value pair for one named detail of a transaction. It is read from the Name and
 * Value JSON keys through the generated Moshi adapter, and create builds one in code.
 */
package com.mellerex.android.pp.data.model;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

@AutoValue
public abstract class TransactionField {
    public static TransactionField create(String name, String value) {
        return new AutoValue_TransactionField(name, value);
    }

    @Json(name = "Name")
    public abstract String name();

    @Json(name = "Value")
    public abstract String value();

    public static JsonAdapter<TransactionField> jsonAdapter(Moshi moshi) {
        return new AutoValue_TransactionField.MoshiJsonAdapter(moshi);
    }
}
