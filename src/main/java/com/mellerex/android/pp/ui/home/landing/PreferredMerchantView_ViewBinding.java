/*
 * Butter Knife binding for PreferredMerchantView. The constructor finds each id under source,
 * casts it to the field's declared type and assigns it to the target; Butter Knife's Utils throws
 * if an id is missing or has the wrong type. unbind nulls the same seven fields and detaches the
 * target.
 */
package com.mellerex.android.pp.ui.home.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.mellerex.android.pp.R;

public class PreferredMerchantView_ViewBinding implements Unbinder {
  public PreferredMerchantView target;

  @UiThread
  public PreferredMerchantView_ViewBinding(PreferredMerchantView target, View source) {
    this.target = target;

    target.brandingStrip = Utils.findRequiredView(source, R.id.branding_strip, "field 'brandingStrip'");
    // castView checks the found view against TextView, so a layout that uses another widget type
    // for this id fails at bind time, not later.
    target.headingLabel = Utils.castView(Utils.findRequiredView(source, R.id.heading, "field 'headingLabel'"), R.id.heading, "field 'headingLabel'", TextView.class);
    target.subheadingLabel = Utils.castView(Utils.findRequiredView(source, R.id.subheading, "field 'subheadingLabel'"), R.id.subheading, "field 'subheadingLabel'", TextView.class);
    target.amountLabel = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'amountLabel'"), R.id.amount, "field 'amountLabel'", TextView.class);
    target.headingDivider = Utils.findRequiredView(source, R.id.heading_divider, "field 'headingDivider'");
    target.logoView = Utils.castView(Utils.findRequiredView(source, R.id.logo_image_view, "field 'logoView'"), R.id.logo_image_view, "field 'logoView'", ImageView.class);
    target.actionButton = Utils.castView(Utils.findRequiredView(source, R.id.action_button, "field 'actionButton'"), R.id.action_button, "field 'actionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredMerchantView target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer points at the
    // view it released.
    this.target = null;

    target.brandingStrip = null;
    target.headingLabel = null;
    target.subheadingLabel = null;
    target.amountLabel = null;
    target.headingDivider = null;
    target.logoView = null;
    target.actionButton = null;
  }
}
