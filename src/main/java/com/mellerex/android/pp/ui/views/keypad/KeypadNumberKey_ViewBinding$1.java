/*
 * Click listener that passes each click accepted by the debouncing base class on to
 * KeypadNumberKey.onClick.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeypadNumberKey_ViewBinding$1 extends DebouncingOnClickListener {
  public KeypadNumberKey_ViewBinding$1(KeypadNumberKey key) {
    this.key = key;
  }

  public final KeypadNumberKey key;

  @Override
  public final void doClick(View p0) {
    this.key.onClick();
  }
}
