/*
 * Produces, as an Observable, the payment method to use for a bill: it takes the cached or freshly
 * loaded list of methods, keeps those that pass a selector, and maps the survivors to a single
 * PPPaymentMethod. When the merchant declares no payment method support it emits null without
 * touching either source.
 */
package com.mellerex.android.pp.ui.bills;

import androidx.annotation.Nullable;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ObservableUseCase;
import com.mellerex.android.pp.data.interactor.GetPaymentMethods;
import com.mellerex.android.pp.data.model.Merchant;
import com.mellerex.android.pp.data.model.PaymentMethodSupport;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.List;

import rx.Observable;
import rx.internal.operators.OperatorToObservableList;

@AutoFactory(allowSubclasses = true)
class GetBestPaymentMethod implements ObservableUseCase<PPPaymentMethod> {
  public final PPApplicationModel appModel;
  public final GetPaymentMethods getPaymentMethods;
  @Nullable
  public final PaymentMethodSupport paymentMethodSupport;
  public final Bill bill;
  public final boolean forceReload;

  public GetBestPaymentMethod(@Provided PPApplicationModel appModel,
                              @Provided GetPaymentMethods getPaymentMethods,
                              @Provided Merchant merchant,
                              Bill bill, boolean forceReload) {
    this.appModel = appModel;
    this.getPaymentMethods = getPaymentMethods;
    // Only the merchant's payment method support is kept; it is read once at construction and the
    // merchant itself is not stored.
    this.paymentMethodSupport = merchant.paymentMethodSupport();
    this.bill = bill;
    this.forceReload = forceReload;
  }

  public final Observable<PPPaymentMethod> observe() {

    if (paymentMethodSupport == null) {
      return Observable.just(null);
    }

    // Use the cached payment methods unless a reload was requested
    List<PPPaymentMethod> methods = appModel.getPaymentMethods();
    Observable<List<PPPaymentMethod>> getMethods =
        methods != null && !forceReload
            ? Observable.just(methods)
            : getPaymentMethods.execute();

    // Each list is split into items by observableWrapper, filtered by selector kind 0, regathered
    // by toList, which emits an empty list when none pass, and handed to selector kind 1.
    return getMethods
        .flatMap(BillFunctions.observableWrapper)
        .filter(new PaymentMethodSelector(this, 0))
        .toList()
        .map(new PaymentMethodSelector(this, 1));

  }
}
