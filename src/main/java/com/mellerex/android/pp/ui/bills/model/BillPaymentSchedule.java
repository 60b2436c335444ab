/*
 * Holds the payment-date choice for one bill. The earliest date is today in the bill's zone, the
 * due date comes from the bill, and the selected date starts at the earliest one. Callers change
 * the choice only through updateSelectedDate, which also rebuilds the display description, so
 * selectedPaymentDate and description always move together.
 */
package com.mellerex.android.pp.ui.bills.model;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.ui.bills.BillPaymentResourceHelper;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

public class BillPaymentSchedule implements Serializable {
    private static final long serialVersionUID = -3020369662113876365L;
    private final LocalDate earliestPaymentDate;
    private final LocalDate dueDate;
    private final String chooseDateDescription;
    private final String title;
    private LocalDate selectedPaymentDate;
    private String description;

    public BillPaymentSchedule(BillPaymentResourceHelper billPaymentResourceHelper, Bill bill) {
        // Fixed at construction, so a schedule kept past midnight in the bill's zone still treats
        // the previous day as the earliest date.
        earliestPaymentDate = LocalDate.now(bill.getZone());
        dueDate = bill.dueDate();
        title = billPaymentResourceHelper.resourceHelper.getString(R.string.bill_label_payment_date);
        // Built once from the due date in long day-and-month form; later date changes do not alter
        // it.
        chooseDateDescription = billPaymentResourceHelper.resourceHelper.getFormattedString(R.string.lbl_choose_bill_payment_date_format, BillPaymentResourceHelper.dayMonthLongFormatter.format(dueDate));
        // Called last because it needs earliestPaymentDate and dueDate already set; it leaves the
        // earliest-date label as the starting description.
        updateSelectedDate(earliestPaymentDate, billPaymentResourceHelper);
    }

    public final void updateSelectedDate(LocalDate date, BillPaymentResourceHelper billPaymentResourceHelper) {
        selectedPaymentDate = date;
        // The earliest date and the due date get their own labels; any other date is shown plain.
        // The earliest-date check wins when the two dates are the same.
        description = date.isEqual(earliestPaymentDate) ?
            billPaymentResourceHelper.resourceHelper.getFormattedString(R.string.lbl_bill_payment_min_date, billPaymentResourceHelper.formatDate(date)) :
            date.isEqual(dueDate) ?
                billPaymentResourceHelper.resourceHelper.getFormattedString(R.string.lbl_bill_payment_max_date, billPaymentResourceHelper.formatDate(date)) :
                billPaymentResourceHelper.formatDate(date);
    }

    public final String getChooseDateDescription() {
        return chooseDateDescription;
    }

    public final String getDescription() {
        return description;
    }

    public final LocalDate getEarliestPaymentDate() {
        return earliestPaymentDate;
    }

    /**
     * Compares by date only, so a selection before the earliest date returns false.
     */
    public final boolean isEarliestSelected() {
        return selectedPaymentDate.isEqual(earliestPaymentDate);
    }

    public final LocalDate getEarliestOrDueDate() {
        // Returns earliestPaymentDate when it is after dueDate, else dueDate.
        return earliestPaymentDate.isAfter(dueDate) ? earliestPaymentDate : dueDate;
    }

    public final LocalDate getSelectedPaymentDate() {
        return selectedPaymentDate;
    }

    public final String getTitle() {
        return title;
    }
}
