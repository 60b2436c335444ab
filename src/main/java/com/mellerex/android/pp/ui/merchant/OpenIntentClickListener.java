/*
 * Dialog button handler that builds a view intent for the stored url through JSAIntentUtil, starts
 * it from the merchant activity, then finishes that activity, so the user leaves this screen for
 * the target.
 */
package com.mellerex.android.pp.ui.merchant;

import android.content.DialogInterface;
import android.content.Intent;

import nz.co.meldavia.android.util.JSAIntentUtil;

public final class OpenIntentClickListener implements DialogInterface.OnClickListener {

  public final MerchantFragmentActivity activity;
  public final String url;

  public OpenIntentClickListener(MerchantFragmentActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Open a new activity
    MerchantFragmentActivity _this = activity;
    Intent intent = JSAIntentUtil.createViewIntent(url);
    _this.startActivity(intent);
    _this.finish();
  }

}
