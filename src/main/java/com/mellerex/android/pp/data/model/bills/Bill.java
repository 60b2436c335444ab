/*
 * Models one bill from the server, with every property nullable and read by Moshi under the JSON
 * name on its accessor; the class also implements Parcelable. The derived checks build on each
 * other: isPayable looks for DUE or OVERDUE, isScheduled needs a payable bill with either enabled
 * autopay or a pay-on date, and isFixedPaymentMethod adds paid bills to that. Status text from the
 * server goes through Status.JsonAdapter, which turns any unrecognised text into UNKNOWN.
 */
package com.mellerex.android.pp.data.model.bills;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.data.model.Autopay;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class Bill implements Parcelable {
    public static Builder builder() {
        return new $$AutoValue_Bill.Builder();
    }

    @Json(name = "AnticipatedPaymentToken")
    @Nullable
    public abstract String anticipatedPaymentToken();

    @Json(name = "Amount")
    @Nullable
    public abstract Double amount();

    @Json(name = "Currency")
    @Nullable
    public abstract String currency();

    @Json(name = "CurrencySymbol")
    @Nullable
    public abstract String currencySymbol();

    @Json(name = "Description")
    @Nullable
    public abstract String description();

    @Json(name = "DueDateTime")
    @Nullable
    @SuppressWarnings("MethodMayBeStatic")
    public abstract ZonedDateTime dueDateTime();

    @Json(name = "PayOnDateTime")
    @Nullable
    @SuppressWarnings("MethodMayBeStatic")
    public abstract ZonedDateTime payOnDateTime();

    @Json(name = "MerchantId")
    @Nullable
    public abstract Long merchantId();

    @Json(name = "Summary")
    @Nullable
    public abstract String summary();

    @Json(name = "Title")
    @Nullable
    public abstract String title();

    @Json(name = "Status")
    @Nullable
    public abstract Bill.Status status();

    @Json(name = "StatusDescription")
    @Nullable
    public abstract String statusDescription();

    @Json(name = "ReferenceNumberDescription")
    @Nullable
    public abstract String referenceNumberDescription();

    @Json(name = "Autopay")
    @Nullable
    public abstract Autopay autopay();

    @Json(name = "PaymentMethodIndex")
    @Nullable
    public abstract Integer paymentMethodIndex();

    /**
     * Requires dueDateTime to be set, since a bill without one throws NullPointerException here;
     * the date is taken in the zone carried by dueDateTime, not the device's zone.
     */
    public LocalDate dueDate() {
        return dueDateTime().toLocalDate();
    }

    /**
     * Has the same precondition as dueDate; the zone comes from dueDateTime.
     */
    public ZoneId getZone() {
        return dueDateTime().getZone();
    }

    @Nullable
    public LocalDate payOnDate() {
        // Unlike dueDate, this tolerates a missing value and returns null, and
        // isScheduledViaPayLater reads that null as no pay-later date.
        final ZonedDateTime payOnDateTime = payOnDateTime();
        return payOnDateTime == null ? null : payOnDateTime.toLocalDate();
    }

    /**
     * True for paid bills and for payable bills already set to pay by autopay or on a chosen date;
     * a due bill with neither returns false.
     */
    public boolean isFixedPaymentMethod() {
        return isPaid() || isScheduled();
    }

    // ----------------------
    // Status Related Methods
    // ----------------------

    public boolean isOverdue() {
        return status() == Status.OVERDUE;
    }

    /**
     * A null or UNKNOWN status, like PAID or WITHDRAWN, makes the bill not payable, so every
     * scheduling check below is false for it.
     */
    public boolean isPayable() {
        return status() == Status.DUE || status() == Status.OVERDUE;
    }

    public boolean isPaid() {
        return status() == Status.PAID;
    }

    public boolean isWithdrawn() {
        return status() == Status.WITHDRAWN;
    }

    // ----------------------
    // Autopay Related Methods
    // ----------------------

    public boolean isScheduled() {
        // Both routes require a payable bill, so a paid bill with autopay enabled is not
        // scheduled.
        return isScheduledViaAutopay() || isScheduledViaPayLater();
    }

    private boolean isScheduledViaAutopay() {
        return isPayable() && isAutopayEnabled();
    }

    public boolean isScheduledViaPayLater() {
        return isPayable() && payOnDate() != null;
    }

    public boolean isAutopayAvailable() {
        final Autopay autopayInfo = autopay();
        return autopayInfo != null && autopayInfo.isAvailable();
    }

    public boolean isAutopayEnabled() {
        final Autopay autopayInfo = autopay();
        // Enabled counts only when autopay is also available, so autopay that reports enabled but
        // unavailable gives false.
        return autopayInfo != null && autopayInfo.isAvailable() && autopayInfo.isEnabled();
    }

    // ----------------------
    // Builder Methods
    // ----------------------

    public static Builder builder(Bill bill) {
        return new $$AutoValue_Bill.Builder(bill);
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder merchantId(Long merchantId);
        public abstract Builder description(String description);
        public abstract Builder currency(String currency);
        public abstract Builder currencySymbol(String currencySymbol);
        public abstract Builder dueDateTime(ZonedDateTime dueDate);
        public abstract Builder payOnDateTime(ZonedDateTime dueDate);
        public abstract Builder amount(Double amount_dollars);
        public abstract Builder anticipatedPaymentToken(String anticipatedPaymentToken);
        public abstract Builder summary(String summary);
        public abstract Builder title(String title);
        public abstract Builder status(Bill.Status status);
        public abstract Builder statusDescription(String statusDescription);
        public abstract Builder referenceNumberDescription(String referenceNumberDescription);
        public abstract Builder autopay(Autopay autopayInfo);
        public abstract Builder paymentMethodIndex(Integer paymentMethodIndex);

        public abstract Bill build();
    }

    /**
     * UNKNOWN is the fallback that the JSON adapter returns for status text it does not match.
     */
    public enum Status {
        DUE, OVERDUE, PAID, WITHDRAWN, UNKNOWN;

        public static class JsonAdapter {
            @FromJson
            public Bill.Status fromJson(final String status) {
                // Matching is exact and case-sensitive, so "due" or "DUE" maps to UNKNOWN rather
                // than DUE.
                switch (status) {
                    case "Due":
                        return DUE;
                    case "Overdue":
                        return OVERDUE;
                    case "Paid":
                        return PAID;
                    case "Withdrawn":
                        return WITHDRAWN;
                    default:
                        return UNKNOWN;
                }
            }

            @ToJson
            public String toJson(final Bill.Status status) {
                // Writes the enum constant's name, e.g. OVERDUE is written as "OVERDUE".
                return status.toString();
            }
        }
    }

    /**
     * Returns the adapter for the whole bill; the status mapping above applies only when
     * Status.JsonAdapter is registered on the same Moshi.
     */
    public static com.squareup.moshi.JsonAdapter<Bill> jsonAdapter(Moshi moshi) {
        return new $AutoValue_Bill.MoshiJsonAdapter(moshi);
    }
}
