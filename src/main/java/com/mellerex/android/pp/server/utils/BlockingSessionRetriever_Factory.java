/*
 * Dagger factory that builds a BlockingSessionRetriever from two providers. Each get() call asks
 * both providers for a value and returns a new retriever, so this class keeps no instance between
 * calls.
 */
package com.mellerex.android.pp.server.utils;

import com.mellerex.android.pp.data.ApiCallTransformer;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockingSessionRetriever_Factory implements Factory<BlockingSessionRetriever> {
  public final Provider<AuthenticateSessionFactory> sessionFactoryProvider;

  public final Provider<ApiCallTransformer> apiCallTransformerProvider;

  public BlockingSessionRetriever_Factory(
      Provider<AuthenticateSessionFactory> sessionFactoryProvider,
      Provider<ApiCallTransformer> apiCallTransformerProvider) {
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.apiCallTransformerProvider = apiCallTransformerProvider;
  }

  @Override
  public final BlockingSessionRetriever get() {
    // The provider order matches the constructor: session factory first, then transformer.
    return new BlockingSessionRetriever(
        sessionFactoryProvider.get(), apiCallTransformerProvider.get());
  }
}
