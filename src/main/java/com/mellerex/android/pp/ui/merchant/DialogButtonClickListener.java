package com.mellerex.android.pp.ui.merchant;

import android.content.DialogInterface;

/**
 * The index given at construction picks the action, and the clicked button's which value is
 * ignored.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

  public final int buttonIndex;
  public final MerchantFragmentActivity.AnimatorListener activity;

  public DialogButtonClickListener(MerchantFragmentActivity.AnimatorListener activity, int i) {
    buttonIndex = i;
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (buttonIndex) {
      // Index 0 detaches the merchant fragment's presenter. Every other index finishes the
      // merchant activity.
      case 0:
        activity.merchantActivity.merchantFragment.presenter.detachView();
        break;

      case 1:
      default:
        activity.merchantActivity.finish();
        break;
    }
  }

}
