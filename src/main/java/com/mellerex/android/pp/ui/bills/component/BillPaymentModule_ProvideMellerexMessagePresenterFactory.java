/*
 * Builds a new MellerexMessagePresenter on every get from a fragment manager, a context and a
 * theme colour. Each of these is fetched from its provider at that moment.
 */
package com.mellerex.android.pp.ui.bills.component;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.ui.dialog.MellerexMessagePresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillPaymentModule_ProvideMellerexMessagePresenterFactory
    implements Factory {
  public final BillPaymentModule module;

  public final Provider<FragmentManager> fragmentManagerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ThemeColor> themeColorProvider;

  public BillPaymentModule_ProvideMellerexMessagePresenterFactory(
      BillPaymentModule module,
      Provider<FragmentManager> fragmentManagerProvider,
      Provider<Context> contextProvider,
      Provider<ThemeColor> themeColorProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.contextProvider = contextProvider;
    this.themeColorProvider = themeColorProvider;
  }

  @Override
  public final Object get() {
    FragmentManager fragmentManager = fragmentManagerProvider.get();
    Context context = contextProvider.get();
    // The ThemeColor is used only for its resolved colour value.
    ThemeColor themeColor = themeColorProvider.get();
    // The argument order here differs from the provider order: fragment manager, then the colour
    // value, then the context.
    return new MellerexMessagePresenter(fragmentManager, themeColor.getColor(), context);
  }
}
