/*
 * Builds an AccountViewModel from an optional bill and optional bill view model, using the
 * injected merchant for fallback summary text and the resource helper for autopay strings. With no
 * bill, or when the bill's autopay is missing or unavailable, the model holds only the summary,
 * the reference description and the passed objects, and both autopay flags are false. Otherwise it
 * fills in the autopay label, description and flags, chosen from the autopay state, the bill's
 * overdue and payable status, and whether a payment method is known. Before building the model it
 * checks that both flags are set, and throws IllegalStateException if not.
 */
package com.mellerex.android.pp.ui.bills.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.data.model.Autopay;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.ui.bills.BillPaymentResourceHelper;
import com.mellerex.android.pp.utils.AppResources;
import com.mellerex.android.pp.utils.MarkdownFormatter;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;

import javax.inject.Inject;

import timber.log.Timber;

public class AccountViewModelFactory {

    public final Merchant merchant;
    public final BillPaymentResourceHelper resourceHelper;

    @Inject public AccountViewModelFactory(
            Merchant merchant,
            BillPaymentResourceHelper resourceHelper) {
        this.merchant = merchant;
        this.resourceHelper = resourceHelper;
    }

    public final AccountViewModel createAccountViewModel(@Nullable BillViewModel billViewModel, @Nullable Bill bill) {
        PPPaymentMethod paymentMethod = null;
        String referenceNumberDescription = bill == null ? null : bill.referenceNumberDescription();

        $AutoValue_AccountViewModel.Builder builder = new $AutoValue_AccountViewModel.Builder();
        // Both flags start as FALSE, which stays the result when there is no bill or autopay is
        // unavailable; they are Boolean objects so the required-property check below can tell
        // unset from false.
        builder.autopayUserInteractionEnabled = builder.autopayAvailable = Boolean.FALSE;
        builder.autopayTitle = null;
        builder.autopayDescription = null;
        builder.autopay = null;
        // Without a bill, the merchant's address becomes the summary text.
        builder.summaryMarkdown = bill == null ? merchant.address() : bill.summary();
        builder.referenceNumberDescription = referenceNumberDescription;
        builder.billViewModel = billViewModel;
        builder.bill = bill;

        if (bill != null) {
            if (billViewModel != null) {
                // The payment method is known only through the bill view model; with no view model
                // it stays null and cannot unlock interaction.
                paymentMethod = billViewModel.getPaymentMethod();
            }
            Autopay autopay = bill.autopay();
            if (autopay != null && autopay.isAvailable()) {
                // Interaction is allowed when autopay is already on, or when a payment method
                // exists and the bill is not overdue. Example: autopay off, payment method
                // present, bill overdue gives false; the same with the bill not overdue gives
                // true.
                boolean enableUserInteraction = autopay.isEnabled()
                        || (paymentMethod != null && !bill.isOverdue());
                CharSequence description;
                // Description branches are checked in order: enabled (payable or not-payable
                // text), else overdue, else interactive or payable (merchant-name text), else the
                // plain disabled text. Example: autopay off, not overdue, no payment method,
                // payable bill selects the merchant-name text.
                if (autopay.isEnabled()) {
                    boolean payable = bill.isPayable();
                    description = MarkdownFormatter.format(resourceHelper.resourceHelper.getResourceString(payable
                            ? AppResources.AUTOPAY_TOGGLE_ON
                            : AppResources.AUTOPAY_TOGGLE_ON_NOT_PAYABLE));
                    if (bill.isOverdue()) {
                        // Only a non-fatal error is logged here; the description and flags are
                        // still built as for any enabled autopay.
                        Timber.e(new NonFatalRaygunThrowable("Autopay enabled but bill is overdue"));
                    }
                } else if (bill.isOverdue()) {
                    description = MarkdownFormatter.format(
                            resourceHelper.resourceHelper.getResourceString(AppResources.AUTOPAY_TOGGLE_OFF_DISABLED_OVERDUE));
                } else if (enableUserInteraction || bill.isPayable()) {
                    // The merchant name is inserted into this text before it is markdown formatted.
                    description = resourceHelper.resourceHelper.getFormattedResourceString(
                            AppResources.AUTOPAY_TOGGLE_OFF_FOR_MERCHANT, resourceHelper.merchant.name());
                } else {
                    description = MarkdownFormatter.format(
                            resourceHelper.resourceHelper.getResourceString(AppResources.AUTOPAY_TOGGLE_OFF_DISABLED));
                }

                builder.autopayAvailable = Boolean.TRUE;
                builder.setAutopayUserInteractionEnabled(enableUserInteraction);
                builder.autopayTitle = MarkdownFormatter.format(
                        resourceHelper.resourceHelper.getResourceString(AppResources.AUTOPAY_TOGGLE_LABEL));
                builder.autopayDescription = description;
                builder.autopay = autopay;
            }
        }

        // Both flags are required properties of the built model.
        String missing;
        // Collects the names of unset flags. Example: if both were null, the message would read
        // "Missing required properties: isAutopayAvailable isAutopayUserInteractionEnabled".
        if (builder.autopayAvailable == null) {
            missing = " isAutopayAvailable";
        } else {
            missing = "";
        }
        if (builder.autopayUserInteractionEnabled == null) {
            missing = missing + " isAutopayUserInteractionEnabled";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new AutoValue_AccountViewModel(builder.summaryMarkdown, builder.referenceNumberDescription, builder.bill,
                builder.autopayAvailable, builder.autopayUserInteractionEnabled, builder.autopayTitle,
                builder.autopayDescription, builder.autopay, builder.billViewModel);
    }

}
