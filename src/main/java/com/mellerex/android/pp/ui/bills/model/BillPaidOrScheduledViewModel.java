/*
 * Locked card for a bill that is paid or scheduled: isScheduled picks the scheduled or the
 * verified status icon, and the accent colour depends on whether a payment method was set. It
 * returns no badge colour, and it makes getIconRes final with the value 0.
 */
package com.mellerex.android.pp.ui.bills.model;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public abstract class BillPaidOrScheduledViewModel extends BillLockedViewModel {
    public static Builder builder() {
        return new $AutoValue_BillPaidOrScheduledViewModel.Builder();
    }

    @Override
    public final ThemeColor getBadgeColor() {
        return null;
    }

    /**
     * Reads the paymentMethod field through a cast, so this works only on instances made by
     * builder(); any other subclass would throw ClassCastException. A null method gives a
     * transparent accent.
     */
    @Override
    public final int getAccentColorRes() {
        return (($AutoValue_BillPaidOrScheduledViewModel) this).paymentMethod == null ? android.R.color.transparent : R.color.bill_payment_accent_color;
    }

    @Override
    public final int getStatusIconRes() {
        return isScheduled() ? R.drawable.ic_status_scheduled : R.drawable.ic_status_verified;
    }

    @Override
    public final int getTextColorRes() {
        return R.color.text_normal;
    }

    @Override
    public final int getIconRes() {
        return 0;
    }

    public abstract boolean isScheduled();

    public abstract static class Builder extends BillLockedViewModel.Builder<BillPaidOrScheduledViewModel, Builder> {
        public abstract Builder setAmount(Double amount);

        public abstract Builder setCurrencySymbol(String value);

        public abstract Builder setHint(CharSequence value);

        public abstract Builder setSubtitle(CharSequence value);

        public abstract Builder setPaymentMethod(PPPaymentMethod paymentMethod);

        public abstract Builder setScheduled(boolean isScheduled);
    }
}
