/*
 * Immutable value holding the single token for DisableAutopay.Body. The constructor rejects null,
 * the getter carries the Moshi name AnticipatedPaymentToken, and equals, hashCode and toString all
 * depend on that one field.
 */
package com.mellerex.android.pp.data.interactor;

import com.squareup.moshi.Json;

abstract class $AutoValue_DisableAutopay_Body extends DisableAutopay.Body {

  public final String anticipatedPaymentToken;

  public $AutoValue_DisableAutopay_Body(String anticipatedPaymentToken) {
    if (anticipatedPaymentToken == null) {
      throw new NullPointerException("Null anticipatedPaymentToken");
    }
    this.anticipatedPaymentToken = anticipatedPaymentToken;
  }

  @Json(name = "AnticipatedPaymentToken")
  @Override
  public final String getAnticipatedPaymentToken() {
    return anticipatedPaymentToken;
  }

  @Override
  public final String toString() {
    return "Body{"
        + "anticipatedPaymentToken=" + anticipatedPaymentToken
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DisableAutopay.Body) {
      DisableAutopay.Body that = (DisableAutopay.Body) o;
      return (this.anticipatedPaymentToken.equals(that.getAnticipatedPaymentToken()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Example: a token whose hashCode is 5 gives 1000003 ^ 5 = 1000006. The constructor guarantees
    // the token is non-null, so no null check is needed here.
    h ^= this.anticipatedPaymentToken.hashCode();
    return h;
  }

}
