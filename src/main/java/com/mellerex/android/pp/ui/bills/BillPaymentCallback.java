package com.mellerex.android.pp.ui.bills;

import renlalio.option.function.Func1;

/**
 * The function face of BillPaymentPresenterAction: the steps of the bill payment chains, chosen by
 * kind. 2 gives the autopay confirmation text for a bill scheduled via pay later, 3 joins a payment
 * result with the reloaded account, 5 builds the account for a bill, and 6 turns the result of
 * scheduling a bill into a payment result.
 */
public final class BillPaymentCallback implements Func1, rx.functions.Func1 {
    public final int kind;
    public final BillPaymentPresenterAction action;

    public BillPaymentCallback(BillPaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.action = new BillPaymentPresenterAction(presenter, kind);
    }

    @Override
    public final Object call(Object obj) {
        return action.call_2(obj);
    }
}
