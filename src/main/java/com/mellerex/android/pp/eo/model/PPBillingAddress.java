/*
 * Serializable holder for a single billing postal code string.
 */
package com.mellerex.android.pp.eo.model;

import java.io.Serializable;

import nz.co.meldavia.android.proguard.JSAKeepNames;

@JSAKeepNames public class PPBillingAddress implements Serializable {

  public String PostalCode;
}
