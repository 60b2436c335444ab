/*
 * Dagger factory for ApiCallTransformer: it keeps one Provider per constructor argument and, in
 * get(), asks each provider for a value and passes the values in constructor order. get() keeps
 * nothing between calls, so each call builds a new ApiCallTransformer.
 */
package com.mellerex.android.pp.data;

import com.mellerex.android.pp.data.errors.ErrorReporter;
import com.mellerex.android.pp.data.interactor.authenticate.AuthenticateSessionFactory;
import com.mellerex.android.pp.server.utils.ConnectivityHelper;
import com.mellerex.android.pp.server.utils.ErrorResponseParser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiCallTransformer_Factory implements Factory<ApiCallTransformer> {
  public final Provider<AuthenticateSessionFactory> sessionFactoryProvider;

  public final Provider<ErrorReporter> errorReporterProvider;

  public final Provider<ConnectivityHelper> connectivityHelperProvider;

  public final Provider<ErrorResponseParser> errorResponseParserProvider;

  public ApiCallTransformer_Factory(Provider<AuthenticateSessionFactory> sessionFactoryProvider,
      Provider<ErrorReporter> errorReporterProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<ErrorResponseParser> errorResponseParserProvider) {
    this.sessionFactoryProvider = sessionFactoryProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.errorResponseParserProvider = errorResponseParserProvider;
  }

  @Override
  public final ApiCallTransformer get() {
    // Argument order must match the constructor: session factory, error reporter, connectivity
    // helper, then error-response parser; since the four types differ, a wrong order fails to
    // compile.
    return new ApiCallTransformer(sessionFactoryProvider.get(), errorReporterProvider.get(), connectivityHelperProvider.get(), errorResponseParserProvider.get());
  }
}
