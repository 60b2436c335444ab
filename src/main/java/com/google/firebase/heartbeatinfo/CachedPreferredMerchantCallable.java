package com.google.firebase.heartbeatinfo;

import com.mellerex.android.pp.data.model.PreferredMerchantData;
import com.mellerex.android.pp.data.source.PreferredMerchantDataSource;

import java.util.concurrent.Callable;

/**
 * A Callable chosen by kind. Kind 2 reads the preferred merchant kept in the secure cache of a
 * {@link PreferredMerchantDataSource}: null when nothing is cached.
 */
public final class CachedPreferredMerchantCallable implements Callable {
   public final int kind;
   public final Object dataSource;

   public CachedPreferredMerchantCallable(Object dataSource, int kind) {
      this.kind = kind;
      this.dataSource = dataSource;
   }

   @Override
   public final Object call() throws Exception {
      switch(this.kind) {
      default:
         PreferredMerchantDataSource dataSource = (PreferredMerchantDataSource)this.dataSource;
         String json = dataSource.secureCache.getRecommendedMerchant();
         return json == null ? null : dataSource.secureCache.moshi.adapter(PreferredMerchantData.class).fromJson(json);
      }
   }
}
