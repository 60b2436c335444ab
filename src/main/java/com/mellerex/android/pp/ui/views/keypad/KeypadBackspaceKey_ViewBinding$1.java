/*
 * Click listener that forwards each click accepted by ButterKnife's debouncing base class to
 * KeypadBackspaceKey.onClick, ignoring which view was clicked.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KeypadBackspaceKey_ViewBinding$1 extends DebouncingOnClickListener {
  public KeypadBackspaceKey_ViewBinding$1(KeypadBackspaceKey key) {
    this.key = key;
  }

  public final KeypadBackspaceKey key;

  @Override
  public final void doClick(View p0) {
    this.key.onClick();
  }
}
