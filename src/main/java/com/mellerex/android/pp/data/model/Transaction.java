/*
 * Immutable record of one payment transaction read from JSON, plus the display logic for its
 * status: a colour for each status, a content description text and a background drawable. The
 * refund flags take precedence over status in both the description and the drawable. The builder
 * defaults the refund and recurring flags to false and fields to an empty list, so code that
 * builds an instance only has to set the id, merchant, amount, status and date.
 */
package com.mellerex.android.pp.data.model;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.R;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class Transaction {

    public enum Status {
        @Json(name = "Success")
        SUCCESS,
        @Json(name = "Failed")
        FAILED,
        @Json(name = "Processing")
        PROCESSING;

        @ColorRes
        public int color() {
            switch (this) {
                case SUCCESS:
                    return R.color.mellerexGreenLight;
                case FAILED:
                    return R.color.mellerexRed;
                case PROCESSING:
                    return R.color.mellerexYellow;
                default:
                    // Unreachable while the switch covers all three constants; it fires only if a
                    // constant is added without a colour here.
                    throw new UnsupportedOperationException("Unknown status: " + this);
            }
        }
    }

    @Json(name = "Id")
    public abstract long transactionId();

    @Json(name = "MerchantName")
    public abstract String merchantName();

    @Json(name = "DisplayAmount")
    public abstract String displayAmount();

    @Json(name = "Status")
    public abstract Status status();

    @Json(name = "IsRecurring")
    public abstract boolean isRecurring();

    @Json(name = "Fields")
    public abstract List<TransactionField> fields();

    @Json(name = "TransactionDateTime")
    public abstract ZonedDateTime dateTime();

    @Json(name = "IsCardPaymentRefund")
    public abstract boolean isCardPaymentRefund();

    @Json(name = "IsCardPaymentRefunded")
    public abstract boolean isCardPaymentRefunded();

    public String statusContentDescription() {
        // A refund or refunded transaction reads "Refund" whatever its status; otherwise the enum
        // name is used as is, in upper case, for example "SUCCESS".
        if (isRefund()) {
            return "Refund";
        } else {
            return status().name();
        }
    }

    @DrawableRes
    public int statusImageResource() {
        // Refunds and processing transactions get the neutral background before recurrence is
        // checked, so a recurring refund is still neutral.
        if (isRefund() || status() == Transaction.Status.PROCESSING) {
            return R.drawable.bg_status_neutral;
        }

        // Past this point the status is SUCCESS or FAILED, so any status that is not a success is
        // a failure.
        final boolean statusIsSuccess = status() == Transaction.Status.SUCCESS;

        // For example, a recurring FAILED transaction gives bg_status_recurring_error, while a
        // non-recurring SUCCESS gives bg_status_success.
        if (isRecurring()) {
            return statusIsSuccess ? R.drawable.bg_status_recurring_success : R.drawable.bg_status_recurring_error;
        }
        return statusIsSuccess ? R.drawable.bg_status_success : R.drawable.bg_status_error;
    }

    private boolean isRefund() {
        return isCardPaymentRefund() || isCardPaymentRefunded();
    }

    public static Builder builder() {
        return new AutoValue_Transaction.Builder()
                .isCardPaymentRefund(false)
                .isCardPaymentRefunded(false)
                .isRecurring(false)
                .fields(Collections.<TransactionField>emptyList());
    }

    public static Builder builder(Transaction source) {
        return new AutoValue_Transaction.Builder(source);
    }

    /**
     * Returns a copy with only the id replaced and leaves this instance unchanged.
     */
    public Transaction withTransactionId(long transactionId) {
        return builder(this).transactionId(transactionId).build();
    }

    public static JsonAdapter<Transaction> jsonAdapter(Moshi moshi) {
        return new AutoValue_Transaction.MoshiJsonAdapter(moshi);
    }

    @AutoValue.Builder
    public interface Builder {
        Builder transactionId(long transactionId);

        Builder merchantName(String merchantName);

        Builder fields(List<TransactionField> fields);

        Builder dateTime(ZonedDateTime dateTime);

        Builder status(Status status);

        Builder isCardPaymentRefund(boolean isCardPaymentRefund);

        Builder isCardPaymentRefunded(boolean isCardPaymentRefunded);

        Builder displayAmount(String displayAmount);

        Builder isRecurring(boolean isRecurring);

        Transaction build();
    }
}
