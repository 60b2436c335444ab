/*
 * A single no-argument callback that asks its implementer to reload.
 */
package com.mellerex.android.pp.ui.bills;

public interface MerchantReloader {
  void reload();
}
