/*
 * Holds the outcome of a bill payment: a required result code plus an optional title, success body
 * and list of error messages, under the Moshi keys ResultCode, MessageTitle, SuccessMessageBody
 * and ErrorMessages. Instances are built either directly or through the nested Builder, whose
 * build checks only resultCode before calling the AutoValue_BillPaymentResult constructor. equals
 * and hashCode cover all four values and guard the three nullable ones against null.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_BillPaymentResult extends BillPaymentResult {

  private final BillPaymentResult.ResultCode resultCode;
  /**
   * These are CharSequence, so equality rests on the runtime class's equals. A String never equals
   * a non-String CharSequence holding the same characters.
   */
  private final CharSequence messageTitle;
  private final CharSequence successMessageBody;
  /**
   * The list is stored as passed in, without a copy, so later changes made through the caller's
   * reference show here and change equals and hashCode.
   */
  private final List<String> errorMessages;

  public $AutoValue_BillPaymentResult(
      BillPaymentResult.ResultCode resultCode,
      @Nullable CharSequence messageTitle,
      @Nullable CharSequence successMessageBody,
      @Nullable List<String> errorMessages) {
    if (resultCode == null) {
      throw new NullPointerException("Null resultCode");
    }
    this.resultCode = resultCode;
    this.messageTitle = messageTitle;
    this.successMessageBody = successMessageBody;
    this.errorMessages = errorMessages;
  }

  @Json(name = "ResultCode")
  @Override
  public BillPaymentResult.ResultCode resultCode() {
    return resultCode;
  }

  @Json(name = "MessageTitle")
  @Nullable
  @Override
  public CharSequence messageTitle() {
    return messageTitle;
  }

  @Json(name = "SuccessMessageBody")
  @Nullable
  @Override
  public CharSequence successMessageBody() {
    return successMessageBody;
  }

  @Json(name = "ErrorMessages")
  @Nullable
  @Override
  public List<String> errorMessages() {
    return errorMessages;
  }

  @Override
  public String toString() {
    return "BillPaymentResult{"
        + "resultCode=" + resultCode + ", "
        + "messageTitle=" + messageTitle + ", "
        + "successMessageBody=" + successMessageBody + ", "
        + "errorMessages=" + errorMessages
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillPaymentResult) {
      BillPaymentResult that = (BillPaymentResult) o;
      return (this.resultCode.equals(that.resultCode()))
          && ((this.messageTitle == null) ? (that.messageTitle() == null) : this.messageTitle.equals(that.messageTitle()))
          && ((this.successMessageBody == null) ? (that.successMessageBody() == null) : this.successMessageBody.equals(that.successMessageBody()))
          && ((this.errorMessages == null) ? (that.errorMessages() == null) : this.errorMessages.equals(that.errorMessages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= resultCode.hashCode();
    h$ *= 1000003;
    h$ ^= (messageTitle == null) ? 0 : messageTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (successMessageBody == null) ? 0 : successMessageBody.hashCode();
    h$ *= 1000003;
    h$ ^= (errorMessages == null) ? 0 : errorMessages.hashCode();
    return h$;
  }

  /**
   * The Builder holds each value until build. Setters may be called in any order, the last call
   * wins, and the three optional values stay null if never set.
   */
  public static final class Builder extends BillPaymentResult.Builder {
    private BillPaymentResult.ResultCode resultCode;
    private CharSequence messageTitle;
    private CharSequence successMessageBody;
    private List<String> errorMessages;
    public Builder() {
    }
    @Override
    public BillPaymentResult.Builder resultCode(BillPaymentResult.ResultCode resultCode) {
      this.resultCode = resultCode;
      return this;
    }
    @Override
    public BillPaymentResult.Builder messageTitle(@Nullable CharSequence messageTitle) {
      this.messageTitle = messageTitle;
      return this;
    }
    @Override
    public BillPaymentResult.Builder successMessageBody(@Nullable CharSequence successMessageBody) {
      this.successMessageBody = successMessageBody;
      return this;
    }
    @Override
    public BillPaymentResult.Builder errorMessages(@Nullable List<String> errorMessages) {
      this.errorMessages = errorMessages;
      return this;
    }
    @Override
    public BillPaymentResult build() {
      // For example, a Builder given only messageTitle throws IllegalStateException with "Missing
      // required properties: resultCode".
      String missing = "";
      if (this.resultCode == null) {
        missing += " resultCode";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BillPaymentResult(
          this.resultCode,
          this.messageTitle,
          this.successMessageBody,
          this.errorMessages);
    }
  }

}
