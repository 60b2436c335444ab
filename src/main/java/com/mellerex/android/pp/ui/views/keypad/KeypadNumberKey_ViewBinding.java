/*
 * Wires a KeypadNumberKey to its inflated layout. Both labels are looked up as required views and
 * stored in the key's fields. The click forwarder goes on a third view, the label container.
 * unbind clears the fields and that listener once; calling it again throws IllegalStateException.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class KeypadNumberKey_ViewBinding implements Unbinder {
  public KeypadNumberKey target;

  public View clickView;

  @UiThread
  public KeypadNumberKey_ViewBinding(KeypadNumberKey target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.keypad_key_label, "field 'digitLabel'");
    target.digitLabel = Utils.castView(view, R.id.keypad_key_label, "field 'digitLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.keypad_key_alphabet_hint_label, "field 'alphabetHintLabel'");
    target.alphabetHintLabel = Utils.castView(view, R.id.keypad_key_alphabet_hint_label, "field 'alphabetHintLabel'", TextView.class);
    // Clicks are taken on the container view rather than on the key frame itself, so the tappable
    // area is the container's bounds. The container is required too, so a layout without it fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.keypad_key_label_container, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new KeypadNumberKey_ViewBinding$1(target));
  }

  @Override
  @CallSuper
  public final void unbind() {
    KeypadNumberKey target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.digitLabel = null;
    target.alphabetHintLabel = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
