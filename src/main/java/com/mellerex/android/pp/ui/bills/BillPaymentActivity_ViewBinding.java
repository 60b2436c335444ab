/*
 * Binds seven views from a source view hierarchy to fields of a BillPaymentActivity and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type.
 * unbind drops the target reference first, so a second call is refused.
 */
package com.mellerex.android.pp.ui.bills;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class BillPaymentActivity_ViewBinding implements Unbinder {
  public BillPaymentActivity target;

  @UiThread
  public BillPaymentActivity_ViewBinding(BillPaymentActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is absent, and
    // castView throws when the view has a different type, so a layout mismatch fails here rather
    // than later.
    target.contentContainer = Utils.castView(Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'"), R.id.content_container, "field 'contentContainer'", CoordinatorLayout.class);
    target.appBar = Utils.castView(Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'"), R.id.app_bar, "field 'appBar'", ViewGroup.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.merchant_image, "field 'imageView'"), R.id.merchant_image, "field 'imageView'", ImageView.class);
    // progressView is only looked up, not cast, because the field is a plain View.
    target.progressView = Utils.findRequiredView(source, R.id.progress, "field 'progressView'");
    target.merchantHeaderContainer = Utils.castView(Utils.findRequiredView(source, R.id.merchant_header_container, "field 'merchantHeaderContainer'"), R.id.merchant_header_container, "field 'merchantHeaderContainer'", CardView.class);
    target.merchantHeaderText = Utils.castView(Utils.findRequiredView(source, R.id.merchant_header_text, "field 'merchantHeaderText'"), R.id.merchant_header_text, "field 'merchantHeaderText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaymentActivity target = this.target;
    // A second unbind, or any unbind after the bindings are cleared, throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentContainer = null;
    target.appBar = null;
    target.toolbar = null;
    target.imageView = null;
    target.progressView = null;
    target.merchantHeaderContainer = null;
    target.merchantHeaderText = null;
  }
}
