/*
 * Card for a bill that can still be paid: it is not locked, uses fixed payment colours, and shows
 * no hint, subtitle, status icon or icon. Its description depends on the optional
 * BillPaymentSchedule set through the builder, and chooses between a format string filled with the
 * date and a fallback text.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import org.threeten.bp.format.DateTimeFormatter;

public abstract class BillPaymentViewModel implements BillViewModel {

    public static Builder builder() {
        return new $AutoValue_BillPaymentViewModel.Builder();
    }

    @Override
    public final CharSequence getDescription() {
        // The cast means only instances made by builder() work here; any other subclass fails with
        // ClassCastException.
        BillPaymentSchedule paymentSchedule = (($AutoValue_BillPaymentViewModel) this).paymentSchedule;
        // The formatted date is used only when a schedule exists and its selected date is after
        // the earliest date. Otherwise, including a null schedule, the fallback is used.
        if (paymentSchedule != null && paymentSchedule.getSelectedPaymentDate().isAfter(paymentSchedule.getEarliestPaymentDate())) {
            // Renders the date as the day number and short month name in the default locale and
            // puts it into the format's first placeholder. A format with no placeholder drops the
            // date, and one that needs two arguments throws MissingFormatArgumentException.
            return String.format(getDescriptionFormat(), DateTimeFormatter.ofPattern("d MMM").format(paymentSchedule.getSelectedPaymentDate()));
        } else {
            return getFallbackDescription();
        }
    }

    /**
     * Must hold one placeholder for the formatted selected date, as used by getDescription.
     */
    public abstract String getDescriptionFormat();

    /**
     * Shown when there is no schedule or when the selected date is not after the earliest date.
     */
    public abstract String getFallbackDescription();

    @Override
    @Nullable
    public final CharSequence getHint() {
        return null;
    }

    @Override
    @Nullable
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final int getAccentColorRes() {
        return R.color.bill_payment_accent_color;
    }

    @ColorRes
    @Override
    public final int getTextColorRes() {
        return R.color.bill_payment_text_color;
    }

    @Override
    public final int getBackgroundColorRes() {
        return R.color.bill_payment_background_color;
    }

    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    public final int getStatusIconRes() {
        return 0;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    public abstract static class Builder {
        public abstract Builder setTitle(CharSequence value);

        public abstract Builder setFallbackDescription(String value);

        public abstract Builder setDescriptionFormat(String value);

        public abstract Builder setHint(CharSequence value);

        public abstract Builder setReference(String value);

        public abstract Builder setPaymentMethod(PPPaymentMethod paymentMethod);

        public abstract Builder setThemeColor(ThemeColor value);

        public abstract Builder setSecondaryThemeColor(ThemeColor value);

        public abstract Builder setAmount(Double value);

        public abstract Builder setCurrencySymbol(String value);

        public abstract Builder setPaymentSchedule(BillPaymentSchedule paymentSchedule);

        public abstract BillPaymentViewModel build();
    }
}
