/*
 * Immutable value holding three label strings (a noun, its plural and a verb), with the Moshi JSON
 * keys Noun, NounPlural and Verb on the accessors. The constructor rejects null for every field,
 * so equals and hashCode call methods on the fields directly with no null checks.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

abstract class $$AutoValue_Merchant_PaymentLabel extends Merchant.PaymentLabel {

  private final String noun;
  private final String nounPlural;
  private final String verb;

  public $$AutoValue_Merchant_PaymentLabel(
      String noun,
      String nounPlural,
      String verb) {
    // Fields are checked in declaration order, so when several are null the exception names the
    // first: noun before nounPlural before verb.
    if (noun == null) {
      throw new NullPointerException("Null noun");
    }
    this.noun = noun;
    if (nounPlural == null) {
      throw new NullPointerException("Null nounPlural");
    }
    this.nounPlural = nounPlural;
    if (verb == null) {
      throw new NullPointerException("Null verb");
    }
    this.verb = verb;
  }

  @Json(name = "Noun")
  @Override
  public String noun() {
    return noun;
  }

  @Json(name = "NounPlural")
  @Override
  public String nounPlural() {
    return nounPlural;
  }

  @Json(name = "Verb")
  @Override
  public String verb() {
    return verb;
  }

  @Override
  public String toString() {
    return "PaymentLabel{"
        + "noun=" + noun + ", "
        + "nounPlural=" + nounPlural + ", "
        + "verb=" + verb
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Merchant.PaymentLabel is compared through its accessors, so another implementation
    // holding the same three strings counts as equal.
    if (o instanceof Merchant.PaymentLabel) {
      Merchant.PaymentLabel that = (Merchant.PaymentLabel) o;
      return (this.noun.equals(that.noun()))
          && (this.nounPlural.equals(that.nounPlural()))
          && (this.verb.equals(that.verb()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1 and, for each field in a fixed order, multiplies by 1000003 and then
    // XORs in that field's hash, so the field order affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= noun.hashCode();
    h$ *= 1000003;
    h$ ^= nounPlural.hashCode();
    h$ *= 1000003;
    h$ ^= verb.hashCode();
    return h$;
  }

}
