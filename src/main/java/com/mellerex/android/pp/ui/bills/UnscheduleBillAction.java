package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import renlalio.option.function.Action0;

import rx.functions.Func1;

/**
 * As a function the target is the presenter and the argument a bill; as an action the target is
 * the unschedule subscriber and the argument the error to report.
 */
public final class UnscheduleBillAction implements Action0, Func1<Object, Object> {
  public final Object target;
  public final Object argument;

  @Override
  public final Object call(Object input) {
    // The bill stored at construction is paired with the payment method that arrives as input.
    return ((BillPaymentPresenter) this.target).createAccountViewModel((Bill) this.argument, (PPPaymentMethod) input);
  }

  @Override
  public final void call() {
    // Reports the stored error through the presenter's errorHandler; both casts throw if this
    // object was built for the function role.
    BillPaymentPresenter.UnscheduleBillSubscriber subscriber = (BillPaymentPresenter.UnscheduleBillSubscriber) this.target;
    Throwable error = (Throwable) this.argument;
    subscriber.presenter.errorHandler.handleError(error);
  }

  public UnscheduleBillAction(Object target, Object argument) {
    this.target = target;
    this.argument = argument;
  }
}
