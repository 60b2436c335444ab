/*
 * Contract for the bill card models: locked, withdrawn and payable bills, plus the no-bill and
 * no-payment-method states. Because it extends Parcelable, any of these models can be written to a
 * Parcel. Colours and drawables are returned as Android resource ids, and the nullable getters let
 * each model leave fields empty.
 */
package com.mellerex.android.pp.ui.bills.model;

import android.os.Parcelable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.ThemeColor;

public interface BillViewModel extends Parcelable {
    @ColorRes
    int getAccentColorRes();

    ThemeColor themeColor();

    @Nullable
    ThemeColor getBadgeColor();

    CharSequence getLabel();

    @Nullable
    CharSequence getSubtitle();

    @Nullable
    CharSequence getHint();

    @Nullable
    String getStatus();

    @Nullable
    CharSequence getDescription();

    @Nullable
    PPPaymentMethod getPaymentMethod();

    @Nullable
    BillPaymentSchedule getPaymentSchedule();

    @ColorRes
    int getTextColorRes();

    @ColorRes
    int getBackgroundColorRes();

    @Nullable
    Double amount();

    @Nullable
    String currencySymbol();

    boolean isLocked();

    @Nullable
    CharSequence getFooter();

    @DrawableRes
    int getStatusIconRes();

    @DrawableRes
    int getIconRes();
}
