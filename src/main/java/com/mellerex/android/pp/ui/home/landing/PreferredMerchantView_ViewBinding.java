package com.mellerex.android.pp.ui.home.landing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Every lookup is required, so a layout missing one of these ids fails at bind time instead of
 * leaving a null field.
 */
public class PreferredMerchantView_ViewBinding implements Unbinder {
  public PreferredMerchantView target;

  @UiThread
  public PreferredMerchantView_ViewBinding(PreferredMerchantView target, View source) {
    this.target = target;

    target.brandingStrip = Utils.findRequiredView(source, 2131361934, "field 'brandingStrip'");
    target.headingLabel = Utils.castView(Utils.findRequiredView(source, 2131362105, "field 'headingLabel'"), 2131362105, "field 'headingLabel'", TextView.class);
    target.subheadingLabel = Utils.castView(Utils.findRequiredView(source, 2131362367, "field 'subheadingLabel'"), 2131362367, "field 'subheadingLabel'", TextView.class);
    target.amountLabel = Utils.castView(Utils.findRequiredView(source, 2131361884, "field 'amountLabel'"), 2131361884, "field 'amountLabel'", TextView.class);
    target.headingDivider = Utils.findRequiredView(source, 2131362106, "field 'headingDivider'");
    target.logoView = Utils.castView(Utils.findRequiredView(source, 2131362162, "field 'logoView'"), 2131362162, "field 'logoView'", ImageView.class);
    target.actionButton = Utils.castView(Utils.findRequiredView(source, 2131361851, "field 'actionButton'"), 2131361851, "field 'actionButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferredMerchantView target = this.target;
    // unbind works only once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the card drop its references to the child views.
    target.brandingStrip = null;
    target.headingLabel = null;
    target.subheadingLabel = null;
    target.amountLabel = null;
    target.headingDivider = null;
    target.logoView = null;
    target.actionButton = null;
  }
}
