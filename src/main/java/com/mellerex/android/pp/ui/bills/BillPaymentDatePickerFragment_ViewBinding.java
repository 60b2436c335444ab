/*
 * Binds the picker's title, calendar and two buttons from the dialog layout, and wires both
 * buttons to onDialogButtonClick through separate listeners. The button views are also kept in
 * fields of their own, so unbind can still remove the listeners after the target's fields are
 * cleared.
 */
package com.mellerex.android.pp.ui.bills;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.mellerex.android.pp.R;

public class BillPaymentDatePickerFragment_ViewBinding implements Unbinder {
  public BillPaymentDatePickerFragment target;

  public View negativeButtonView;

  public View positiveButtonView;

  @UiThread
  public BillPaymentDatePickerFragment_ViewBinding(final BillPaymentDatePickerFragment target,
      View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.calendarView = Utils.castView(Utils.findRequiredView(source, R.id.calendar, "field 'calendarView'"), R.id.calendar, "field 'calendarView'", MaterialCalendarView.class);
    // Each button is looked up once, and that same view is cast into the field, kept for unbind
    // and given its listener; the lookup description names both the field and the method, so an
    // error for a missing id points at both.
    View view;
    view = Utils.findRequiredView(source, R.id.dialog_negative_button, "field 'negativeButton' and method 'onDialogButtonClick'");
    target.negativeButton = Utils.castView(view, R.id.dialog_negative_button, "field 'negativeButton'", Button.class);
    negativeButtonView = view;
    view.setOnClickListener(new BillPaymentDatePickerFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.dialog_positive_button, "field 'positiveButton' and method 'onDialogButtonClick'");
    target.positiveButton = Utils.castView(view, R.id.dialog_positive_button, "field 'positiveButton'", Button.class);
    positiveButtonView = view;
    view.setOnClickListener(new BillPaymentDatePickerFragment_ViewBinding$2(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaymentDatePickerFragment target = this.target;
    // A repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.calendarView = null;
    target.negativeButton = null;
    target.positiveButton = null;

    // Removing the listeners stops clicks from reaching the fragment after unbind.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}
