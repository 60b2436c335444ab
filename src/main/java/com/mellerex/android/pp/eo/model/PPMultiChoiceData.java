/*
 * Holds one option of a multiple-choice reference field.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPMultiChoiceData implements Serializable {
  private static final long serialVersionUID = 6160308039481968890L;
  public boolean IsDefault;
  public String Label;
  public int Order;
  public String Value;

  /**
   * Returns Label, so a list or adapter that renders items through toString shows the option's
   * label.
   */
  @Override
  public String toString() {
    return Label;
  }
}
