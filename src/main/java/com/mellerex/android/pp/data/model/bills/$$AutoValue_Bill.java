/*
 * Holds the fifteen nullable properties of a Bill in final fields, exposes them through overriding
 * accessors that carry the JSON key names, and defines value-based toString, equals and hashCode.
 * A nested Builder keeps the same fifteen values in mutable fields, starting either all null or
 * copied from an existing Bill. Its build() passes them, in declaration order, to the
 * AutoValue_Bill constructor. Nothing is validated along this path, so any property of a built or
 * parsed Bill may be null.
 */
package com.mellerex.android.pp.data.model.bills;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Autopay;
import com.squareup.moshi.Json;

import org.threeten.bp.ZonedDateTime;

/**
 * Concrete subclasses reach these fields only through the constructor, so a Bill's property values
 * cannot change after it is created.
 */
abstract class $$AutoValue_Bill extends Bill {

  /**
   * Each field has the matching accessor as its only reader inside this class, apart from
   * toString, equals and hashCode, which read the fields directly.
   */
  private final Long merchantId;
  private final Bill.Status status;
  private final String anticipatedPaymentToken;
  private final Double amount;
  private final String currency;
  private final String currencySymbol;
  private final String title;
  private final String description;
  private final Integer paymentMethodIndex;
  private final Autopay autopay;
  private final ZonedDateTime dueDateTime;
  private final ZonedDateTime payOnDateTime;
  private final String summary;
  private final String statusDescription;
  private final String referenceNumberDescription;

  /**
   * Each argument is stored exactly as passed, with no null check and no copy. The argument order
   * must match both Builder.build() and every subclass constructor that forwards to this one, or
   * values land in the wrong property.
   */
  public $$AutoValue_Bill(
      @Nullable Long merchantId,
      @Nullable Bill.Status status,
      @Nullable String anticipatedPaymentToken,
      @Nullable Double amount,
      @Nullable String currency,
      @Nullable String currencySymbol,
      @Nullable String title,
      @Nullable String description,
      @Nullable Integer paymentMethodIndex,
      @Nullable Autopay autopay,
      @Nullable ZonedDateTime dueDateTime,
      @Nullable ZonedDateTime payOnDateTime,
      @Nullable String summary,
      @Nullable String statusDescription,
      @Nullable String referenceNumberDescription) {
    this.merchantId = merchantId;
    this.status = status;
    this.anticipatedPaymentToken = anticipatedPaymentToken;
    this.amount = amount;
    this.currency = currency;
    this.currencySymbol = currencySymbol;
    this.title = title;
    this.description = description;
    this.paymentMethodIndex = paymentMethodIndex;
    this.autopay = autopay;
    this.dueDateTime = dueDateTime;
    this.payOnDateTime = payOnDateTime;
    this.summary = summary;
    this.statusDescription = statusDescription;
    this.referenceNumberDescription = referenceNumberDescription;
  }

  /**
   * The id of the merchant of this bill.
   */
  @Json(name = "MerchantId")
  @Nullable
  @Override
  public Long merchantId() {
    return merchantId;
  }

  /**
   * The status of this bill.
   */
  @Json(name = "Status")
  @Nullable
  @Override
  public Bill.Status status() {
    return status;
  }

  /**
   * @return The anticipated payment token for paying this bill.
   */
  @Json(name = "AnticipatedPaymentToken")
  @Nullable
  @Override
  public String anticipatedPaymentToken() {
    return anticipatedPaymentToken;
  }

  /**
   * @return The amount owed for this bill.
   */
  @Json(name = "Amount")
  @Nullable
  @Override
  public Double amount() {
    // The amount stays a boxed Double, so null (not 0.0) means no amount was given; equals
    // therefore uses Double.equals semantics rather than ==.
    return amount;
  }

  /**
   * @return The currency code for the amount owed.
   */
  @Json(name = "Currency")
  @Nullable
  @Override
  public String currency() {
    return currency;
  }

