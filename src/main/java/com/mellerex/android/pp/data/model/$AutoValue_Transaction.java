/*
 * Holds one transaction record with its JSON keys: a numeric id, a Transaction.Status, a merchant
 * name, a display amount string, a zoned timestamp, three flags and a list of TransactionField
 * entries. Every property is required. The constructor null-checks the five reference-typed ones,
 * while the long and the booleans cannot be null. The Builder keeps its values in boxed types so
 * it can tell an unset id or flag from a real 0 or false, and build unboxes them into the concrete
 * AutoValue_Transaction subclass. equals and hashCode cover all nine properties in declaration
 * order.
 */
package com.mellerex.android.pp.data.model;

import com.squareup.moshi.Json;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

abstract class $AutoValue_Transaction extends Transaction {

  private final long transactionId;
  private final Transaction.Status status;
  private final String merchantName;
  private final String displayAmount;
  private final ZonedDateTime dateTime;
  private final boolean isCardPaymentRefund;
  private final boolean isCardPaymentRefunded;
  private final boolean isRecurring;
  private final List<TransactionField> fields;

  public $AutoValue_Transaction(
      long transactionId,
      Transaction.Status status,
      String merchantName,
      String displayAmount,
      ZonedDateTime dateTime,
      boolean isCardPaymentRefund,
      boolean isCardPaymentRefunded,
      boolean isRecurring,
      List<TransactionField> fields) {
    // transactionId is a primitive long, so any value, including 0 or a negative number, is
    // accepted without a check.
    this.transactionId = transactionId;
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    if (merchantName == null) {
      throw new NullPointerException("Null merchantName");
    }
    this.merchantName = merchantName;
    if (displayAmount == null) {
      throw new NullPointerException("Null displayAmount");
    }
    this.displayAmount = displayAmount;
    if (dateTime == null) {
      throw new NullPointerException("Null dateTime");
    }
    this.dateTime = dateTime;
    // The three flags are primitives and are stored as given, since a primitive cannot be null.
    this.isCardPaymentRefund = isCardPaymentRefund;
    this.isCardPaymentRefunded = isCardPaymentRefunded;
    this.isRecurring = isRecurring;
    if (fields == null) {
      throw new NullPointerException("Null fields");
    }
    this.fields = fields;
  }

  @Json(name = "Id")
  @Override
  public long transactionId() {
    return transactionId;
  }

  @Json(name = "Status")
  @Override
  public Transaction.Status status() {
    return status;
  }

  @Json(name = "MerchantName")
  @Override
  public String merchantName() {
    return merchantName;
  }

  @Json(name = "DisplayAmount")
  @Override
  public String displayAmount() {
    return displayAmount;
  }

  @Json(name = "TransactionDateTime")
  @Override
  public ZonedDateTime dateTime() {
    return dateTime;
  }

  @Json(name = "IsCardPaymentRefund")
  @Override
  public boolean isCardPaymentRefund() {
    return isCardPaymentRefund;
  }

  @Json(name = "IsCardPaymentRefunded")
  @Override
  public boolean isCardPaymentRefunded() {
    return isCardPaymentRefunded;
  }

  @Json(name = "IsRecurring")
  @Override
  public boolean isRecurring() {
    return isRecurring;
  }

  @Json(name = "Fields")
  @Override
  public List<TransactionField> fields() {
    return fields;
  }

