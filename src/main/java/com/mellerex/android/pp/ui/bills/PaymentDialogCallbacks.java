/*
 * Declares no methods, so implementing it needs no code.
 */
package com.mellerex.android.pp.ui.bills;

public interface PaymentDialogCallbacks {
}
