/*
 * Completes a login by posting a token and confirmation code to the service's login call. Unlike
 * the other interactors here, it extends ApiUseCase and emits a BaseResult wrapping LoginData. The
 * Builder collects the token and code, and the constructor freezes them into the Body.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.register.LoginData;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class Login
  extends ApiUseCase<LoginData>
{
  public final MellerexService service;
  public final Body body;
  
  public Login(Builder builder)
  {
    super(builder.transformer);
    service = builder.service;
    // Captured at construction; later changes to the builder do not alter the request.
    body = new Body(builder.token, builder.confirmationCode);
  }
  
  @Override
  public final Observable<BaseResult<LoginData>> createObservable()
  {
    return service.login(body);
  }
  
  @JSAKeepNames
  public static class Body
  {
    /**
     * Sent under the JSON keys Token and ConfirmationCode.
     */
    @Json(name="Token")
    private final String token;
    @Json(name="ConfirmationCode")
    private final String confirmationCode;
    
    public Body(String token, String confirmationCode)
    {
      this.token = token;
      this.confirmationCode = confirmationCode;
    }
  }
  
  public static final class Builder
  {
    public final MellerexService service;
    public final ApiCallTransformer transformer;
    /**
     * Both this and confirmationCode must be assigned before the Login is built, otherwise null is
     * serialized.
     */
    public String token;
    public String confirmationCode;
    
    @Inject
    public Builder(MellerexService service, ApiCallTransformer transformer)
    {
      this.transformer = transformer;
      this.service = service;
    }
  }
}
