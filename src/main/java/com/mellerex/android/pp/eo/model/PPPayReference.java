/*
 * Holds one reference value keyed by its definition Id and its position.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPPayReference implements Serializable {
  private static final long serialVersionUID = 6611373519801780671L;

  public Long ReferenceDefinitionId;
  public String Value;
  public Integer Order;

  /**
   * Arguments come as id, order, value, which differs from the field order; order and value have
   * different types, so swapping them does not compile.
   */
  public PPPayReference(Long referenceDefinitionId, Integer order, String value) {
    this.ReferenceDefinitionId = referenceDefinitionId;
    this.Value = value;
    this.Order = order;
  }
}
