/*
 * Offers three canned payment-method lists: empty, one card, and two cards. Each list is wrapped
 * in a BaseResult built once when the enum class initializes, and that BaseResult is shared by
 * every call that selects it.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * canned payment-method results that MockMellerexService can return instead of calling the server;
 * preferences store the constant name, not the label
 */
public enum MockPaymentMethodsResponse {

    NO_PAYMENT_METHODS("No payment methods", new BaseResult<>(Collections.<PPPaymentMethod>emptyList())),
    VISA_ONLY("Visa only", new BaseResult<>(Collections.singletonList(MockPaymentMethods.visaPaymentMethod()))),
    CREDIT_CARDS("Credit cards", new BaseResult<>(Arrays.asList(
            MockPaymentMethods.visaPaymentMethod(),
            MockPaymentMethods.mastercardPaymentMethod()
    )));

    private final String name;
    public final BaseResult<List<PPPaymentMethod>> response;

    MockPaymentMethodsResponse(String name, BaseResult<List<PPPaymentMethod>> response) {
        this.name = name;
        this.response = response;
    }

    @Override
    public final String toString() {
        // Returns the readable label; name() still returns the constant name that loadSelection
        // matches with Enum.valueOf.
        return name;
    }
}
