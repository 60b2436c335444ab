/*
 * Activity-scoped Dagger subcomponent with one injection method each for the payment processing
 * activity and its fragment.
 */
package com.mellerex.android.pp.ui.merchant.payment;

import com.mellerex.android.pp.core.dagger.ActivityScope;

import dagger.Subcomponent;

/**
 * Payment processing component
 *
 */
@ActivityScope
@Subcomponent
public interface PaymentProcessingComponent {

  void injectFragment(PaymentProcessingFragment paymentProcessingFragment);

  void injectActivity(PaymentProcessingActivity paymentProcessingActivity);
}
