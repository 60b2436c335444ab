/*
 * Converts a Merchant into a PPRecipient by copying each scalar, list and note field across one by
 * one. Payment method support and the payment label go through private helpers only when the
 * merchant has them, so absent ones leave the recipient's fields null. The theme colour fields are
 * not copied and stay null.
 */
package com.mellerex.android.pp.eo.model;

import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PaymentMethodSupport;

public final class PPRecipientMapper {

  private PPRecipientMapper() {
    // Throws even if reached through reflection, so the class stays a static-only utility.
    throw new AssertionError("Non-instantiable");
  }

  public static PPRecipient transform(Merchant pp) {
    PPRecipient recipient = new PPRecipient();
    recipient.Id = pp.id();
    recipient.Name = pp.name();
    recipient.Address = pp.address();
    recipient.PaymentPlaceholder = pp.paymentPlaceholder();
    recipient.PayButtonLabel = pp.payButtonLabel();
    recipient.Currency = pp.currency();
    recipient.CurrencySymbol = pp.currencySymbol();
    recipient.PaymentMin = pp.paymentMin();
    recipient.PaymentMax = pp.paymentMax();
    recipient.LastPaidAmount = pp.lastPaidAmount();
    recipient.Version = pp.version();
    recipient.PaymentMethodNote = pp.paymentMethodNote();
    recipient.PaymentFooterNote = pp.paymentFooterNote();
    recipient.SubHeading = pp.subHeading();
    recipient.ReferenceDefinitions = pp.referenceDefinitions();
    // Overwrites the recipient's default empty list with the merchant's value as returned.
    recipient.Logos = pp.logos();
    recipient.RestrictedToAnticipatedPayments = pp.restrictedToAnticipatedPayments();
    if (pp.paymentMethodSupport() != null) {
      recipient.PaymentMethodSupport = transformPaymentMethodSupport(pp.paymentMethodSupport());
    }
    if (pp.paymentLabel() != null) {
      recipient.PaymentLabel = transformPaymentLabel(pp.paymentLabel());
    }
    return recipient;
  }

  /**
   * Copies noun, plural noun and verb one to one into a new label.
   */
  private static PPRecipient.PaymentLabel transformPaymentLabel(Merchant.PaymentLabel pp) {
    PPRecipient.PaymentLabel label = new PPRecipient.PaymentLabel();
    label.Noun = pp.noun();
    label.NounPlural = pp.nounPlural();
    label.Verb = pp.verb();
    return label;
  }

  /**
   * Builds a fresh support object; the index list is stored as returned, not copied element by
   * element.
   */
  private static PPRecipient.PPPaymentMethodSupport transformPaymentMethodSupport(
      PaymentMethodSupport pp) {
    PPRecipient.PPPaymentMethodSupport paymentMethodSupport =
        new PPRecipient.PPPaymentMethodSupport();
    paymentMethodSupport.AvailablePaymentMethodIndexes = pp.availablePaymentMethodIndexes();
    paymentMethodSupport.AcceptedPaymentMethodTypesNote = pp.acceptedPaymentMethodTypesNote();
    paymentMethodSupport.RejectedPaymentMethodTypesNote = pp.rejectedPaymentMethodTypesNote();
    paymentMethodSupport.BestPaymentMethodIndex = pp.bestPaymentMethodIndex();
    return paymentMethodSupport;
  }
}