  /**
   * @return The symbol of the currency for the amount owed.
   */
  @Json(name = "CurrencySymbol")
  @Nullable
  @Override
  public String currencySymbol() {
    return currencySymbol;
  }

  /**
   * @return The title of the bill.
   */
  @Json(name = "Title")
  @Nullable
  @Override
  public String title() {
    return title;
  }

  /**
   * @return The description of the bill.
   */
  @Json(name = "Description")
  @Nullable
  @Override
  public String description() {
    return description;
  }

  /**
   * @return The payment method index to be used in this bill.
   */
  @Json(name = "PaymentMethodIndex")
  @Nullable
  @Override
  public Integer paymentMethodIndex() {
    return paymentMethodIndex;
  }

  /**
   * @return The autopay information for the bill.
   */
  @Json(name = "Autopay")
  @Nullable
  @Override
  public Autopay autopay() {
    return autopay;
  }

  /**
   * @return The due date of the bill.
   */
  @Json(name = "DueDateTime")
  @Nullable
  @Override
  public ZonedDateTime dueDateTime() {
    // ZonedDateTime equality compares the local date-time, offset and zone. Two due dates naming
    // the same instant in different zones therefore make two Bills unequal.
    return dueDateTime;
  }

  /**
   * @return The date the bill is to be paid.
   */
  @Json(name = "PayOnDateTime")
  @Nullable
  @Override
  public ZonedDateTime payOnDateTime() {
    return payOnDateTime;
  }

  /**
   * @return The summary of the bill.
   */
  @Json(name = "Summary")
  @Nullable
  @Override
  public String summary() {
    return summary;
  }

  /**
   * @return Additional information about the current status of the bill.
   */
  @Json(name = "StatusDescription")
  @Nullable
  @Override
  public String statusDescription() {
    return statusDescription;
  }

  /**
   * @return The description of the bill's reference number.
   */
  @Json(name = "ReferenceNumberDescription")
  @Nullable
  @Override
  public String referenceNumberDescription() {
    return referenceNumberDescription;
  }

  /**
   * String concatenation prints absent values as the text null, so a Bill built from an empty
   * Builder renders as Bill{merchantId=null, status=null, ... referenceNumberDescription=null}.
   * Every property is printed, including anticipatedPaymentToken.
   */
  @Override
  public String toString() {
    return "Bill{"
        + "merchantId=" + merchantId + ", "
        + "status=" + status + ", "
        + "anticipatedPaymentToken=" + anticipatedPaymentToken + ", "
        + "amount=" + amount + ", "
        + "currency=" + currency + ", "
        + "currencySymbol=" + currencySymbol + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "paymentMethodIndex=" + paymentMethodIndex + ", "
        + "autopay=" + autopay + ", "
        + "dueDateTime=" + dueDateTime + ", "
        + "payOnDateTime=" + payOnDateTime + ", "
        + "summary=" + summary + ", "
        + "statusDescription=" + statusDescription + ", "
        + "referenceNumberDescription=" + referenceNumberDescription
        + "}";
  }

