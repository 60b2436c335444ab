/*
 * Builds a new MellerexMessagePresenter on each get from the injected FragmentManager and Context.
 */
package com.mellerex.android.pp.core.dagger.modules;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.mellerex.android.pp.ui.dialog.MellerexMessagePresenter;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class FragmentActivityModule_ProvideMellerexMessagePresenterFactory
    implements Factory {
  public final FragmentActivityModule module;

  public final Provider<FragmentManager> managerProvider;

  public final Provider<Context> contextProvider;

  public FragmentActivityModule_ProvideMellerexMessagePresenterFactory(FragmentActivityModule module,
      Provider<FragmentManager> managerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Both providers are called before the module check, in the order the presenter's constructor
    // takes them; the module contributes nothing but that check.
    FragmentManager manager = managerProvider.get();
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    return new MellerexMessagePresenter(manager, context);
  }
}
