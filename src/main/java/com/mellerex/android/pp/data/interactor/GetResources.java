/*
 * Requests resource data for a single key. The service and transformer are @Provided by injection,
 * while resourceKey is an ordinary constructor argument supplied by the caller. createObservable
 * passes that key to the service.
 */
package com.mellerex.android.pp.data.interactor;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.ResourcesData;

import rx.Observable;

@AutoFactory public final class GetResources extends ApiUseCase<ResourcesData> {

  /**
   * Fixed at construction, so each instance only ever requests this one key.
   */
  public final String resourceKey;
  public final MellerexService service;

  public GetResources(@Provided final MellerexService service, @Provided final ApiCallTransformer transformer, final String resourceKey) {
    super(transformer);
    this.service = service;
    this.resourceKey = resourceKey;
  }

  @Override
  public final Observable<BaseResult<ResourcesData>> createObservable() {
    return service.resources(resourceKey);
  }
}
