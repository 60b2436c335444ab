/*
 * Fills a KeypadView's key fields from its inflated layout. The backspace view is fetched twice:
 * once cast to KeypadBackspaceKey for the dedicated field, and once as the last list entry. Each
 * of the eleven list lookups is required and cast to KeypadView.KeypadKey. A layout that lacks an
 * id, or holds a view that does not implement the interface, therefore fails when binding. unbind
 * nulls both fields once and throws if it is repeated.
 */
package com.mellerex.android.pp.ui.views.keypad;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class KeypadView_ViewBinding implements Unbinder {
  public KeypadView target;

  @UiThread
  public KeypadView_ViewBinding(KeypadView target, View source) {
    this.target = target;

    target.backspaceKey = Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_backspace, "field 'backspaceKey'"), R.id.keypad_key_backspace, "field 'backspaceKey'", KeypadBackspaceKey.class);
    // listFilteringNull builds the list from the array and drops null entries. Every lookup is
    // required, so all eleven remain, in the order 1 to 9, 0, backspace.
    target.keys = Utils.listFilteringNull(new KeypadView.KeypadKey[]{ Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_1, "field 'keys'"), R.id.keypad_key_1, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_2, "field 'keys'"), R.id.keypad_key_2, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_3, "field 'keys'"), R.id.keypad_key_3, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_4, "field 'keys'"), R.id.keypad_key_4, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_5, "field 'keys'"), R.id.keypad_key_5, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_6, "field 'keys'"), R.id.keypad_key_6, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_7, "field 'keys'"), R.id.keypad_key_7, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_8, "field 'keys'"), R.id.keypad_key_8, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_9, "field 'keys'"), R.id.keypad_key_9, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_0, "field 'keys'"), R.id.keypad_key_0, "field 'keys'", KeypadView.KeypadKey.class), Utils.castView(Utils.findRequiredView(source, R.id.keypad_key_backspace, "field 'keys'"), R.id.keypad_key_backspace, "field 'keys'", KeypadView.KeypadKey.class)
    });
  }

  @Override
  @CallSuper
  public final void unbind() {
    // Only the two fields are cleared, because this binding attached no listeners.
    KeypadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backspaceKey = null;
    target.keys = null;
  }
}
