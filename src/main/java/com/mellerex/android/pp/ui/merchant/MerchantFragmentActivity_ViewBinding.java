/*
 * ButterKnife view binding for MerchantFragmentActivity. It binds four required views, the
 * progress container, toolbar, logo and address text, to the activity's fields. Each lookup fails
 * if its view is missing or has the wrong type, and unbind clears all four.
 */
package com.mellerex.android.pp.ui.merchant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellerex.android.pp.R;

public class MerchantFragmentActivity_ViewBinding implements Unbinder {
  public MerchantFragmentActivity target;

  @UiThread
  public MerchantFragmentActivity_ViewBinding(MerchantFragmentActivity target, View source) {
    this.target = target;

    target.mProgressView = Utils.castView(Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'"), R.id.progress_view, "field 'mProgressView'", ViewGroup.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLogoImageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_merchant_logo, "field 'mLogoImageView'"), R.id.iv_merchant_logo, "field 'mLogoImageView'", ImageView.class);
    target.mAddressTextView = Utils.castView(Utils.findRequiredView(source, R.id.tv_merchant_address, "field 'mAddressTextView'"), R.id.tv_merchant_address, "field 'mAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantFragmentActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException
    // instead of nulling fields on an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mToolbar = null;
    target.mLogoImageView = null;
    target.mAddressTextView = null;
  }
}
