/*
 * Binds the four view fields of an EmptyView by id from a source view and clears them again on
 * unbind. Each lookup goes through ButterKnife's required-view helpers, and the binding holds its
 * target only until unbind, which can run once.
 */
package com.mellerex.android.pp.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class EmptyView_ViewBinding implements Unbinder {
  public EmptyView target;

  @UiThread
  public EmptyView_ViewBinding(EmptyView target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent and castView checks the type; the quoted text
    // names the field in that error.
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
    target.titleLabel = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleLabel'"), R.id.title, "field 'titleLabel'", TextView.class);
    target.informationLabel = Utils.castView(Utils.findRequiredView(source, R.id.informationLabel, "field 'informationLabel'"), R.id.informationLabel, "field 'informationLabel'", TextView.class);
    target.addButton = Utils.castView(Utils.findRequiredView(source, R.id.addButton, "field 'addButton'"), R.id.addButton, "field 'addButton'", Button.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    EmptyView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.titleLabel = null;
    target.informationLabel = null;
    target.addButton = null;
  }
}
