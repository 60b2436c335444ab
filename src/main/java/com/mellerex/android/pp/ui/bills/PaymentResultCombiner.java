package com.mellerex.android.pp.ui.bills;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;

import rx.functions.Func1;

/**
 * The target is a date picker fragment when used as a date listener, or a payment result when used as a function.
 */
public final class PaymentResultCombiner implements Func1<Object, Object>, OnDateSelectedListener {
  /**
   * The role depends on which interface is called; the cast in each method throws if target is not
   * the matching type.
   */
  public final Object target;

  public PaymentResultCombiner(Object target) {
    this.target = target;
  }

  @Override
  public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    ((BillPaymentDatePickerFragment) this.target).selectedDay = date;
  }


  @Override
  public final Object call(Object input) {
    return new BillPaymentPresenter.PaymentResult(
        (BillPaymentResult) this.target, (AccountViewModel) input);
  }
}
