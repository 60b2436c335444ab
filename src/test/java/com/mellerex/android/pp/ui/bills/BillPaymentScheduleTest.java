/*
 * Builds a BillPaymentSchedule from a bill due at noon UTC on a day counted from today in UTC. It
 * checks the schedule's selected and earliest-or-due dates, its description text, and the
 * pay-button text that BillPaymentViewModel derives from the schedule, as the selected day moves
 * between today, a middle day and the due day.
 */
package com.mellerex.android.pp.ui.bills;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.ui.bills.model.BillPaymentSchedule;
import com.mellerex.android.pp.ui.bills.model.BillPaymentViewModel;
import com.mellerex.android.pp.utils.ResourceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A bill is paid on a day from today up to its due date: today pays it now, a later day schedules
 * the payment and the pay button names that day. An overdue bill can only be paid today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillPaymentScheduleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Today is taken in UTC, the same zone as the bills' due times, so plusDays and minusDays line
     * up with the due dates.
     */
    private final LocalDate today = LocalDate.now(ZoneOffset.UTC);
    private BillPaymentResourceHelper helper;

    @Before
    public void setUp() {
        ResourceHelper resources = new ResourceHelper(context,
                context.getSharedPreferences("resources", Context.MODE_PRIVATE),
                context.getSharedPreferences("features", Context.MODE_PRIVATE),
                context.getSharedPreferences("settings", Context.MODE_PRIVATE));
        // The helper is built with no merchant and is passed on to the schedule and its updates.
        helper = new BillPaymentResourceHelper(null, resources);
    }

    /**
     * Only the status and due time are set. Noon UTC falls on the same calendar date at any offset
     * from −12 to +12 hours.
     */
    private Bill billDueOn(LocalDate dueDate) {
        return Bill.builder().status(Bill.Status.DUE)
                .dueDateTime(ZonedDateTime.of(dueDate, LocalTime.NOON, ZoneOffset.UTC)).build();
    }

    /**
     * The description is the text the pay button shows. The fallback "Pay now" is expected for
     * today, and the format "Pay on %s" for a later day.
     */
    private String payButton(BillPaymentSchedule schedule) {
        return BillPaymentViewModel.builder()
                .setHint("Power bill")
                .setFallbackDescription("Pay now")
                .setDescriptionFormat("Pay on %s")
                .setSecondaryThemeColor(ThemeColor.fromColor(Color.BLUE))
                .setPaymentSchedule(schedule)
                .build()
                .getDescription().toString();
    }

    @Test
    public void todayPaysNowAndALaterDaySchedulesThePayment() {
        // The bill is due in ten days. The selected date starts at today, and because the bill is
        // not overdue, getEarliestOrDueDate returns the due date itself.
        LocalDate dueDate = today.plusDays(10);
        BillPaymentSchedule schedule = new BillPaymentSchedule(helper, billDueOn(dueDate));

        assertEquals(today, schedule.getSelectedPaymentDate());
        assertEquals(dueDate, schedule.getEarliestOrDueDate());
        assertEquals("Pay now", payButton(schedule));

        LocalDate later = today.plusDays(3);
        schedule.updateSelectedDate(later, helper);
        // The expected text puts the day of the month without padding, then the short month name,
        // formatted in the default locale.
        assertEquals("Pay on " + DateTimeFormatter.ofPattern("d MMM").format(later), payButton(schedule));
        // A day strictly between the ends is described by the plain formatted date. The due day
        // and today get the max-date and min-date labels instead, as shown below.
        assertEquals(helper.formatDate(later), schedule.getDescription());

        schedule.updateSelectedDate(dueDate, helper);
        assertEquals(context.getString(R.string.lbl_bill_payment_max_date, helper.formatDate(dueDate)),
                schedule.getDescription());

        schedule.updateSelectedDate(today, helper);
        assertEquals("Pay now", payButton(schedule));
        assertEquals(context.getString(R.string.lbl_bill_payment_min_date, helper.formatDate(today)),
                schedule.getDescription());
    }

    @Test
    public void anOverdueBillCanOnlyBePaidToday() {
        // The bill was due two days ago, so getEarliestOrDueDate returns today rather than the
        // past date, leaving today as the only payable day.
        BillPaymentSchedule schedule = new BillPaymentSchedule(helper, billDueOn(today.minusDays(2)));

        assertEquals(today, schedule.getEarliestOrDueDate());
        assertEquals("Pay now", payButton(schedule));
    }
}