  /**
   * Two Bills are equal when all fifteen properties match pairwise, with null equal only to null.
   * The other side is read through its accessors, so any Bill implementation can compare equal to
   * this one.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-cut that skips the fifteen property comparisons.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to return false without touching
    // any accessor.
    if (o instanceof Bill) {
      Bill that = (Bill) o;
      // Double.equals compares bit patterns: a NaN amount equals another NaN amount, while 0.0 and
      // -0.0 are unequal. The chain stops at the first property that differs.
      return ((this.merchantId == null) ? (that.merchantId() == null) : this.merchantId.equals(that.merchantId()))
          && ((this.status == null) ? (that.status() == null) : this.status.equals(that.status()))
          && ((this.anticipatedPaymentToken == null) ? (that.anticipatedPaymentToken() == null) : this.anticipatedPaymentToken.equals(that.anticipatedPaymentToken()))
          && ((this.amount == null) ? (that.amount() == null) : this.amount.equals(that.amount()))
          && ((this.currency == null) ? (that.currency() == null) : this.currency.equals(that.currency()))
          && ((this.currencySymbol == null) ? (that.currencySymbol() == null) : this.currencySymbol.equals(that.currencySymbol()))
          && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
          && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
          && ((this.paymentMethodIndex == null) ? (that.paymentMethodIndex() == null) : this.paymentMethodIndex.equals(that.paymentMethodIndex()))
          && ((this.autopay == null) ? (that.autopay() == null) : this.autopay.equals(that.autopay()))
          && ((this.dueDateTime == null) ? (that.dueDateTime() == null) : this.dueDateTime.equals(that.dueDateTime()))
          && ((this.payOnDateTime == null) ? (that.payOnDateTime() == null) : this.payOnDateTime.equals(that.payOnDateTime()))
          && ((this.summary == null) ? (that.summary() == null) : this.summary.equals(that.summary()))
          && ((this.statusDescription == null) ? (that.statusDescription() == null) : this.statusDescription.equals(that.statusDescription()))
          && ((this.referenceNumberDescription == null) ? (that.referenceNumberDescription() == null) : this.referenceNumberDescription.equals(that.referenceNumberDescription()));
    }
    return false;
  }

  /**
   * Folds the fifteen properties in field order into one int. Before each property it multiplies
   * by 1000003 and then XORs in that property's hash, using 0 for null. It hashes exactly the
   * fields equals compares, so equal Bills get equal hashes. Field order matters, and int overflow
   * simply wraps around.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    // Worked example for the first property: 1 * 1000003 = 1000003 (0xF4243). For merchantId 5L,
    // Long.hashCode gives 5, and 0xF4243 ^ 0x5 = 0xF4246 = 1000006 before the next multiply.
    h$ *= 1000003;
    h$ ^= (merchantId == null) ? 0 : this.merchantId.hashCode();
    h$ *= 1000003;
    h$ ^= (status == null) ? 0 : this.status.hashCode();
    h$ *= 1000003;
    h$ ^= (anticipatedPaymentToken == null) ? 0 : this.anticipatedPaymentToken.hashCode();
    h$ *= 1000003;
    h$ ^= (amount == null) ? 0 : this.amount.hashCode();
    h$ *= 1000003;
    h$ ^= (currency == null) ? 0 : this.currency.hashCode();
    h$ *= 1000003;
    h$ ^= (currencySymbol == null) ? 0 : this.currencySymbol.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : this.title.hashCode();
    h$ *= 1000003;
    h$ ^= (description == null) ? 0 : this.description.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentMethodIndex == null) ? 0 : this.paymentMethodIndex.hashCode();
    h$ *= 1000003;
    h$ ^= (autopay == null) ? 0 : this.autopay.hashCode();
    h$ *= 1000003;
    h$ ^= (dueDateTime == null) ? 0 : this.dueDateTime.hashCode();
    h$ *= 1000003;
    h$ ^= (payOnDateTime == null) ? 0 : this.payOnDateTime.hashCode();
    h$ *= 1000003;
    h$ ^= (summary == null) ? 0 : this.summary.hashCode();
    h$ *= 1000003;
    h$ ^= (statusDescription == null) ? 0 : this.statusDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (referenceNumberDescription == null) ? 0 : this.referenceNumberDescription.hashCode();
    return h$;
  }

  /**
   * Every field starts null and build() never checks for unset values, so building without calling
   * any setter yields a Bill whose properties are all null. The builder can be reused, and each
   * build() reads the values current at that moment.
   */
  public static final class Builder extends Bill.Builder {
    private Long merchantId;
    private Bill.Status status;
    private String anticipatedPaymentToken;
    private Double amount;
    private String currency;
    private String currencySymbol;
    private String title;
    private String description;
    private Integer paymentMethodIndex;
    private Autopay autopay;
    private ZonedDateTime dueDateTime;
    private ZonedDateTime payOnDateTime;
    private String summary;
    private String statusDescription;
    private String referenceNumberDescription;
    public Builder() {
    }
    /**
     * Reads through the source's accessors, so any Bill can seed a builder. Only references are
     * copied, and the source Bill is left unchanged.
     */
    public Builder(Bill source) {
      this.merchantId = source.merchantId();
      this.status = source.status();
      this.anticipatedPaymentToken = source.anticipatedPaymentToken();
      this.amount = source.amount();
      this.currency = source.currency();
      this.currencySymbol = source.currencySymbol();
      this.title = source.title();
      this.description = source.description();
      this.paymentMethodIndex = source.paymentMethodIndex();
      this.autopay = source.autopay();
      this.dueDateTime = source.dueDateTime();
      this.payOnDateTime = source.payOnDateTime();
      this.summary = source.summary();
      this.statusDescription = source.statusDescription();
      this.referenceNumberDescription = source.referenceNumberDescription();
    }
    /**
     * Each setter overwrites one field and returns this for chaining. Passing null clears a value
     * that was set earlier or copied from a source Bill.
     */
    @Override
    public Bill.Builder merchantId(@Nullable Long merchantId) {
      this.merchantId = merchantId;
      return this;
    }
    @Override
    public Bill.Builder status(@Nullable Bill.Status status) {
      this.status = status;
      return this;
    }
    @Override
    public Bill.Builder anticipatedPaymentToken(@Nullable String anticipatedPaymentToken) {
      this.anticipatedPaymentToken = anticipatedPaymentToken;
      return this;
    }
    @Override
    public Bill.Builder amount(@Nullable Double amount) {
      this.amount = amount;
      return this;
    }
    @Override
    public Bill.Builder currency(@Nullable String currency) {
      this.currency = currency;
      return this;
    }
    @Override
    public Bill.Builder currencySymbol(@Nullable String currencySymbol) {
      this.currencySymbol = currencySymbol;
      return this;
    }
    @Override
    public Bill.Builder title(@Nullable String title) {
      this.title = title;
      return this;
    }
    @Override
    public Bill.Builder description(@Nullable String description) {
      this.description = description;
      return this;
    }
    @Override
    public Bill.Builder paymentMethodIndex(@Nullable Integer paymentMethodIndex) {
      this.paymentMethodIndex = paymentMethodIndex;
      return this;
    }
    @Override
    public Bill.Builder autopay(@Nullable Autopay autopay) {
      this.autopay = autopay;
      return this;
    }
    @Override
    public Bill.Builder dueDateTime(@Nullable ZonedDateTime dueDateTime) {
      this.dueDateTime = dueDateTime;
      return this;
    }
    @Override
    public Bill.Builder payOnDateTime(@Nullable ZonedDateTime payOnDateTime) {
      this.payOnDateTime = payOnDateTime;
      return this;
    }
    @Override
    public Bill.Builder summary(@Nullable String summary) {
      this.summary = summary;
      return this;
    }
    @Override
    public Bill.Builder statusDescription(@Nullable String statusDescription) {
      this.statusDescription = statusDescription;
      return this;
    }
    @Override
    public Bill.Builder referenceNumberDescription(@Nullable String referenceNumberDescription) {
      this.referenceNumberDescription = referenceNumberDescription;
      return this;
    }
    /**
     * The argument order here must match the constructor parameter order exactly, because several
     * parameters share a type (seven Strings and two ZonedDateTimes) and a swap would still
     * compile.
     */
    @Override
    public Bill build() {
      return new AutoValue_Bill(
          this.merchantId,
          this.status,
          this.anticipatedPaymentToken,
          this.amount,
          this.currency,
          this.currencySymbol,
          this.title,
          this.description,
          this.paymentMethodIndex,
          this.autopay,
          this.dueDateTime,
          this.payOnDateTime,
          this.summary,
          this.statusDescription,
          this.referenceNumberDescription);
    }
  }

}
