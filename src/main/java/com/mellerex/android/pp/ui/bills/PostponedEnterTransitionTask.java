/*
 * Wraps the activity's postponed enter transition start in a Runnable, so it can run later.
 */
package com.mellerex.android.pp.ui.bills;

public final class PostponedEnterTransitionTask implements Runnable {

  public final BillPaymentActivity activity;

  public PostponedEnterTransitionTask(BillPaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.supportStartPostponedEnterTransition();
  }
}
