/*
 * Resolves the secondary theme colour on each get, in the same order as the primary factory. It
 * asks the merchant for secondaryThemeColor and the summary for getSecondaryThemeColor, and falls
 * back to the default secondary colour resource.
 */
package com.mellerex.android.pp.ui.bills.component;

import android.content.Context;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.bills.model.MerchantSummary;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class BillPaymentModule_ProvideSecondaryThemeColorFactory
    implements Factory {
  public final BillPaymentModule module;

  public final Provider<Context> contextProvider;

  public BillPaymentModule_ProvideSecondaryThemeColorFactory(
      BillPaymentModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Merchant merchant = module.merchant;
    ThemeColor color;
    // Merchant colour first, then the summary's, then the app default
    if (merchant != null && merchant.secondaryThemeColor() != null) {
      color = module.merchant.secondaryThemeColor();
    } else {
      MerchantSummary summary = module.merchantSummary;
      // For example, a merchant without a secondary colour and a summary with one yields the
      // summary's colour.
      if (summary != null && summary.getSecondaryThemeColor() != null) {
        color = module.merchantSummary.getSecondaryThemeColor();
      } else {
        color = ThemeColor.fromColorResource(context, R.color.merchantDefaultSecondaryColor);
      }
    }
    // Guards every branch, including the one that builds the colour from the resource.
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable @Provides method");
    return color;
  }
}
