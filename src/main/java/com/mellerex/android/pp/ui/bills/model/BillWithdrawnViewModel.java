/*
 * Locked card for a withdrawn bill: it carries no amount, currency, payment method, subtitle, hint
 * or status icon. It uses a transparent accent and the payment text colour, and shows the small
 * payment icon. Its builder adds a badge colour to the shared locked-card setters.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public abstract class BillWithdrawnViewModel extends BillLockedViewModel {
    public static Builder builder() {
        return new $AutoValue_BillWithdrawnViewModel.Builder();
    }

    @Nullable
    @Override
    public final Double amount() {
        return null;
    }

    @Nullable
    @Override
    public final String currencySymbol() {
        return null;
    }

    @Nullable
    @Override
    public final PPPaymentMethod getPaymentMethod() {
        return null;
    }

    @Override
    public final int getAccentColorRes() {
        return android.R.color.transparent;
    }

    @Nullable
    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Nullable
    @Override
    public final CharSequence getHint() {
        return null;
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

    /**
     * Final here, so subclasses cannot replace the icon that BillLockedViewModel left open.
     */
    @Override
    public final int getIconRes() {
        return R.drawable.ic_payment_small;
    }

    public abstract static class Builder extends BillLockedViewModel.Builder<BillWithdrawnViewModel, Builder> {
        /**
         * The only extra setter; title, description, reference and theme colour come from the
         * parent builder.
         */
        public abstract Builder setBadgeColor(ThemeColor value);
    }
}
