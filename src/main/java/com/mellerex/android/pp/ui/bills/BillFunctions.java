/*
 * Bundles thirteen small conversions into one class so each can be passed as a function object to
 * both the renlalio and the rx Func1 interfaces, with the kind fixed at construction choosing the
 * branch that call runs. The public constants fix one kind each, from 0 to 12;
 * GetBestPaymentMethod, for instance, passes observableWrapper to flatMap.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.ScheduleBillResult;
import com.mellerex.android.pp.ui.bills.model.AccountViewModel;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.ui.bills.model.BillViewModel;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import renlalio.option.function.Func1;

import rx.Observable;

/**
 * Common functions used for bills
 */
public final class BillFunctions implements Func1, rx.functions.Func1 {
  /**
   * Several constants share a branch: kinds 0 and 2 both return the account's bill, and kinds 1
   * and 3 both return isScheduledViaPayLater, so their names differ but their results match.
   */
  public static final BillFunctions accountFlagSelector = new BillFunctions(0);
  public static final BillFunctions scheduledViaPayLaterSelector = new BillFunctions(1);
  public static final BillFunctions accountStatusSelector = new BillFunctions(2);
  public static final BillFunctions payLaterFlagSelector = new BillFunctions(3);
  public static final BillFunctions notCompletedSelector = new BillFunctions(4);
  public static final BillFunctions scheduleFlagSelector = new BillFunctions(5);
  public static final BillFunctions localDateCaster = new BillFunctions(6);
  public static final BillFunctions accountBalanceSelector = new BillFunctions(7);
  public static final BillFunctions billViewModelSelector = new BillFunctions(8);
  public static final BillFunctions errorSwallower = new BillFunctions(9);
  public static final BillFunctions errorMessageSelector = new BillFunctions(10);
  public static final BillFunctions singletonWrapper = new BillFunctions(11);
  public static final BillFunctions observableWrapper = new BillFunctions(12);
  /**
   * Any value other than 0 to 11, including 12 and negatives, falls to the default branch and has
   * its input cast to List.
   */
  public final int kind;

  @Override
  public final Object call(Object input) {
    switch (this.kind) {
      case 0:
        return ((AccountViewModel) input).getBill();
      case 1:
        return ((Bill) input).isScheduledViaPayLater();
      case 2:
        return ((AccountViewModel) input).getBill();
      case 3:
        return ((Bill) input).isScheduledViaPayLater();
      case 4:
        // True when a date later than the earliest allowed one is selected.
        return !((BillPaymentSchedule) input).isEarliestSelected();
      case 5:
        return ((BillPaymentSchedule) input).getSelectedPaymentDate();
      case 6:
        return (LocalDate) input;
      case 7:
        return ((AccountViewModel) input).getBillViewModel();
      case 8:
        return ((BillViewModel) input).getPaymentSchedule();
      case 9:
        // The error is dropped and mapped to null
        return null;
      case 10:
        return ((ScheduleBillResult) input).errorMessage();
      case 11:
        // Wraps a String in an immutable one-element list; a non-String input fails the cast with
        // ClassCastException.
        return Collections.singletonList((String) input);
      default:
        return Observable.from((List) input);
    }
  }


  public BillFunctions(int kind) {
    this.kind = kind;
  }
}
