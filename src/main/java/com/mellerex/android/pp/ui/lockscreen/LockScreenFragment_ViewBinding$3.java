/*
 * Forwards debounced taps on the reset-passcode link to onPasscodeResetClick on the fragment it
 * holds.
 */
package com.mellerex.android.pp.ui.lockscreen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LockScreenFragment_ViewBinding$3 extends DebouncingOnClickListener {
  public final LockScreenFragment val$target;

  public LockScreenFragment_ViewBinding$3(LockScreenFragment target) {
    this.val$target = target;
  }

  @Override
  public final void doClick(View view) {
    val$target.onPasscodeResetClick();
  }
}
