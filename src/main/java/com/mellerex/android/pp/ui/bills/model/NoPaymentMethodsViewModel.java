/*
 * Card for the no-payment-methods state: unlike NoBillViewModel it is not locked. Its final
 * overrides give no subtitle, hint, payment method, schedule, status icon or icon, and fix a
 * transparent accent, the payment text colour and the gradient background. The builder supplies
 * the title, reference, amount, currency symbol and theme colours.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public abstract class NoPaymentMethodsViewModel implements BillViewModel {
    /**
     * Returns the concrete builder; the remaining getters, such as label, amount and currency
     * symbol, come from the built instance.
     */
    public static Builder builder() {
        return new $AutoValue_NoPaymentMethodsViewModel.Builder();
    }

    @Override
    @Nullable
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    @Nullable
    public final PPPaymentMethod getPaymentMethod() {
        return null;
    }

    @Override
    @Nullable
    public final BillPaymentSchedule getPaymentSchedule() {
        return null;
    }

    @Override
    public final int getAccentColorRes() {
        return android.R.color.transparent;
    }

    @Override
    public final int getStatusIconRes() {
        return 0;
    }

    @Override
    public final
    @ColorRes
    int getTextColorRes() {
        return R.color.bill_payment_text_color;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    @Override
    public final int getBackgroundColorRes() {
        return R.color.bill_gradient_color;
    }

    /**
     * Returns false, the opposite of the no-bill and locked bill cards, so isLocked groups this
     * card with BillPaymentViewModel.
     */
    @Override
    public final boolean isLocked() {
        return false;
    }

    @Override
    @Nullable
    public final CharSequence getHint() {
        return null;
    }

    public abstract static class Builder {
        public abstract Builder setTitle(CharSequence value);

        public abstract Builder setHint(CharSequence value);

        public abstract Builder setReference(String value);

        public abstract Builder setThemeColor(ThemeColor value);

        public abstract Builder setSecondaryThemeColor(ThemeColor secondaryThemeColor);

        public abstract Builder setAmount(Double value);

        public abstract Builder setCurrencySymbol(String value);

        public abstract Builder setSubtitle(CharSequence value);

        public abstract NoPaymentMethodsViewModel build();
    }
}
