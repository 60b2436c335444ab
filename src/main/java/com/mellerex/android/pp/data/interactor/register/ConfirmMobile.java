/*
 * Sends the mobile confirmation request. An injected Builder collects the registration token and
 * confirmation code, and the constructor copies them into a fixed Body. createObservable hands
 * that body to the service's confirmMobile call, with the builder's transformer passed to the base
 * class.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.register.ConfirmMobileResult;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public final class ConfirmMobile
  extends BaseApiInteractor<ConfirmMobileResult>
{
  public final MellerexService service;
  public final ConfirmMobile.Body body;
  
  public ConfirmMobile(ConfirmMobile.Builder builder)
  {
    super(builder.transformer);
    service = builder.service;
    // The body is captured here, so changes made to the builder afterwards never reach the
    // request.
    body = new ConfirmMobile.Body(builder.registrationToken, builder.confirmationCode);
  }
  
  @Override
  public final Observable<ConfirmMobileResult> createObservable()
  {
    return service.confirmMobile(body);
  }
  
  @JSAKeepNames
  public static class Body
  {
    /**
     * RegistrationToken and Code are the JSON keys the fields are sent under.
     */
    @Json(name="RegistrationToken")
    private final String registrationToken;
    @Json(name="Code")
    private final String confirmationCode;
    
    public Body(String registrationToken, String confirmationCode)
    {
      this.registrationToken = registrationToken;
      this.confirmationCode = confirmationCode;
    }
  }
  
  public static final class Builder
  {
    public final MellerexService service;
    public final ApiCallTransformer transformer;
    /**
     * This and confirmationCode must be set before the interactor is built, or nulls are sent.
     */
    public String registrationToken;
    public String confirmationCode;
    
    @Inject
    public Builder(MellerexService service, ApiCallTransformer transformer)
    {
      this.transformer = transformer;
      this.service = service;
    }
  }
}
