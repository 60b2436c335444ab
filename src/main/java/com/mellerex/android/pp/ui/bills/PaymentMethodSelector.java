/*
 * Provides the two Rx Func1 steps used by GetBestPaymentMethod, which holds the bill and the
 * payment method support that both steps read. Kind 0 filters, keeping a method only when its
 * Index is among the support's available indexes. Any other kind picks one method from a list: the
 * bill's fixed index is used if the bill has one, otherwise the support's best index, and the
 * first method with that Index is returned. When nothing matches, the first listed method is
 * returned, but a bill with a fixed method gets null instead.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.Iterator;
import java.util.List;

import rx.functions.Func1;

public final class PaymentMethodSelector implements Func1 {
    public final int kind;
    public final GetBestPaymentMethod selector;

    public PaymentMethodSelector(GetBestPaymentMethod getBestPaymentMethod, int i) {
        this.kind = i;
        this.selector = getBestPaymentMethod;
    }

    @Override
    public final Object call(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    PPPaymentMethod method = (PPPaymentMethod) obj;
                    // Returns a Boolean, as a filter predicate needs.
                    return this.selector.paymentMethodSupport.availablePaymentMethodIndexes().contains(method.Index);
                }
            default:
                {
                    List list = (List) obj;
                    Integer index;
                    if (this.selector.bill.isFixedPaymentMethod()) {
                        index = this.selector.bill.paymentMethodIndex();
                    } else {
                        index = this.selector.paymentMethodSupport.bestPaymentMethodIndex();
                    }
                    // A null index skips the search and goes straight to the fallback.
                    if (index != null) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            PPPaymentMethod method = (PPPaymentMethod) iterator.next();
                            // Integer equals compares values, not identity. For example, with list
                            // [A Index 3, B Index 7] and best index 7, B is returned; with best
                            // index 9, A is returned; with a fixed index of 9, null is returned.
                            if (method.Index.equals(index)) {
                                return method;
                            }
                        }
                    }
                    // Fall back to the first method unless the bill fixes the payment method
                    PPPaymentMethod method = null;
                    // An empty list also gives null.
                    if (!this.selector.bill.isFixedPaymentMethod() && list.size() > 0) {
                        method = (PPPaymentMethod) list.get(0);
                    }
                    return method;
                }
        }
    }
}
