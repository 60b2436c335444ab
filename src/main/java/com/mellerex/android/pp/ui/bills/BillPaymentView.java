/*
 * Lists the calls a bill payment screen answers to: showing an account or an empty, activation or
 * register-interest state, choosing or adding payment methods, success messages, dialogs built
 * from AlertDialogOptions, a summary with a URL, and loading, exit and close controls.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;
import com.mellerex.android.pp.utils.AlertDialogOptions;

interface BillPaymentView {

  void showAccount(AccountViewModel account);

  void showRegisterBillInterest();

  void showEmptyState();

  void showActivation();

  void clearForm();

  void showMerchantPaymentMethod(Merchant merchant, PPPaymentMethod paymentMethod);

  void showMethodPicker(Merchant merchant);

  /**
   * The only member that returns a value; every other method here is void.
   */
  AccountViewModel getAccount();

  void showAddPaymentMethod();

  void exit();

  void hideLoading();

  void showUnscheduleSuccess(CharSequence message);

  void showPayLaterSuccess(CharSequence message);

  void showPaymentSuccess(CharSequence message);

  void showInfoDialog(AlertDialogOptions options);

  void showWarningDialog(AlertDialogOptions options);

  void showCancellationWarning(AlertDialogOptions options);

  void showAlertDialog(AlertDialogOptions options);

  void showConfirmDialog(AlertDialogOptions options);

  void showSummary(CharSequence summary, CharSequence status, String url);

  void setAutopayChecked(boolean checked);

  void close();

  void showBillProgress();

  void showDatePicker();
}
