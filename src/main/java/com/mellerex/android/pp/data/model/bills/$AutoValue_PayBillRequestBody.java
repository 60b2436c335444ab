/*
 * Request body for paying a bill: a merchant version, a payment method index and a confirmation
 * method, sent under the Moshi keys MerchantVersion, PaymentMethodIndex and PinConfirmationMethod.
 * Note that the last key does not match its accessor name. The nested Builder checks that all
 * three values were set before calling the AutoValue_PayBillRequestBody constructor, while the
 * constructor itself checks only confirmationMethod.
 */
package com.mellerex.android.pp.data.model.bills;

import com.mellerex.android.pp.utils.ConfirmationMethod;
import com.squareup.moshi.Json;

abstract class $AutoValue_PayBillRequestBody extends PayBillRequestBody {

  private final int merchantVersion;
  private final int paymentMethodIndex;
  private final ConfirmationMethod confirmationMethod;

  public $AutoValue_PayBillRequestBody(
      int merchantVersion,
      int paymentMethodIndex,
      ConfirmationMethod confirmationMethod) {
    // The two ints accept any value, including zero and negatives, because no range check is made.
    this.merchantVersion = merchantVersion;
    this.paymentMethodIndex = paymentMethodIndex;
    if (confirmationMethod == null) {
      throw new NullPointerException("Null confirmationMethod");
    }
    this.confirmationMethod = confirmationMethod;
  }

  @Json(name = "MerchantVersion")
  @Override
  public int merchantVersion() {
    return merchantVersion;
  }

  @Json(name = "PaymentMethodIndex")
  @Override
  public int paymentMethodIndex() {
    return paymentMethodIndex;
  }

  @Json(name = "PinConfirmationMethod")
  @Override
  public ConfirmationMethod confirmationMethod() {
    return confirmationMethod;
  }

  @Override
  public String toString() {
    return "PayBillRequestBody{"
        + "merchantVersion=" + merchantVersion + ", "
        + "paymentMethodIndex=" + paymentMethodIndex + ", "
        + "confirmationMethod=" + confirmationMethod
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PayBillRequestBody) {
      PayBillRequestBody that = (PayBillRequestBody) o;
      return (this.merchantVersion == that.merchantVersion())
          && (this.paymentMethodIndex == that.paymentMethodIndex())
          && (this.confirmationMethod.equals(that.confirmationMethod()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Each int is XORed in directly as its own hash.
    h$ ^= merchantVersion;
    h$ *= 1000003;
    h$ ^= paymentMethodIndex;
    h$ *= 1000003;
    h$ ^= confirmationMethod.hashCode();
    return h$;
  }

  public static final class Builder implements PayBillRequestBody.Builder {
    /**
     * Boxed Integer fields let build tell a value that was never set (null) from one set to 0.
     * With plain int, an unset value would pass silently as 0.
     */
    private Integer merchantVersion;
    private Integer paymentMethodIndex;
    private ConfirmationMethod confirmationMethod;
    public Builder() {
    }
    @Override
    public PayBillRequestBody.Builder merchantVersion(int merchantVersion) {
      this.merchantVersion = merchantVersion;
      return this;
    }
    @Override
    public PayBillRequestBody.Builder paymentMethodIndex(int paymentMethodIndex) {
      this.paymentMethodIndex = paymentMethodIndex;
      return this;
    }
    @Override
    public PayBillRequestBody.Builder confirmationMethod(ConfirmationMethod confirmationMethod) {
      this.confirmationMethod = confirmationMethod;
      return this;
    }
    @Override
    public PayBillRequestBody build() {
      // Names are appended in field order. For example, a new Builder given only
      // confirmationMethod throws "Missing required properties: merchantVersion
      // paymentMethodIndex".
      String missing = "";
      if (this.merchantVersion == null) {
        missing += " merchantVersion";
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
      return new AutoValue_PayBillRequestBody(
          this.merchantVersion,
          this.paymentMethodIndex,
          this.confirmationMethod);
    }
  }

}
