/*
 * Verifies a passcode by sending a Body holding the pin to the service. The caller assigns body
 * after construction, and createObservable reads it when the request is built.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.VerifyPasscodeResult;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class VerifyPasscode extends BaseApiInteractor<VerifyPasscodeResult> {

  /**
   * Mutable and null until the caller sets it. It is read only when createObservable runs, so
   * assign it first for the request to carry a pin.
   */
  public Body body;

  public final MellerexService service;

  @Inject public VerifyPasscode(MellerexService service, ApiCallTransformer transformer) {
    super(transformer);
    this.service = service;
  }

  @Override public final Observable<VerifyPasscodeResult> createObservable() {
    return service.verifyPasscode(body);
  }

  @JSAKeepNames public static class Body {
    private final String pin;

    public Body(String pin) {
      this.pin = pin;
    }
  }
}