  @Override
  public String toString() {
    return "Transaction{"
        + "transactionId=" + transactionId + ", "
        + "status=" + status + ", "
        + "merchantName=" + merchantName + ", "
        + "displayAmount=" + displayAmount + ", "
        + "dateTime=" + dateTime + ", "
        + "isCardPaymentRefund=" + isCardPaymentRefund + ", "
        + "isCardPaymentRefunded=" + isCardPaymentRefunded + ", "
        + "isRecurring=" + isRecurring + ", "
        + "fields=" + fields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Transaction) {
      Transaction that = (Transaction) o;
      // The primitive id and flags are compared with ==, the reference fields with equals;
      // ZonedDateTime.equals also compares the zone, so the same instant in two zones is not
      // equal.
      return (this.transactionId == that.transactionId())
          && (this.status.equals(that.status()))
          && (this.merchantName.equals(that.merchantName()))
          && (this.displayAmount.equals(that.displayAmount()))
          && (this.dateTime.equals(that.dateTime()))
          && (this.isCardPaymentRefund == that.isCardPaymentRefund())
          && (this.isCardPaymentRefunded == that.isCardPaymentRefunded())
          && (this.isRecurring == that.isRecurring())
          && (this.fields.equals(that.fields()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode does;
    // for id 5 this gives 5, and for id -1 the halves cancel to 0.
    h$ ^= (int) ((transactionId >>> 32) ^ transactionId);
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    h$ ^= merchantName.hashCode();
    h$ *= 1000003;
    h$ ^= displayAmount.hashCode();
    h$ *= 1000003;
    h$ ^= dateTime.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h$ ^= isCardPaymentRefund ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isCardPaymentRefunded ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isRecurring ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= fields.hashCode();
    return h$;
  }

  public static final class Builder implements Transaction.Builder {
    /**
     * The boxed Long and Boolean fields start as null, which build reads as unset; a primitive
     * would default to 0 or false and hide a missing value.
     */
    private Long transactionId;
    private Transaction.Status status;
    private String merchantName;
    private String displayAmount;
    private ZonedDateTime dateTime;
    private Boolean isCardPaymentRefund;
    private Boolean isCardPaymentRefunded;
    private Boolean isRecurring;
    private List<TransactionField> fields;
    public Builder() {
    }
    /**
     * Seeds every field from an existing transaction, autoboxing the id and flags, so a caller can
     * override only the properties that change before calling build.
     */
    public Builder(Transaction transaction) {
      this.transactionId = transaction.transactionId();
      this.status = transaction.status();
      this.merchantName = transaction.merchantName();
      this.displayAmount = transaction.displayAmount();
      this.dateTime = transaction.dateTime();
      this.isCardPaymentRefund = transaction.isCardPaymentRefund();
      this.isCardPaymentRefunded = transaction.isCardPaymentRefunded();
      this.isRecurring = transaction.isRecurring();
      this.fields = transaction.fields();
    }
    @Override
    public Transaction.Builder transactionId(long transactionId) {
      // The long argument is boxed here, so after this call transactionId is non-null even when it
      // is 0.
      this.transactionId = transactionId;
      return this;
    }
    @Override
    public Transaction.Builder status(Transaction.Status status) {
      this.status = status;
      return this;
    }
    /**
     * Setters store whatever they receive, null included; a null merchantName set here is reported
     * later by build rather than by this call.
     */
    @Override
    public Transaction.Builder merchantName(String merchantName) {
      this.merchantName = merchantName;
      return this;
    }
    @Override
    public Transaction.Builder displayAmount(String displayAmount) {
      this.displayAmount = displayAmount;
      return this;
    }
    @Override
    public Transaction.Builder dateTime(ZonedDateTime dateTime) {
      this.dateTime = dateTime;
      return this;
    }
    @Override
    public Transaction.Builder isCardPaymentRefund(boolean isCardPaymentRefund) {
      this.isCardPaymentRefund = isCardPaymentRefund;
      return this;
    }
    @Override
    public Transaction.Builder isCardPaymentRefunded(boolean isCardPaymentRefunded) {
      this.isCardPaymentRefunded = isCardPaymentRefunded;
      return this;
    }
    @Override
    public Transaction.Builder isRecurring(boolean isRecurring) {
      this.isRecurring = isRecurring;
      return this;
    }
    @Override
    public Transaction.Builder fields(List<TransactionField> fields) {
      this.fields = fields;
      return this;
    }
    @Override
    public Transaction build() {
      // Lists every unset property in declaration order; a builder with only merchantName set
      // fails with "Missing required properties: transactionId status displayAmount dateTime
      // isCardPaymentRefund isCardPaymentRefunded isRecurring fields".
      String missing = "";
      if (transactionId == null) {
        missing += " transactionId";
      }
      if (status == null) {
        missing += " status";
      }
      if (merchantName == null) {
        missing += " merchantName";
      }
      if (displayAmount == null) {
        missing += " displayAmount";
      }
      if (dateTime == null) {
        missing += " dateTime";
      }
      if (isCardPaymentRefund == null) {
        missing += " isCardPaymentRefund";
      }
      if (isCardPaymentRefunded == null) {
        missing += " isCardPaymentRefunded";
      }
      if (isRecurring == null) {
        missing += " isRecurring";
      }
      if (fields == null) {
        missing += " fields";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed id and flags are unboxed when passed to the constructor; the checks above ensure
      // none is null, so the unboxing cannot throw.
      return new AutoValue_Transaction(
          this.transactionId,
          this.status,
          this.merchantName,
          this.displayAmount,
          this.dateTime,
          this.isCardPaymentRefund,
          this.isCardPaymentRefunded,
          this.isRecurring,
          this.fields);
    }
  }

}
