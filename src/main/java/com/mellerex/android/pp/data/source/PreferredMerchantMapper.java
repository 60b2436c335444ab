/*
 * Shared Rx functions chosen by an int mode. Mode 0 pulls the merchant list out of a BaseResult's
 * data, mode 1 turns a list into an observable of its items, and any other mode tests for
 * non-null.
 */
package com.mellerex.android.pp.data.source;

import com.mellerex.android.pp.data.model.BaseResult;
import com.mellerex.android.pp.data.model.PreferredMerchantResponse;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class PreferredMerchantMapper implements Func1 {

  public static final PreferredMerchantMapper EXTRACT_MERCHANTS =
      new PreferredMerchantMapper(0);
  public static final PreferredMerchantMapper WRAP_LIST = new PreferredMerchantMapper(1);
  /**
   * NOT_NULL uses mode 2, but any mode above 1 takes the same default branch.
   */
  public static final PreferredMerchantMapper NOT_NULL = new PreferredMerchantMapper(2);
  public final int mode;
  @Override
  public Object call(Object r) {
    switch (mode) {
      case 0: return ((PreferredMerchantResponse) ((BaseResult) r).data).preferredMerchants();
      // An empty list gives an observable that completes without items.
      case 1: return Observable.from((List) r);
      default: return r != null;
    }
  }

  public PreferredMerchantMapper(int mode) {
    this.mode = mode;
  }
}
