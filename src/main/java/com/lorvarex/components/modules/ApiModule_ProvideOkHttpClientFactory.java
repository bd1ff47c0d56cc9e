/*
 * Assembles the OkHttpClient that the Retrofit factory takes through its client provider. Each
 * get() pulls an SSLSocketFactory from its provider and pairs it with a new PinningTrustManager.
 * It also attaches a Stetho network interceptor and three application interceptors, then builds a
 * fresh client.
 */
package com.lorvarex.components.modules;

import app.network.headers.DeviceInfoInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.lorvarex.networking.DemoInterceptor;
import com.lorvarex.networking.PinningTrustManager;
import com.lorvarex.util.Util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class ApiModule_ProvideOkHttpClientFactory implements Factory {
  public final ApiModule module;

  public final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public ApiModule_ProvideOkHttpClientFactory(
      ApiModule module, Provider<SSLSocketFactory> sslSocketFactoryProvider) {
    this.module = module;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  @Override
  public Object get() {
    SSLSocketFactory sslSocketFactory = sslSocketFactoryProvider.get();
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Logs full request and response bodies only when Util.isDebuggable is true; otherwise NONE
    // makes this interceptor a pass-through.
    logging.setLevel(Util.isDebuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    // OkHttp runs application interceptors in the order they are added, so logging sees each
    // request before DemoInterceptor and DeviceInfoInterceptor, and misses any changes those two
    // make. The Stetho network interceptor runs after all of them, on the outgoing network
    // request.
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
        .addNetworkInterceptor(new StethoInterceptor())
        .sslSocketFactory(sslSocketFactory, new PinningTrustManager())
        .addInterceptor(logging)
        .addInterceptor(new DemoInterceptor())
        .addInterceptor(DeviceInfoInterceptor.INSTANCE);
    return clientBuilder.build();
  }
}
