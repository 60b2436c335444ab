/*
 * Sends a customer-creation request. An injected Builder fixes the device name and collects the
 * mobile number and country code, and the constructor copies these into a Body. createObservable
 * passes that body to the service's createCustomer call.
 */
package com.mellerex.android.pp.data.interactor.register;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.register.CreateCustomerResult;
import com.mellerex.android.pp.utils.PPUtils;
import com.squareup.moshi.Json;

import javax.inject.Inject;

import nz.co.meldavia.android.proguard.JSAKeepNames;

import rx.Observable;

public class CreateCustomer
  extends BaseApiInteractor<CreateCustomerResult>
{
  public final MellerexService service;
  public final CreateCustomer.Body body;
  
  public CreateCustomer(CreateCustomer.Builder builder)
  {
    super(builder.transformer);
    service = builder.service;
    // The body is fixed here; builder edits made later are not sent.
    body = new CreateCustomer.Body(builder.mobileNumber, builder.countryCode, builder.deviceName);
  }
  
  @Override
  public final Observable<CreateCustomerResult> createObservable()
  {
    return service.createCustomer(body);
  }
  
  @JSAKeepNames
  public static class Body
  {
    /**
     * Keys MobileNumber, CountryCode and DeviceName set the JSON field names independent of the
     * Java names.
     */
    @Json(name="MobileNumber")
    private final String mobileNumber;
    @Json(name="CountryCode")
    private final String countryCode;
    @Json(name="DeviceName")
    private final String deviceName;
    
    public Body(String mobileNumber, String countryCode, String deviceName)
    {
      this.mobileNumber = mobileNumber;
      this.countryCode = countryCode;
      this.deviceName = deviceName;
    }
  }
  
  public static final class Builder
  {
    public final MellerexService service;
    public final ApiCallTransformer transformer;
    /**
     * Unlike the other values, this is filled in by the constructor rather than by callers.
     */
    public final String deviceName;
    public String mobileNumber;
    public String countryCode;
    
    @Inject
    public Builder(MellerexService service, ApiCallTransformer transformer)
    {
      this.transformer = transformer;
      this.service = service;
      // Read once when the builder is made, so every interactor built from this builder sends the
      // same name.
      deviceName = PPUtils.getDeviceName();
    }
  }
}
