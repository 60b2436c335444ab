/*
 * Wires the fragment's list view and clears it again. The constructor looks up the required
 * android.R.id.list view and assigns it to mList. unbind nulls that field and the target.
 */
package com.mellerex.android.pp.ui.register;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PPCustomerCountrySelectListFragment_ViewBinding implements Unbinder {
  public PPCustomerCountrySelectListFragment target;

  @UiThread
  public PPCustomerCountrySelectListFragment_ViewBinding(PPCustomerCountrySelectListFragment target,
      View source) {
    this.target = target;

    target.mList = Utils.castView(Utils.findRequiredView(source, android.R.id.list, "field 'mList'"), android.R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPCustomerCountrySelectListFragment target = this.target;
    // Because the target is cleared, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
