/*
 * Runs as an Rx Action0 bound to one UnscheduleBillSubscriber. The presenter's resource helper is
 * reached through that subscriber, so the text is looked up only when the action fires.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;

import rx.functions.Action0;

/**
 * Writes the formatted unschedule success description into the subscriber's view through
 * showUnscheduleSuccess.
 */
public final class UnscheduleSuccessAction implements Action0 {
    public final BillPaymentPresenter.UnscheduleBillSubscriber subscriber;

    public UnscheduleSuccessAction(BillPaymentPresenter.UnscheduleBillSubscriber unscheduleBillSubscriber) {
        this.subscriber = unscheduleBillSubscriber;
    }

    @Override // rx.functions.Action0
    public final void call() {
        // The resource string is rendered through MarkdownFormatter before it reaches the view.
        this.subscriber.view.showUnscheduleSuccess(MarkdownFormatter.format(this.subscriber.presenter.resourceHelper.resourceHelper.getResourceString(AppResources.PAYMENT_UNSCHEDULE_SUCCESS_DESCRIPTION)));
    }
}
