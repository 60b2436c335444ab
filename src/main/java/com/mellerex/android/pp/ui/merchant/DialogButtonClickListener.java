package com.mellerex.android.pp.ui.merchant;

import android.content.DialogInterface;

/**
 * The index given at construction picks the action, and the clicked button's which value is
 * ignored.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

  public final int buttonIndex;
  public final MerchantFragmentActivity activity;

  public DialogButtonClickListener(MerchantFragmentActivity activity, int i) {
    buttonIndex = i;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (buttonIndex) {
      // Index 0 keeps the screen and loads the merchant again if none is loaded. Every other
      // index finishes the merchant activity.
      case 0:
        activity.merchantFragment.viewModel.refreshIfNeeded();
        break;

      case 1:
      default:
        activity.finish();
        break;
    }
  }

}
