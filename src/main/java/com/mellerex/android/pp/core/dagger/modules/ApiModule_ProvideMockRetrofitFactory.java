/*
 * Builds a MockRetrofit around the Retrofit instance and attaches the NetworkBehavior from its
 * provider, so mocked calls follow its delay, variance and failure settings. A new MockRetrofit is
 * built on every get call.
 */
package com.mellerex.android.pp.core.dagger.modules;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

public final class ApiModule_ProvideMockRetrofitFactory implements Factory {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<NetworkBehavior> networkBehaviorProvider;

  public ApiModule_ProvideMockRetrofitFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider, Provider<NetworkBehavior> networkBehaviorProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.networkBehaviorProvider = networkBehaviorProvider;
  }

  @Override
  public final Object get() {
    Retrofit retrofit = retrofitProvider.get();
    NetworkBehavior behavior = networkBehaviorProvider.get();
    Objects.requireNonNull(module);
    // Retrofit and the behaviour are resolved first; the module is only null-checked and plays no
    // part in the result.
    MockRetrofit mockRetrofit = new MockRetrofit.Builder(retrofit).networkBehavior(behavior).build();
    Objects.requireNonNull(mockRetrofit, "Cannot return null from a non-@Nullable @Provides method");
    return mockRetrofit;
  }
}
