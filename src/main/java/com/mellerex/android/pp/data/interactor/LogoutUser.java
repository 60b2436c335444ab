/*
 * Sends a logout request that carries the current auth token. The token is read from
 * UserAuthentication once, in the constructor, and wrapped in a Body that createObservable hands
 * to the service.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.core.UserAuthentication;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class LogoutUser extends BaseApiInteractor<BaseResult<Object>> {

  public final MellerexService service;
  public final Body body;

  @Inject public LogoutUser(MellerexService service, ApiCallTransformer transformer, UserAuthentication authentication) {
    super(transformer);
    this.service = service;
    // The token is captured here, so an instance built before the token changes still sends the
    // old one.
    this.body = new Body(authentication.getAuthToken());
  }

  @Override public final Observable<BaseResult<Object>> createObservable() {
    return service.logout(body);
  }

  @JSAKeepNames public static class Body {
    private final String token;

    public Body(String authToken) {
      token = authToken;
    }
  }
}
