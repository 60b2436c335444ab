package com.mellerex.android.pp.ui.bills.component;

import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.ui.bills.BillPaymentActivity;
import com.mellerex.android.pp.ui.bills.BillPaymentFragment;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import dagger.Subcomponent;

/**
 * Dagger injector component for a merchant which accepts bill payments.
 */
@ActivityScope
@Subcomponent(modules = BillPaymentModule.class)
public interface BillPaymentComponent {
    /**
     * Injects this presenter and merchant component
     *
     * @param activity Bill payment activity to insert dependencies into
     */
    void injectActivity(BillPaymentActivity activity);

    /**
     * Injects this presenter and merchant component
     *
     * @param fragment Bill payment fragment to insert dependencies into
     */
    void injectFragment(BillPaymentFragment fragment);

    /**
     * The qualifier separates this ThemeColor from the primary one. It resolves to the merchant
     * colour, then the summary's, then a default resource.
     */
    @SecondaryThemeColor
    ThemeColor secondaryThemeColor();

    /**
     * The qualifier keeps this binding distinct from the secondary ThemeColor of the same type.
     */
    @PrimaryThemeColor
    ThemeColor primaryThemeColor();
}
