package com.mellerex.android.pp.core.dagger.modules;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Supplies the HTTP proxy set on the mock settings screen ("host" or "host:port", port 8888 when
 * left out). Without a stored value the result is null, so injectors must cope with having no
 * proxy.
 */
public final class DataModule_ProvideProxyFactory implements Factory {
  public final DataModule module;

  public final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ProvideProxyFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  @Nullable
  public final Object get() {
    SharedPreferences preferences = preferencesProvider.get();
    Objects.requireNonNull(module);
    String address = preferences.getString("mock_proxy", null);
    if (address == null || address.trim().isEmpty()) {
      return null;
    }
    address = address.trim();
    int colon = address.lastIndexOf(':');
    String host = colon < 0 ? address : address.substring(0, colon);
    int port;
    try {
      port = colon < 0 ? 8888 : Integer.parseInt(address.substring(colon + 1));
    } catch (NumberFormatException e) {
      return null;
    }
    return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
  }
}
