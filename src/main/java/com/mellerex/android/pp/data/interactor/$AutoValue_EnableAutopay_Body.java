/*
 * Immutable request body for EnableAutopay holding a token, a payment-method index and a PIN
 * confirmation method, with equals, hashCode and toString based on their values. The nested
 * Builder keeps each field in a nullable slot, and build checks them all before creating the
 * concrete AutoValue_EnableAutopay_Body, whose constructor checks the two reference fields for
 * null again.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;

abstract class $AutoValue_EnableAutopay_Body extends EnableAutopay.Body {

  public final String anticipatedPaymentToken;
  public final int paymentMethodIndex;
  public final ConfirmationMethod confirmationMethod;

  /**
   * Nulls are checked in field order, so a null token is reported before a null
   * confirmationMethod. paymentMethodIndex is primitive and accepts any int, including 0 and
   * negatives.
   */
  public $AutoValue_EnableAutopay_Body(String anticipatedPaymentToken, int paymentMethodIndex, ConfirmationMethod confirmationMethod) {
    if (anticipatedPaymentToken == null) {
      throw new NullPointerException("Null anticipatedPaymentToken");
    }
    this.anticipatedPaymentToken = anticipatedPaymentToken;
    this.paymentMethodIndex = paymentMethodIndex;
    if (confirmationMethod == null) {
      throw new NullPointerException("Null confirmationMethod");
    }
    this.confirmationMethod = confirmationMethod;
  }

  @Json(name = "AnticipatedPaymentToken")
  @Override
  public final String getAnticipatedPaymentToken() {
    return anticipatedPaymentToken;
  }

  @Json(name = "PaymentMethodIndex")
  @Override
  public final int getPaymentMethodIndex() {
    return paymentMethodIndex;
  }

  @Json(name = "PinConfirmationMethod")
  @Override
  public final ConfirmationMethod getPinConfirmationMethod() {
    return confirmationMethod;
  }

  @Override
  public final String toString() {
    return "Body{"
        + "anticipatedPaymentToken=" + anticipatedPaymentToken + ", "
        + "paymentMethodIndex=" + paymentMethodIndex + ", "
        + "confirmationMethod=" + confirmationMethod
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EnableAutopay.Body) {
      EnableAutopay.Body that = (EnableAutopay.Body) o;
      // Compares through the getters of any EnableAutopay.Body, so an instance of another Body
      // subclass holding the same three values is equal.
      return (this.anticipatedPaymentToken.equals(that.getAnticipatedPaymentToken()))
           && (this.paymentMethodIndex == that.getPaymentMethodIndex())
           && (this.confirmationMethod.equals(that.getPinConfirmationMethod()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field. Int multiplication wraps on
    // overflow and never throws.
    int h = 1;
    h *= 1000003;
    h ^= this.anticipatedPaymentToken.hashCode();
    h *= 1000003;
    h ^= this.paymentMethodIndex;
    h *= 1000003;
    h ^= this.confirmationMethod.hashCode();
    return h;
  }

  /**
   * The index is boxed so that an unset index (null) can be told apart from an explicit 0. There
   * is no setter for confirmationMethod, so callers assign the public field directly, as
   * EnableAutopay.Builder does.
   */
  public static final class Builder extends EnableAutopay.Body.Builder {
    public String anticipatedPaymentToken;
    public Integer paymentMethodIndex;
    public ConfirmationMethod confirmationMethod;
    @Override
    public final EnableAutopay.Body.Builder setAnticipatedPaymentToken(String anticipatedPaymentToken) {
      this.anticipatedPaymentToken = anticipatedPaymentToken;
      return this;
    }

    @Override
    public final EnableAutopay.Body.Builder setPaymentMethodIndex(int paymentMethodIndex) {
      this.paymentMethodIndex = paymentMethodIndex;
      return this;
    }

    @Override
    public final EnableAutopay.Body build() {
      // Collects every missing name before failing; with only confirmationMethod set, the message
      // is "Missing required properties: anticipatedPaymentToken paymentMethodIndex".
      String missing = "";
      if (this.anticipatedPaymentToken == null) {
        missing += " anticipatedPaymentToken";
      }
      if (this.paymentMethodIndex == null) {
        missing += " paymentMethodIndex";
      }
      if (this.confirmationMethod == null) {
        missing += " confirmationMethod";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed index is unboxed here, which happens only after the null checks above have
      // passed.
      return new AutoValue_EnableAutopay_Body(this.anticipatedPaymentToken, this.paymentMethodIndex, this.confirmationMethod);
    }

  }

}
