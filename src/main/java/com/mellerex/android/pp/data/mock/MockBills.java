/*
 * Builds a fixed set of Bill objects in the due, overdue, scheduled, paid and withdrawn states,
 * all with the same merchant id, for MockBillResponse to wrap. Three bills are built from scratch,
 * and each of the others copies one of them with Bill.builder(base) and overrides a few fields.
 * Building them first initializes MockMerchants, MockAutopay and MockPaymentMethods.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.bills.Bill;

import org.threeten.bp.ZonedDateTime;

public final class MockBills {

    /**
     * Each summary here contains a backslash followed by the letter n, not a line break, because
     * the source escapes the backslash. withdrawnBill's description, by contrast, uses real line
     * breaks.
     */
    public static final Bill unpaidBill = Bill.builder()
            .merchantId(MockMerchants.genericEnergyMerchant.id())
            .anticipatedPaymentToken("aptoken")
            .status(Bill.Status.DUE)
            .amount(150.50)
            .currency("NZD")
            .currencySymbol("$")
            .title("Monthly Power Bill")
            .description("Your monthly power bill for $150.50 is due on Friday 25 December.")
            .summary("AB & CD Sample\\n" +
                    "12 Example Lane\\n" +
                    "Customer Reference: 2349083")
            .statusDescription("Due: 25 Dec")
            .autopay(MockAutopay.autopayWithoutSchedule)
            .dueDateTime(ZonedDateTime.parse("2017-12-25T00:00:00+13:00"))
            .referenceNumberDescription("Bill reference number: 123-456-789")
            .build();

    /**
     * Copies unpaidBill, so the DUE status, the amount and the due date carry over; only the
     * title, status text and autopay change. Each copy must stay below its base, because naming a
     * later static field in an initializer does not compile.
     */
    public static final Bill autopayScheduledBill = Bill.builder(unpaidBill)
            .title("Autopay Scheduled")
            .statusDescription("25 Dec")
            .autopay(MockAutopay.enabledAutopay)
            .build();

    /**
     * Still DUE, with autopay unchanged. What marks it as scheduled is the added pay-on time,
     * which falls before the inherited due date.
     */
    public static final Bill payLaterScheduledBill = Bill.builder(unpaidBill)
            .title("Scheduled")
            .statusDescription("1 Dec")
            .description("Your bill is scheduled for payment on 1 December")
            .payOnDateTime(ZonedDateTime.parse("2017-12-01T00:00:00+13:00"))
            .build();

    /**
     * Keeps unpaidBill's amount and text but moves the due date two years earlier than the other
     * bills' due date.
     */
    public static final Bill overdueBill = Bill.builder(unpaidBill)
            .status(Bill.Status.OVERDUE)
            .statusDescription("OVERDUE: 25 Dec")
            .dueDateTime(ZonedDateTime.parse("2015-12-25T00:00:00+13:00"))
            .build();

    /**
     * Records the Visa mock's index, 0, as the payment method. visaPaymentMethod() builds a new
     * object here only so that its Index can be read.
     */
    public static final Bill paidBill = Bill.builder()
            .merchantId(MockMerchants.genericEnergyMerchant.id())
            .anticipatedPaymentToken("aptoken")
            .status(Bill.Status.PAID)
            .amount(220.20)
            .currency("NZD")
            .currencySymbol("$")
            .title("Paid")
            .description("Your power bill (due on 25 December) for 12 Example Lane has been " +
                    "succesfully paid.")
            .summary("AB & CD Sample\\n" +
                    "12 Example Lane\\n" +
                    "Customer Reference: 2349083")
            .statusDescription("23 Dec")
            .paymentMethodIndex(MockPaymentMethods.visaPaymentMethod().Index)
            .autopay(MockAutopay.autopayWithoutSchedule)
            .dueDateTime(ZonedDateTime.parse("2017-12-25T00:00:00+13:00"))
            .referenceNumberDescription("Bill reference number: 123-456-789")
            .build();

    public static final Bill paidAutopayEnabledBill = Bill.builder(paidBill)
            .autopay(MockAutopay.enabledAutopay)
            .build();

    public static final Bill withdrawnBill = Bill.builder()
            .merchantId(MockMerchants.genericEnergyMerchant.id())
            .anticipatedPaymentToken("aptoken")
            .status(Bill.Status.WITHDRAWN)
            .amount(220.20)
            .currency("NZD")
            .currencySymbol("$")
            .title("Monthly Power Bill")
            .description("Your monthly power bill for $220.20 is due on Friday 25 December.\n" +
                    "\n" +
                    "This bill has been withdrawn.")
            .summary("AB & CD Sample\\n" +
                    "12 Example Lane\\n" +
                    "Customer Reference: 2349083")
            .statusDescription("WITHDRAWN")
            .autopay(MockAutopay.autopayWithoutSchedule)
            .dueDateTime(ZonedDateTime.parse("2017-12-25T00:00:00+13:00"))
            .referenceNumberDescription("Bill reference number: 123-456-789")
            .build();

    public static final Bill withdrawnAutopayEnabledBill = Bill.builder(withdrawnBill)
            .autopay(MockAutopay.enabledAutopay)
            .build();

    // Utility class
    public MockBills() {
        throw new AssertionError("Non-instantiable.");
    }
}
