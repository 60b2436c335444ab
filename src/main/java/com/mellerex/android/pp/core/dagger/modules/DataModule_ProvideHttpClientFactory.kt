/*
 * Builds the OkHttp client for Dagger: get() pulls the headers interceptor, optional proxy and
 * resource helper from their providers, then builds a client on a TLS 1.2 socket factory, allowing
 * cleartext only when the pp.server system property starts with "http:".
 */
package com.mellerex.android.pp.core.dagger.modules

import com.mellerex.android.pp.server.utils.MellerexHeadersInterceptor
import com.mellerex.android.pp.server.utils.Tls12SocketFactory
import com.mellerex.android.pp.utils.AppSetting
import com.mellerex.android.pp.utils.ResourceHelper
import dagger.internal.Factory
import java.net.Proxy
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

class DataModule_ProvideHttpClientFactory(
  @JvmField val module: DataModule,
  @JvmField val headersInterceptorProvider: Provider<MellerexHeadersInterceptor>,
  @JvmField val proxyProvider: Provider<Proxy?>,
  @JvmField val resourceHelperProvider: Provider<ResourceHelper>,
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient {
    val headersInterceptor = headersInterceptorProvider.get()
    // The proxy may be null, and OkHttp then falls back to its proxy selector.
    val proxy = proxyProvider.get()
    val resourceHelper = resourceHelperProvider.get()
    // Each get() call makes a new socket factory; its own trustManager is passed along with it.
    val sslSocketFactory = Tls12SocketFactory()
    
    // The setting is read in whole seconds, so a value of 30 gives a 30-second read timeout.
    // Connect and write timeouts keep OkHttp's defaults.
    val networkTimeoutSetting = resourceHelper.getIntSetting(AppSetting.APP_NETWORK_TIMEOUT_SECONDS)
    
    return OkHttpClient.Builder()
      .proxy(proxy)
      // A plain-http server root in pp.server (see PPServerRequestBuilder) also needs cleartext.
      .connectionSpecs(if (System.getProperty("pp.server", "").startsWith("http:")) listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT) else listOf(ConnectionSpec.MODERN_TLS))
      .sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager)
      .addInterceptor(headersInterceptor)
      .readTimeout(networkTimeoutSetting.toLong(), TimeUnit.SECONDS)
      .build()
  }
}
