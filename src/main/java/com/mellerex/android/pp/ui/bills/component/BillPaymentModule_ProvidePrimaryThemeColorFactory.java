/*
 * Resolves the primary theme colour on each get. It uses the merchant's colour, then the summary's
 * colour, then the app's default primary colour resource. The context is fetched on every get,
 * even when only the default needs it.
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

public final class BillPaymentModule_ProvidePrimaryThemeColorFactory
    implements Factory {
  public final BillPaymentModule module;

  public final Provider<Context> contextProvider;

  public BillPaymentModule_ProvidePrimaryThemeColorFactory(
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
    if (merchant != null && merchant.themeColor() != null) {
      color = module.merchant.themeColor();
    } else {
      MerchantSummary summary = module.merchantSummary;
      // For example, with no merchant and a summary that has a colour, the summary's colour is
      // used. With neither colour present, the colour is built from
      // R.color.merchantDefaultPrimaryColor.
      if (summary != null && summary.themeColor() != null) {
        color = module.merchantSummary.themeColor();
      } else {
        color = ThemeColor.fromColorResource(context, R.color.merchantDefaultPrimaryColor);
      }
    }
    // Guards every branch, including the one that builds the colour from the resource.
    Objects.requireNonNull(color, "Cannot return null from a non-@Nullable @Provides method");
    return color;
  }
}
