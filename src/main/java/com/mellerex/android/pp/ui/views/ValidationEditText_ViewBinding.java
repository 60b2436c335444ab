/*
 * Loads the default valid and invalid icons from resources into a ValidationEditText's public
 * drawable fields. ValidationEditText's ButterKnife.bind call reaches this constructor, and
 * unbinding leaves the fields as they are.
 */
package com.mellerex.android.pp.ui.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.mellerex.android.pp.R;

public class ValidationEditText_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public ValidationEditText_ViewBinding(ValidationEditText target, View source) {
    Context context = source.getContext();
    target.validDrawable = context.getDrawable(R.drawable.ic_material_check_circle);
    target.invalidDrawable = context.getDrawable(R.drawable.ic_material_error);
  }

  @Override
  @CallSuper
  public final void unbind() {
  }
}
