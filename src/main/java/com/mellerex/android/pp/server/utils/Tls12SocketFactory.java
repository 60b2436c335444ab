/*
 * Builds an SSLSocketFactory that passes every socket creation to a platform factory whose context
 * trusts the system default X509 trust manager, then limits each socket it returns to TLSv1.2
 * through enableTls12. The constructor obtains the trust manager before it initialises the
 * context, and any setup failure becomes an IllegalStateException. Cipher suite queries pass
 * straight through to the delegate, and the trust manager installed in the context is exposed as a
 * field.
 */
package com.mellerex.android.pp.server.utils;

import androidx.annotation.VisibleForTesting;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import timber.log.Timber;

/**
 * Enable TLS v1.2 protocols for the <code>SocketFactory</code>.
 */
public class Tls12SocketFactory extends SSLSocketFactory {

  /**
   * The socket factory of the context built in the constructor; every createSocket overload calls
   * it first and then narrows the protocols.
   */
  public final SSLSocketFactory delegate;
  public final X509TrustManager trustManager;

  public Tls12SocketFactory() {
    SSLContext context;
    try {
      context = SSLContext.getInstance("SSL");
      // The trust manager is fetched before init, so server certificates are checked against the
      // platform default trust store.
      trustManager = defaultTrustManager();
      context.init(null, new TrustManager[] { trustManager }, null);
    } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
      // All three checked failures are rethrown unchecked, so construction either yields a working
      // factory or throws.
      throw new IllegalStateException("Could not configure TLS", e);
    }

    this.delegate = context.getSocketFactory();
  }

  @Override
  public final Socket createSocket(Socket socket, String host, int port, boolean autoClose)
          throws IOException {
    Socket result = delegate.createSocket(socket, host, port, autoClose);
    return enableTls12(result);
  }

  @Override
  public final Socket createSocket(String host, int port) throws IOException {
    Socket result = delegate.createSocket(host, port);
    return enableTls12(result);
  }

  @Override
  public final Socket createSocket(String host, int port, InetAddress localHost, int localPort)
          throws IOException {
    Socket result = delegate.createSocket(host, port, localHost, localPort);
    return enableTls12(result);
  }

  @Override
  public final Socket createSocket(InetAddress host, int port) throws IOException {
    Socket result = delegate.createSocket(host, port);
    return enableTls12(result);
  }

  @Override
  public final Socket createSocket(InetAddress address, int port, InetAddress localAddress,
          int localPort)
          throws IOException {
    Socket result = delegate.createSocket(address, port, localAddress, localPort);
    return enableTls12(result);
  }

  @Override
  public final String[] getDefaultCipherSuites() {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public final String[] getSupportedCipherSuites() {
    return delegate.getSupportedCipherSuites();
  }

  @VisibleForTesting
  public static Socket enableTls12(Socket socket) {
    // Every overload depends on this check: a delegate socket that is not an SSLSocket throws
    // instead of being returned without the protocol limit.
    if (socket == null || !(socket instanceof SSLSocket)) {
      throw new IllegalStateException("Invalid socket type: " + socket);
    }

    SSLSocket sslSocket = ((SSLSocket) socket);
    Timber.i("Socket supports: %s", Arrays.asList(sslSocket.getSupportedProtocols()).toString());

    // This replaces the enabled list outright, leaving only TLSv1.2; if the socket does not
    // support it, SSLSocket rejects the call with IllegalArgumentException.
    sslSocket.setEnabledProtocols(new String[] { "TLSv1.2" });
    Timber.i("Socket enables %s", Arrays.asList(sslSocket.getEnabledProtocols()));
    return socket;
  }

  public static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException,
          KeyStoreException {
    TrustManagerFactory trustManagerFactory = TrustManagerFactory
            .getInstance(TrustManagerFactory.getDefaultAlgorithm());
    // A null key store makes the factory use the platform's default trusted certificates.
    trustManagerFactory.init((KeyStore) null);
    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
    // Exactly one manager is required and it must be X509; any other result throws instead of
    // picking one.
    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
      throw new IllegalStateException("Unexpected default trust managers:"
              + Arrays.toString(trustManagers));
    }
    return (X509TrustManager) trustManagers[0];
  }
}
