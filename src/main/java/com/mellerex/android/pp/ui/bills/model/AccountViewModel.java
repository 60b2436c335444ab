/*
 * Abstract, parcelable account state for display: summary and reference text, the bill and its
 * view model, and the autopay label, description, availability and interaction flags. Subclasses
 * supply every value; the only concrete logic here works out whether autopay is on from the
 * autopay object.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Autopay;
import com.mellerex.android.pp.data.model.bills.Bill;

public abstract class AccountViewModel implements Parcelable {

    /**
     * Whether the account has autopay set up and switched on.
     */
    public final boolean isAutopayEnabled() {
        // A null autopay gives false instead of throwing.
        Autopay autopay = getAutopay();
        return autopay != null && autopay.isEnabled();
    }

    @Nullable
    public abstract String getSummary();

    @Nullable
    public abstract String getReferenceNumberDescription();

    @Nullable
    public abstract Bill getBill();

    public abstract boolean isAutopayAvailable();

    public abstract boolean isAutopayUserInteractionEnabled();

    @Nullable
    public abstract CharSequence getAutopayLabel();

    @Nullable
    public abstract CharSequence getAutopayDescription();

    @Nullable
    public abstract Autopay getAutopay();

    @Nullable
    public abstract BillViewModel getBillViewModel();

    public static abstract class Builder {
    }
}
