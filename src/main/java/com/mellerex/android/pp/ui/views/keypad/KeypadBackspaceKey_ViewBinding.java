/*
 * Wires a KeypadBackspaceKey to its inflated layout. It finds the required keypad_key_image view,
 * stores it as keypadImage and attaches the click forwarder to it. unbind reverses this once,
 * clearing the field and the listener; a second call throws IllegalStateException.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class KeypadBackspaceKey_ViewBinding implements Unbinder {
  public KeypadBackspaceKey target;

  public View clickView;

  @UiThread
  public KeypadBackspaceKey_ViewBinding(KeypadBackspaceKey target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; this one view serves as both
    // the field and the click source.
    view = Utils.findRequiredView(source, R.id.keypad_key_image, "field 'keypadImage' and method 'onClick'");
    target.keypadImage = Utils.castView(view, R.id.keypad_key_image, "field 'keypadImage'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new KeypadBackspaceKey_ViewBinding$1(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    KeypadBackspaceKey target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keypadImage = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
