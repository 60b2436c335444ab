/*
 * Fetches the registration hint by passing the app model's registration token to the service. The
 * API call transformer goes to the base class.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.RegistrationHintResult;

import javax.inject.Inject;

import rx.Observable;

public class RegistrationHint
  extends BaseApiInteractor<RegistrationHintResult>
{
  public final MellerexService service;
  public final PPApplicationModel appModel;
  
  @Inject
  public RegistrationHint(MellerexService service, ApiCallTransformer apiCallTransformer, PPApplicationModel appModel)
  {
    super(apiCallTransformer);
    this.service = service;
    this.appModel = appModel;
  }
  
  @Override
  public final Observable<RegistrationHintResult> createObservable()
  {
    // The token is read when the observable is created, so it reflects the app model's state at
    // that moment.
    return service.registrationHint(appModel.getRegistrationToken());
  }
}
