/*
 * Holds the full detail of one recurring payment: the recipient, schedule summaries, next payment
 * date, amount and currency, reference values and links. Frequency is kept as a raw string, not as
 * a PPRecurringFrequency.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPRecurringPaymentDetails implements Serializable {
  private static final long serialVersionUID = -2538895682630642668L;
  public PPRecipient Merchant;
  public String ScheduleSummary;
  public String AmountScheduleSummary;
  public String NextPaymentDate;
  public String Version;
  public List<PPReferenceValue> ReferenceValues;
  public BigDecimal Amount;
  public String Token;
  public Boolean IsPaused;
  public String Frequency;
  public String ResumeScheduleSummary;
  public List<PPLink> Links;
  public String Currency;
  public String CurrencySymbol;
}
