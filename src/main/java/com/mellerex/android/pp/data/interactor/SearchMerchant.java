/*
 * Runs a merchant search with a text query, a position and a page number. The caller sets the
 * public fields, and createObservable passes them to the service in the order latitude, longitude,
 * query, page.
 */
package com.mellerex.android.pp.data.interactor;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.BaseApiInteractor;
import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.model.SearchResult;

import javax.inject.Inject;

import rx.Observable;

public class SearchMerchant extends BaseApiInteractor<SearchResult> {

  /**
   * These fields are mutable and not set by the constructor. pageNumber starts at 0 and the
   * strings at null until they are assigned.
   */
  public String query;
  public String latitude;
  public String longitude;
  public int pageNumber;

  public final MellerexService service;

  @Inject public SearchMerchant(MellerexService service, ApiCallTransformer transformer) {
    super(transformer);
    this.service = service;
  }

  @Override public final Observable<SearchResult> createObservable() {
    return service.search(latitude, longitude, query, pageNumber);
  }
}
