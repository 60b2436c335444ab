/*
 * Chooses the MellerexService implementation. When the mock-mode flag is true it returns the
 * MockMellerexService from its provider; otherwise it returns a Retrofit-generated proxy of the
 * MellerexService interface. The choice is made again on each get call from the flag's current
 * value.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.mellerex.android.pp.data.MellerexService;
import com.mellerex.android.pp.data.mock.MockMellerexService;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideMellerexServiceFactory implements Factory {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public final Provider<Boolean> mockModeProvider;

  public final Provider<MockMellerexService> mockServiceProvider;

  public ApiModule_ProvideMellerexServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider, Provider<Boolean> mockModeProvider,
      Provider<MockMellerexService> mockServiceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.mockModeProvider = mockModeProvider;
    this.mockServiceProvider = mockServiceProvider;
  }

  @Override
  public final Object get() {
    // All three providers are called before the branch, so Retrofit and the mock service are both
    // obtained in either mode.
    Retrofit retrofit = retrofitProvider.get();
    // Unboxing throws a NullPointerException if the flag provider yields null.
    boolean mockMode = mockModeProvider.get().booleanValue();
    MellerexService service = mockServiceProvider.get();
    Objects.requireNonNull(module);
    // Outside mock mode the real Retrofit service is used
    if (!mockMode) {
      service = retrofit.create(MellerexService.class);
    }
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
