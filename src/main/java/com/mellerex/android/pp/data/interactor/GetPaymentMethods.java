/*
 * Loads the payment methods, keeps only those that pass the known-type check, and stores the
 * resulting list on the application model. createObservable issues the raw service request.
 * execute runs the base pipeline, expands the result into separate methods, filters them and
 * regathers them into one list.
 */
package com.mellerex.android.pp.data.interactor;

import androidx.core.view.SharedFunctions;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.core.dagger.ActivityScope;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.eo.model.PPPaymentMethod;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class GetPaymentMethods extends ApiUseCase<List<PPPaymentMethod>> {

  public final PPApplicationModel applicationModel;
  public final MellerexService service;

  @Inject public GetPaymentMethods(MellerexService service, ApiCallTransformer transformer,
      PPApplicationModel applicationModel) {
    super(transformer);
    this.service = service;
    this.applicationModel = applicationModel;
  }

  @Override
  public final Observable<BaseResult<List<PPPaymentMethod>>> createObservable() {
    return service.paymentMethods();
  }

  /**
   * toList emits only once the upstream completes, and it emits an empty list if every method is
   * filtered out. doOnNext then stores that list, empty or not, on the application model before
   * subscribers see it.
   */
  @Override public final Observable<List<PPPaymentMethod>> execute() {
    return super.execute().flatMap(SharedFunctions.EMIT_EACH_PAYMENT_METHOD)
        .filter(SharedFunctions.IS_KNOWN_PAYMENT_METHOD_TYPE)
        .toList()
        .doOnNext(applicationModel::setPaymentMethods);
  }
}
