/*
 * Builds the app's Retrofit client from the injected OkHttpClient and Moshi: Moshi converts
 * request and response bodies, and the RxJava call adapter subscribes calls on the io scheduler,
 * so the returned Observables do their network work off the caller's thread.
 */
package com.mellerex.android.pp.core.dagger.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import rx.schedulers.Schedulers;

public final class DataModule_ProvideRetrofitFactory implements Factory {
  public final DataModule module;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Moshi> moshiProvider;

  public DataModule_ProvideRetrofitFactory(DataModule module,
      Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final Object get() {
    // Both providers are resolved before the module check, so a failing dependency surfaces first.
    OkHttpClient client = clientProvider.get();
    Moshi moshi = moshiProvider.get();
    Objects.requireNonNull(module);
    // Retrofit requires the base URL to end in "/" so that relative endpoint paths resolve beneath
    // it.
    // The system property pp.server, when set, names another server root (ending in "/").
    Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("pp.server", "https://api.giving.example/"))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .client(client)
        .build();
    // Keeps Dagger's rule that a non-@Nullable provision never yields null; a null would fail here
    // with this message rather than later at the injection site.
    Objects.requireNonNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
