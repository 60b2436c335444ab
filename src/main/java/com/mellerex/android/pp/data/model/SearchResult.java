/*
 * Pairs a Status with one page of merchant search results, together with its page index and page
 * size.
 */
package com.mellerex.android.pp.data.model;

import com.mellerex.android.pp.eo.model.PPMerchantSearchResult;
import com.squareup.moshi.Json;

import java.util.List;

public class SearchResult extends BaseResult<SearchResult.Data> {

    public SearchResult(Status status, Data data) {
        super(status, data);
    }

    public static class Data {
        public final Integer PageIndex;
        public final Integer PageSize;
        /**
         * The JSON key for this list is MerchantSearchResult, not the field name Results. The page
         * fields are Integer, so either may be null.
         */
        @Json(name = "MerchantSearchResult")
        public final List<PPMerchantSearchResult> Results;

        public Data(Integer pageIndex, Integer pageSize, List<PPMerchantSearchResult> results) {
            PageIndex = pageIndex;
            PageSize = pageSize;
            Results = results;
        }
    }
}
