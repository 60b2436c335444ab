/*
 * Holds one required name/value string pair attached to a Transaction, with JSON keys Name and
 * Value, and provides value-based toString, equals and hashCode. The constructor rejects a null
 * name or value, checking name first.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

abstract class $AutoValue_TransactionField extends TransactionField {

  private final String name;
  private final String value;

  public $AutoValue_TransactionField(
      String name,
      String value) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Json(name = "Name")
  @Override
  public String name() {
    return name;
  }

  @Json(name = "Value")
  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    // Prints both fields as they are, with no quoting or escaping; for example, name Fee and value
    // 1.00 give TransactionField{name=Fee, value=1.00}.
    return "TransactionField{"
        + "name=" + name + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransactionField) {
      TransactionField that = (TransactionField) o;
      return (this.name.equals(that.name()))
          && (this.value.equals(that.value()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    return h$;
  }

}
