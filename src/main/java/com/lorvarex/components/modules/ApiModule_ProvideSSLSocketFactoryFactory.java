/*
 * Creates a TLS SSLSocketFactory whose trust decisions come from a PinningTrustManager. This is
 * the factory the OkHttp client factory receives. Each get() builds a new SSLContext.
 */
package com.lorvarex.components.modules;

import com.lorvarex.networking.PinningTrustManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

@DaggerGenerated
public final class ApiModule_ProvideSSLSocketFactoryFactory implements Factory {
  public final ApiModule module;

  public ApiModule_ProvideSSLSocketFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Stays null if any step in the try block throws.
    SSLSocketFactory sslSocketFactory = null;
    try {
      // TLS context backed by the pinning trust manager
      TrustManager[] trustManagers = new TrustManager[]{new PinningTrustManager()};

      SSLContext sslContext = SSLContext.getInstance("TLS");
      // Null key managers mean no client certificate is offered, and null randomness selects the
      // platform default SecureRandom.
      sslContext.init(null, trustManagers, null);
      sslSocketFactory = sslContext.getSocketFactory();
    } catch (Exception ignore) {
    }
    // Exceptions above are swallowed, so a failed setup shows up here only as a
    // NullPointerException carrying this message.
    return Objects.requireNonNull(
        sslSocketFactory,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
