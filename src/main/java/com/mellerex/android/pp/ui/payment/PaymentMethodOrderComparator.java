/*
 * Orders PPPaymentMethod objects by where their Index value appears in a given list, so methods
 * listed earlier come first.
 */
package com.mellerex.android.pp.ui.payment;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.Comparator;
import java.util.List;

class PaymentMethodOrderComparator implements Comparator {

    public final List order;

    public PaymentMethodOrderComparator(List order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        PPPaymentMethod first = (PPPaymentMethod) o1;
        PPPaymentMethod second = (PPPaymentMethod) o2;

        // methods missing from the order list sort last
        int firstIndex = order.indexOf(first.Index);
        // Missing methods sort last. For example, with order [5, 3], Index 5 maps to 0 and Index 3
        // maps to 1, so 0 − 1 = −1 puts 5 first. Two missing methods compare as 0.
        firstIndex = firstIndex == -1 ? Integer.MAX_VALUE : firstIndex;

        int secondIndex = order.indexOf(second.Index);
        secondIndex = secondIndex == -1 ? Integer.MAX_VALUE : secondIndex;

        return firstIndex - secondIndex;
    }
}
