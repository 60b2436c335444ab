/*
 * Starts a login by sending the mobile number, device name and device identifier to the service's
 * beginLogin endpoint. The ApiCallTransformer goes to the base class. mobileNumber is read only
 * when createObservable runs, so it must be assigned before then.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.core.PPApplicationModel;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.register.BeginLoginResult;
import com.mellerex.android.pp.utils.PPUtils;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class BeginLogin
  extends BaseApiInteractor<BeginLoginResult>
{
  public final MellerexService service;
  public final PPApplicationModel appModel;
  /**
   * Assigned by callers after construction. If it is unset, null goes into the request body.
   */
  public String mobileNumber;
  
  @Inject
  public BeginLogin(MellerexService service, ApiCallTransformer apiCallTransformer, PPApplicationModel appModel)
  {
    super(apiCallTransformer);
    this.service = service;
    this.appModel = appModel;
  }
  
  @Override
  public final Observable<BeginLoginResult> createObservable()
  {
    // Device name and identifier are looked up on every call, not cached on this instance.
    return service.beginLogin(new BeginLogin.Body(mobileNumber, PPUtils.getDeviceName(), appModel.getDeviceIdentifier()));
  }
  
  @JSAKeepNames
  public static class Body
  {
    /**
     * The Json annotations set the key each field is serialized under, independent of the Java
     * field name.
     */
    @Json(name="NormalisedMobileNumber")
    private final String normalisedMobileNumber;
    @Json(name="DeviceName")
    private final String deviceName;
    @Json(name="DeviceId")
    private final String deviceId;
    
    public Body(String normalisedMobileNumber, String deviceName, String deviceId)
    {
      this.normalisedMobileNumber = normalisedMobileNumber;
      this.deviceName = deviceName;
      this.deviceId = deviceId;
    }
  }
}
