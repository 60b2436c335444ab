package com.mellerex.android.pp.ui.payment;

import static org.junit.Assert.assertEquals;

import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The payment method list opened for a recipient shows the methods in the order of the recipient's
 * available indexes; methods the recipient does not take follow, in the order they came.
 */
public class PaymentMethodOrderTest {

    private static PPPaymentMethod method(int index) {
        PPPaymentMethod method = new PPPaymentMethod();
        method.Index = index;
        return method;
    }

    private static List<Integer> sortedIndexes(List<Integer> available, Integer... indexes) {
        List<PPPaymentMethod> methods = new ArrayList<>();
        for (Integer index : indexes) {
            methods.add(method(index));
        }
        Collections.sort(methods, new PaymentMethodOrderComparator(available));
        List<Integer> result = new ArrayList<>();
        for (PPPaymentMethod method : methods) {
            result.add(method.Index);
        }
        return result;
    }

    @Test
    public void recipientOrderFirstThenTheOthersAsTheyCame() {
        assertEquals(Arrays.asList(7, 2, 5, 9, 1),
                sortedIndexes(Arrays.asList(7, 2), 5, 2, 9, 7, 1));
    }

    @Test
    public void noAvailableIndexKeepsTheOrder() {
        assertEquals(Arrays.asList(4, 3, 8),
                sortedIndexes(Collections.<Integer>emptyList(), 4, 3, 8));
    }
}
