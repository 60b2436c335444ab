/*
 * Summarises one recurring payment: amount, schedule summary, merchant name and logos, a Token and
 * Version, and whether it is paused.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPRecurringPayment implements Serializable {
  private static final long serialVersionUID = -2538895682630642668L;
  public BigDecimal Amount;
  public String ShortScheduleSummary;
  public String MerchantName;
  public List<PPLogos> Logos;
  public String Version;
  public String Token;
  public Boolean IsPaused;
}
