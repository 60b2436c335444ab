/*
 * Formats amounts, dates and the payment noun for the bill screens. It uses the injected merchant
 * for its payment label and the ResourceHelper for the fallback string.
 */
package com.mellerex.android.pp.ui.bills;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.utils.PPAmountUtil;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.math.BigDecimal;
import java.util.Locale;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class BillPaymentResourceHelper {

    public static final DateTimeFormatter dayMonthLongFormatter = DateTimeFormatter.ofPattern("d MMMM");
    public static final DateTimeFormatter dayMonthShortFormatter = DateTimeFormatter.ofPattern("d MMM");

    public final Merchant merchant;
    public final ResourceHelper resourceHelper;

    @Inject
    public BillPaymentResourceHelper(Merchant merchant, ResourceHelper resourceHelper) {
        this.merchant = merchant;
        this.resourceHelper = resourceHelper;
    }

    /**
     * The double goes through new BigDecimal(double), which keeps its exact binary value, and is
     * formatted under Locale.US with the symbol prefixed and no space.
     */
    public final String formatAmount(String currencySymbol, double amount) {
        return String.format(
                "%s%s",
                currencySymbol,
                PPAmountUtil.formatAmount(Locale.US, new BigDecimal(amount), true)
        );
    }

    /**
     * Falls back to the default noun string when the merchant has no payment label or the label
     * has no noun.
     */
    public final String getPaymentLabelNoun() {
        return merchant.paymentLabel() != null && merchant.paymentLabel().noun() != null ?
                merchant.paymentLabel().noun() :
                resourceHelper.getString(R.string.payment_noun_default);
    }

    /**
     * Uses the short "d MMM" pattern with the default locale, so 5 March gives "5 Mar" in an
     * English locale.
     */
    public final String formatDate(LocalDate date) {
        return dayMonthShortFormatter.format(date);
    }
}
