/*
 * Holds one recipient with its payment limits, labels, logos, reference definitions and payment
 * method support, filled by PPRecipientMapper or from JSON. Equality, hashing and sort order
 * depend on Name alone. The nested PaymentLabel and PPPaymentMethodSupport are optional, and the
 * getters that read through PPPaymentMethodSupport return null when it is absent.
 */
package com.mellerex.android.pp.eo.model;

import androidx.annotation.Nullable;

import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.squareup.moshi.Json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeep;
import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames
public class PPRecipient implements Serializable, Comparable<PPRecipient> {

  public Long Id;
  public String Name;
  public String Address;
  public String PaymentPlaceholder;
  public String CurrencySymbol;
  public String Currency;
  public Integer PaymentMin;
  public Integer PaymentMax;
  @Nullable public BigDecimal LastPaidAmount;
  public Integer Version;
  public String PaymentMethodNote;
  public String PaymentFooterNote;
  public PaymentLabel PaymentLabel;
  public String PayButtonLabel;
  public String SubHeading;
  /**
   * Starts as an empty list, but PPRecipientMapper replaces it with whatever the merchant returns.
   */
  public @Json(name = "Logos") List<PPLogos> Logos = new ArrayList<>();
  public boolean RestrictedToAnticipatedPayments;
  public PPPaymentMethodSupport PaymentMethodSupport;
  public List<PPReferenceDefinition> ReferenceDefinitions;

  @Nullable public ThemeColor ThemeColour;

  @Nullable public ThemeColor SecondaryThemeColour;

  public String getSubHeading() {
    return SubHeading;
  }

  private static final long serialVersionUID = -5028087149422569254L;

  /**
   * Orders by Name in String natural order, so sorting is case-sensitive and Name must be
   * non-null.
   */
  @Override public int compareTo(PPRecipient another) {
    return this.Name.compareTo(another.Name);
  }

  /**
   * Two recipients with the same Name are equal even when their Id differs, which matches hashCode
   * and compareTo.
   */
  @Override public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    return this.Name.equals(((PPRecipient) o).Name);
  }

  @Override public int hashCode() {
    // A null Name hashes to 0.
    return Name == null ? 0 : Name.hashCode();
  }

  public BigDecimal getMinPayment() {
    // Unboxes PaymentMin, which must be non-null; a minimum of 5 becomes BigDecimal 5 with scale
    // 0.
    return new BigDecimal(PaymentMin);
  }

  public BigDecimal getMaxPayment() {
    return new BigDecimal(PaymentMax);
  }

  public List<PPLogos> getLogos() {
    return Logos;
  }

  public PaymentLabel getPaymentLabel() {
    return PaymentLabel;
  }

  public boolean hasPaymentLabel() {
    return (PaymentLabel != null);
  }

  public boolean getRestrictedToAnticipatedPayments() {
    return RestrictedToAnticipatedPayments;
  }

  public List<Integer> getAvailablePaymentMethodIndexes() {
    // Returns null rather than an empty list when PaymentMethodSupport is absent; the three
    // getters below do the same.
    if (PaymentMethodSupport == null) return null;
    return PaymentMethodSupport.AvailablePaymentMethodIndexes;
  }

  public Integer getBestPaymentMethodIndex() {
    if (PaymentMethodSupport == null) return null;
    return PaymentMethodSupport.BestPaymentMethodIndex;
  }

  public String getAcceptedPaymentMethodTypesNote() {
    if (PaymentMethodSupport == null) return null;
    return PaymentMethodSupport.AcceptedPaymentMethodTypesNote;
  }

  public String getRejectedPaymentMethodTypesNote() {
    if (PaymentMethodSupport == null) return null;
    return PaymentMethodSupport.RejectedPaymentMethodTypesNote;
  }

  public String getCurrency() {
    return Currency;
  }

  public String getCurrencySymbol() {
    return CurrencySymbol;
  }

  /**
   * Holds a noun, plural noun and verb; each has method reports whether its text is non-empty as
   * judged by PPTextUtils.isEmpty.
   */
  @JSAKeepNames public static class PaymentLabel implements Serializable {

    public String Noun;
    public String NounPlural;
    public String Verb;
    private static final long serialVersionUID = -5357588589305013813L;

    @JSAKeep
    public PaymentLabel() {
    }

    public boolean hasVerb() {
      return !PPTextUtils.isEmpty(Verb);
    }

    public boolean hasNoun() {
      return !PPTextUtils.isEmpty(Noun);
    }

    public String getNoun() {
      return Noun;
    }

    public String getNounPlural() {
      return NounPlural;
    }

    public boolean hasNounPlural() {
      return !PPTextUtils.isEmpty(NounPlural);
    }

    public String getVerb() {
      return Verb;
    }
  }

  /**
   * Carries the available and best payment method indexes and the accepted and rejected type
   * notes, read through PPRecipient's getters.
   */
  @JSAKeepNames public static class PPPaymentMethodSupport implements Serializable {
    public List<Integer> AvailablePaymentMethodIndexes;
    public Integer BestPaymentMethodIndex;
    public String AcceptedPaymentMethodTypesNote;
    public String RejectedPaymentMethodTypesNote;
    private static final long serialVersionUID = 319271357579451453L;

    @JSAKeep
    public PPPaymentMethodSupport() {
    }
  }
}
