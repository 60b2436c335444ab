/*
 * Base for cards shown when there is no bill. Its final overrides return null for hint, status,
 * amount, currency, payment method, schedule and footer, and return 0 for the status icon and
 * icon. They also fix a transparent accent, the payment text colour and the gradient background,
 * and mark the card locked. Title, subtitle and theme colours are supplied through the self-typed
 * Builder.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public abstract class NoBillViewModel implements BillViewModel {
    @Override
    @Nullable
    public final CharSequence getHint() {
        return null;
    }

    @Override
    @Nullable
    public final String getStatus() {
        return null;
    }

    @Override
    @Nullable
    public final Double amount() {
        return null;
    }

    @Override
    @Nullable
    public final String currencySymbol() {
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
     * True, like BillLockedViewModel, though this class does not extend it;
     * NoPaymentMethodsViewModel returns false instead.
     */
    @Override
    public final boolean isLocked() {
        return true;
    }

    @Override
    @Nullable
    public final CharSequence getFooter() {
        return null;
    }

    /**
     * B names the subclass builder so setters keep returning it; RegisterInterestViewModel and
     * SignedOutViewModel bind it to their own Builder.
     */
    public abstract static class Builder<T, B extends Builder<T, B>> {
        public abstract B setTitle(CharSequence value);

        public abstract B setSubtitle(CharSequence value);

        public abstract B setFooter(CharSequence value);

        public abstract B setThemeColor(ThemeColor themeColor);

        public abstract B setSecondaryThemeColor(ThemeColor secondaryThemeColor);

        public abstract T build();
    }
}
