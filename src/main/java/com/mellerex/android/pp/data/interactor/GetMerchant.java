/*
 * Fetches one merchant by id through the service. A Builder receives the service and transformer
 * by injection, the caller sets merchantId on it, and the GetMerchant constructor copies all three
 * into final fields that createObservable later reads.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.Merchant;

import javax.inject.Inject;

import rx.Observable;

public final class GetMerchant extends ApiUseCase<Merchant> {

  public final MellerexService service;
  public final String merchantId;

  public GetMerchant(Builder builder) {
    super(builder.transformer);
    service = builder.service;
    merchantId = builder.merchantId;
  }

  @Override public final Observable<BaseResult<Merchant>> createObservable() {
    return service.getMerchant(merchantId);
  }

  /**
   * Holds the dependencies and parameters for {@link GetMerchant}.
   */
  public static class Builder {

    public final MellerexService service;
    public final ApiCallTransformer transformer;
    /**
     * The injected constructor leaves this unset, so assign it before passing the builder to
     * GetMerchant. The id is copied once at construction, and later edits to the builder do not
     * reach an existing GetMerchant.
     */
    public String merchantId;

    @Inject
    public Builder(MellerexService service, ApiCallTransformer transformer) {
      this.transformer = transformer;
      this.service = service;
    }
  }
}
