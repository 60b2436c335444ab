/*
 * Dagger module that carries the FragmentActivity its factories read, for the support fragment
 * manager and the merchant navigator, plus a presenter that ignores every error and message.
 */
package com.mellerex.android.pp.core.dagger.modules;

import androidx.fragment.app.FragmentActivity;

import com.mellerex.android.pp.data.errors.PresentingErrorHandler;

import dagger.Module;

@Module
 public class FragmentActivityModule {
  public final FragmentActivity activity;

  public FragmentActivityModule(final FragmentActivity activity) {
    this.activity = activity;
  }

  /**
   * Swallows everything
   */
  public static class SwallowingErrorPresenter implements PresentingErrorHandler.ErrorMessagePresenter {

    /**
     * Both methods return without effect, so errors routed here are dropped silently.
     */
    @Override
    public final void showErrorWithDetails(String title, String message, String contactLink, String errorNumber) {
      // nothing
    }

    @Override
    public final void showMessage(String title, String message) {
      // nothing
    }
  }
}
