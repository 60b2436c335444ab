/*
 * Supplies the Rx callbacks used around the recommended-merchant request. With mode 0 the fetcher
 * treats its input as a Throwable, clears the cached entry and returns an empty observable. With
 * any other mode it maps Coordinates to a request that emits at most one PreferredMerchantData.
 * CacheWriter then stores or clears the entry for each emitted item. Both reach the cache and the
 * API providers through the PreferredMerchantDataSource passed to them.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.model.PreferredMerchantResponse;
import com.mellerex.android.pp.utils.Coordinates;
import com.mellerex.android.pp.utils.NonFatalRaygunThrowable;
import com.mellerex.android.pp.utils.storage.SecureCache;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.operators.OperatorSingle;

import timber.log.Timber;

public final class PreferredMerchantFetcher implements Func1 {

  /**
   * 0 selects the error fallback; every other value, such as the 1 used by the data source,
   * selects the fetch branch.
   */
  public final int mode;

  public final PreferredMerchantDataSource dataSource;

  public PreferredMerchantFetcher(PreferredMerchantDataSource dataSource, int mode) {
    this.mode = mode;
    this.dataSource = dataSource;
  }

  @Override
  public Object call(Object object) {
    switch (mode) {
      case 0: {
        // Error fallback: drops the cached merchant and completes without items
        Throwable e = (Throwable) object;
        Timber.w(e);
        dataSource.secureCache.storageManager.remove(PreferredMerchantDataSource.CACHE_KEY_RECOMMENDED_MERCHANT);
        return Observable.empty();
      }
      default: {
        Coordinates coordinates = (Coordinates) object;
        PreferredMerchantApiDataSourceFactory apiDataSourceFactory = dataSource.apiDataSourceFactory;
        // The providers are resolved on every call, not when the fetcher is constructed.
        MellerexService service = apiDataSourceFactory.mellerexService.get();
        ApiCallTransformer apiCallTransformer = apiDataSourceFactory.apiCallTransformer.get();
        // Null coordinates are sent as a null latitude and a null longitude instead of failing.
        Observable<BaseResult<PreferredMerchantResponse>> preferredMerchants = service.getPreferredMerchants(
            coordinates == null ? null : Double.valueOf(coordinates.latitude),
            coordinates == null ? null : Double.valueOf(coordinates.longitude));
        // The transformer is applied to the raw request first. After that, EXTRACT_MERCHANTS pulls
        // the list out of BaseResult.data and WRAP_LIST emits it item by item, so for a list of
        // three merchants only the first passes take(1).
        Observable.Transformer transformer = apiCallTransformer.createTransformer();
        // Only the first merchant is taken. OperatorSingle with a null default emits null when
        // nothing arrives, and CacheWriter turns that into clearing the entry.
        return ((Observable) transformer.call(preferredMerchants))
            .map(PreferredMerchantMapper.EXTRACT_MERCHANTS)
            .flatMap(PreferredMerchantMapper.WRAP_LIST)
            .take(1)
            .lift(new OperatorSingle<>(null));
      }
    }
  }

  /**
   * Stores each emitted merchant in the secure cache, or clears the entry when none is emitted.
   */
  public static final class CacheWriter implements Action1 {

    /**
     * The data source whose saveToCache and storage manager this writer uses.
     */
    public final PreferredMerchantDataSource dataSource;

    public CacheWriter(PreferredMerchantDataSource dataSource) {
      this.dataSource = dataSource;
    }

    @Override
    public void call(Object object) {
      // The cast also accepts null, which the fetch branch emits when the merchant list is empty.
      PreferredMerchantData data = (PreferredMerchantData) object;
      try {
        if (data != null) {
          // The copy returned by copyForCache is stored, not the emitted object itself.
          dataSource.saveToCache(data.copyForCache());
        } else {
          dataSource.secureCache.storageManager.remove(PreferredMerchantDataSource.CACHE_KEY_RECOMMENDED_MERCHANT);
        }
      } catch (SecureCache.CacheException e) {
        // Cache failures are logged as non-fatal and not rethrown, so the Rx chain still passes
        // the item on.
        Timber.e(new NonFatalRaygunThrowable(e));
      }
    }
  }
}
