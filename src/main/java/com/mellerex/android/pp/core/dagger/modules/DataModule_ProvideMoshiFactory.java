/*
 * Builds the Moshi instance used for JSON. It registers the app's typed adapters, including the
 * date and CharSequence adapters declared in DataModule, and then appends a NullSafeAdapterFactory
 * wrapping MoshiAdapterFactory.create(). A new Moshi is built on every get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.data.model.MoshiAdapterFactory;
import com.mellerex.android.pp.data.model.PreferredMerchantScope;
import com.mellerex.android.pp.data.model.TransactionCapability;
import com.mellerex.android.pp.data.model.bills.Bill;
import com.mellerex.android.pp.data.model.bills.BillPaymentResult;
import com.mellerex.android.pp.server.StatusCode;
import com.mellerex.android.pp.server.utils.BigDecimalDoubleJsonAdapter;
import com.mellerex.android.pp.ui.bills.ThemeColor;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import java.util.Objects;

public final class DataModule_ProvideMoshiFactory implements Factory {
  public final DataModule module;

  public DataModule_ProvideMoshiFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    Objects.requireNonNull(module);
    // Moshi tries adapters in the order they were added, so these typed adapters take precedence
    // over later ones. The ZonedDateTime adapter only reads, because its toJson throws
    // UnsupportedOperationException.
    Moshi.Builder builder = new Moshi.Builder().add(new BigDecimalDoubleJsonAdapter())
        .add(new StatusCode.JsonAdapter()).add(new BillPaymentResult.ResultCode.JsonAdapter())
        .add(new Bill.Status.JsonAdapter()).add(new TransactionCapability.TransactionCapabilityAdapter())
        .add(new ThemeColor.ThemeColorAdapter()).add(new PreferredMerchantScope.Adapter())
        .add(new DataModule.ZonedDateTimeAdapter()).add(new DataModule.LocalDateAdapter())
        .add(new DataModule.CharSequenceAdapter());
    JsonAdapter.Factory factory = MoshiAdapterFactory.create();
    // The wrapped factory is added after every typed adapter, so it handles only types that none
    // of them claims.
    Moshi moshi = builder.add(new NullSafeAdapterFactory(factory)).build();
    Objects.requireNonNull(moshi, "Cannot return null from a non-@Nullable @Provides method");
    return moshi;
  }
}
