/*
 * Base for bill cards that are locked: its final overrides pin isLocked to true, give no
 * description or payment schedule and use the gradient background, while getIconRes stays open so
 * subclasses can pick an icon.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public abstract class BillLockedViewModel implements BillViewModel {
    @Override
    @Nullable
    public final CharSequence getDescription() {
        return null;
    }

    @Override
    @Nullable
    public final BillPaymentSchedule getPaymentSchedule() {
        return null;
    }

    @Override
    public final int getBackgroundColorRes() {
        return R.color.bill_gradient_color;
    }

    @Override
    public final boolean isLocked() {
        return true;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    /**
     * B is the concrete builder type, so each setter returns the subclass builder and calls chain
     * without casts.
     */
    public abstract static class Builder<T, B extends Builder<T, B>> {
        public abstract B setReference(String value);

        public abstract B setDescription(CharSequence sequence);

        public abstract B setThemeColor(ThemeColor themeColor);

        public abstract B setTitle(CharSequence sequence);

        public abstract T build();
    }
}
