/*
 * Declares the calls a merchant screen answers to: error, notice, info, warning and confirm
 * dialogs, showing and hiding loading, success messages, closing a cancellation warning, and a
 * summary with a URL.
 */
package com.mellerex.android.pp.ui.bills;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.utils.AlertDialogOptions;

/**
 * Header-only view contract; unlike BillPaymentView it can set the header text.
 */
public interface MerchantHeaderView {

  void showAddPaymentMethod();

  void exit();

  void showUnscheduleSuccess(CharSequence message);

  void showPayLaterSuccess(CharSequence message);

  void showPaymentSuccess(CharSequence message);

  void hideLoading();

  void showInfoDialog(AlertDialogOptions options);

  void showWarningDialog(AlertDialogOptions options);

  void showErrorDialog(AlertDialogOptions options);

  void showNoticeDialog(AlertDialogOptions options);

  void showConfirmDialog(AlertDialogOptions options);

  /**
   * Null is allowed for the header text, as the annotation marks.
   */
  void setHeaderText(@Nullable String markdown);

  void showLoading();

  void dismissCancellationWarning();

  void showSummary(CharSequence summary, CharSequence status, String url);
}
