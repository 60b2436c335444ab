/*
 * Describes one payment method type with its label, logo URLs, visibility and availability flags
 * and billing-address support. The private mType is read through getType and written through
 * setType, unlike the public data fields.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;
import java.util.List;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPPaymentMethodType implements Serializable {
  private static final long serialVersionUID = -6661404976568627309L;

  public String Label;
  public List<String> SupportedLogoUrls;
  public Boolean IsVisible;
  public Boolean IsAvailable;
  public PPBillingAddressSupport BillingAddressSupport;

  private Type mType;

  /**
   * UNKNOWN is what PPPaymentMethod reports for an unrecognised type string.
   */
  public enum Type {
    UNKNOWN, CREDIT_CARD, BANK_NZ, BANK_ACH;
  }

  public String getLabel() {
    return Label;
  }

  public List<String> getLogoUrls() {
    return SupportedLogoUrls;
  }

  public Type getType() {
    return mType;
  }

  public boolean isAvailable() {
    return IsVisible;
  }

  public boolean isSupported() {
    return IsAvailable;
  }

  public void setType(Type type) {
    mType = type;
  }
}
