/*
 * Carries a merchant payment's inputs to the payment processing activity, which copies the fields
 * out in onCreate. Every field is public and set directly; the recurring frequency and start date
 * are read there only when mIsRecurring is true.
 */
package com.mellerex.android.pp.ui.merchant;

import com.mellerex.android.pp.eo.model.PPPayReference;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;
import com.mellerex.android.pp.eo.model.PPRecipient;
import com.mellerex.android.pp.eo.model.PPRecurringFrequency;
import com.mellerex.android.pp.eo.model.PPReferenceDefinition;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Serializable so it can be passed as an Intent extra. PaymentProcessingActivity reads it under
 * "com.mellerex.android.pp.pay_data".
 */
public class PayData implements Serializable {

  /**
   * A fixed id keeps serialized copies readable when the class changes.
   */
  private static final long serialVersionUID = -2072938051114243280L;

  public PPRecipient mRecipient;
  public BigDecimal mPayAmount;
  public PPPaymentMethod mPaymentMethod;
  public List<PPReferenceDefinition> mPayReferenceDefinitions;
  public List<PPPayReference> mPayReferences;
  public String mAnticipatedPaymentToken;
  public boolean mIsRecurring;
  public PPRecurringFrequency mRecurringFrequency;
  public Date mRecurringStartDate;

}
