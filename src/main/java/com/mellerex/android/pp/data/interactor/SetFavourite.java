/*
 * Marks or unmarks one merchant as a favourite. The service, transformer and merchant id are
 * @Provided by injection, with the id under the @MerchantId qualifier, while the favourite flag
 * comes from the caller. createObservable sends the flag wrapped in a Body and expects a Result
 * back.
 */
package com.mellerex.android.pp.data.interactor;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.google.auto.value.AutoValue;
import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.ApiUseCase;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.ui.merchant.MerchantId;
import com.squareup.moshi.Json;

import rx.Observable;

@AutoFactory(allowSubclasses = true) public class SetFavourite extends ApiUseCase<SetFavourite.Result> {

  public final MellerexService service;
  public final long merchantId;
  public final boolean favourite;

  public SetFavourite(@Provided MellerexService service,
                      @Provided ApiCallTransformer transformer,
                      @MerchantId @Provided long merchantId,
                      boolean favourite) {
    super(transformer);
    this.service = service;
    this.merchantId = merchantId;
    this.favourite = favourite;
  }

  @Override
  public final Observable<BaseResult<Result>> createObservable() {
    // AutoValue_SetFavourite_Body is the AutoValue implementation of Body. Its single flag is
    // serialized under the JSON name IsFavouriting.
    return service.setFavourite(merchantId, new AutoValue_SetFavourite_Body(favourite));
  }

  @AutoValue @SuppressWarnings("unused") public static abstract class Result {
    @Json(name = "IsFavourite")
    public abstract boolean isFavourite();
  }

  @AutoValue @SuppressWarnings("unused") public static abstract class Body {
    @Json(name = "IsFavouriting")
    public abstract boolean isFavouriting();
  }
}
