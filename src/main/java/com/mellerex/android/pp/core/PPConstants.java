/*
 * Defines the three payment-method actions: register, edit and update.
 */
package com.mellerex.android.pp.core;

public class PPConstants {
  public enum PaymentMethodAction {
    REGISTER,
    EDIT,
    UPDATE
  }
}
