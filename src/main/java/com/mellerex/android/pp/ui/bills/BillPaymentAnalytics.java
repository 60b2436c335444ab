/*
 * Sends bill-payment analytics events through the Tracker given to the Analytics base type, under
 * three fixed categories. Each tracking method picks a category and an action, and turns either
 * the billable item id or the failure code into the event label.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.ui.merchant.MerchantId;
import com.mellerex.android.pp.utils.Analytics;
import com.mellerex.android.pp.utils.analytics.Tracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

class BillPaymentAnalytics extends Analytics {
    private static final String EVENT_CATEGORY_PAYMENT = "Payment";
    private static final String EVENT_CATEGORY_PAYLATER = "Pay Later";
    private static final String EVENT_CATEGORY_AUTOPAY = "Autopay";
    private static final String EVENT_ACTION_PAY_LATER_FAILED = "Pay Later failed";

    /**
     * Source-only retention: the marker leaves no trace at runtime and puts no limit on the
     * strings passed to trackPayLater.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    public final long merchantId;

    @Inject
    public BillPaymentAnalytics(@MerchantId long merchantId, Tracker tracker) {
        super(tracker);
        this.merchantId = merchantId;
    }

    @Override
    public void sendEvent(String category, String action, String label) {
        super.sendEvent(category, action, label);
    }

    public void trackPaymentEvent(String action, String label) {
        super.sendEvent(EVENT_CATEGORY_PAYMENT, action, label);
    }

    /**
     * The label is the id in decimal, so id 1042 gives the label "1042".
     */
    public void trackPayment(String action, long billableItemId) {
        trackPaymentEvent(action, Long.toString(billableItemId));
    }

    public void trackPayLater(@Action String action, long billableItemId) {
        super.sendEvent(EVENT_CATEGORY_PAYLATER, action, Long.toString(billableItemId));
    }

    public void trackAutopay(String action, long billableItemId) {
        super.sendEvent(EVENT_CATEGORY_AUTOPAY, action, Long.toString(billableItemId));
    }

    /**
     * The label is the enum constant's name; a null errorCode throws a NullPointerException before
     * any event is sent.
     */
    public void trackPayLaterFailure(BillPaymentResult.ResultCode errorCode) {
        super.sendEvent(EVENT_CATEGORY_PAYLATER, EVENT_ACTION_PAY_LATER_FAILED, errorCode.name());
    }
}
