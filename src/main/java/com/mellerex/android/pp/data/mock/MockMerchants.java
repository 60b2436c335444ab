/*
 * Builds three Merchant values for fake responses. The first is restricted to anticipated
 * payments, and its method support lists both the Visa and the Mastercard index. The other two use
 * giftLabel and Visa-only support. The third copies the second through Merchant.builder(base) and
 * changes its id, name, address, logo, colours and favourite flag, so it inherits the labels,
 * payment limits, method support and restriction. Building these initializes MockPaymentLabels and
 * MockPaymentMethodSupport first.
 */
package com.mellerex.android.pp.data.mock;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.eo.model.PPLogos;
import com.mellerex.android.pp.ui.bills.ThemeColor;

import java.util.Collections;

public final class MockMerchants {

    /**
     * The pay button label and the payment label both come from the same MockPaymentLabels object.
     * paymentMin and paymentMax are both 0 here.
     */
    public static final Merchant genericEnergyMerchant = Merchant.builder()
            .id(1053332L)
            .name("Generic Energy")
            .address("Auckland\\nNew Zealand")
            .paymentPlaceholder("N/A")
            .payButtonLabel(MockPaymentLabels.paymentLabel.verb())
            .paymentMin(0)
            .paymentMax(0)
            .logos(Collections.singletonList(PPLogos.create(
                    140,
                    "https://cdn.example/1053332/140.png?v=145")))
            .paymentLabel(MockPaymentLabels.paymentLabel)
            .restrictedToAnticipatedPayments(true)
            .referenceDefinitions(Collections.emptyList())
            .paymentMethodSupport(MockPaymentMethodSupport.fullSupport)
            .themeColor(ThemeColor.parseColor("#f5812a"))
            .secondaryThemeColor(ThemeColor.parseColor("#f5812a"))
            .isFavourite(false)
            .build();

    // Favourite variant; built but not stored
    static {
        Merchant.builder(genericEnergyMerchant)
                .id(Long.MAX_VALUE)
                .isFavourite(true)
                .build();
    }

    /**
     * Must be declared before zoeChurchMerchant, whose initializer copies it; a forward reference
     * by simple name would not compile.
     */
    public static final Merchant mosaicSeattleMerchant = Merchant.builder()
            .id(7499084L)
            .name("Example Fellowship")
            .address("Seattle WA\\nUnited States of America")
            .paymentPlaceholder("N/A")
            .payButtonLabel(MockPaymentLabels.giftLabel.verb())
            .paymentMin(0)
            .paymentMax(0)
            .logos(Collections.singletonList(PPLogos.create(
                    140,
                    "https://cdn.example/7499084/140.png?v=70")))
            .paymentLabel(MockPaymentLabels.giftLabel)
            .restrictedToAnticipatedPayments(false)
            .referenceDefinitions(Collections.emptyList())
            .paymentMethodSupport(MockPaymentMethodSupport.visaOnlySupport)
            .themeColor(ThemeColor.parseColor("#f7481a"))
            .secondaryThemeColor(ThemeColor.parseColor("#428685"))
            .isFavourite(true)
            .build();

    /**
     * The favourite flag is set back to false because the copied merchant has it set to true.
     */
    public static final Merchant zoeChurchMerchant = Merchant.builder(mosaicSeattleMerchant)
            .id(100532875L)
            .name("Example Chapel")
            .address("Los Angeles CA\\nUnited States of America")
            .logos(Collections.singletonList(PPLogos.create(
                    140,
                    "https://cdn.example/100532875/140.png?v=35")))
            .themeColor(ThemeColor.parseColor("#000000"))
            .secondaryThemeColor(ThemeColor.parseColor("#000000"))
            .isFavourite(false)
            .build();

    // Utility class
    public MockMerchants() {
        throw new AssertionError("Non-instantiable.");
    }
}
