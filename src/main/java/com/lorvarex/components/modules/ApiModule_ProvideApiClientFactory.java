/*
 * Builds a MangoApiClient on each get() by asking the Retrofit provider for an instance and
 * creating a MangoApiService implementation from it. The stored module is never read by get().
 */
package com.lorvarex.components.modules;

import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.MangoApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class ApiModule_ProvideApiClientFactory implements Factory {
  public final ApiModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiClientFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = retrofitProvider.get();
    // Retrofit.create returns a proxy that turns calls on the MangoApiService interface into HTTP
    // requests through this Retrofit's client and converters.
    return new MangoApiClient(retrofit.create(MangoApiService.class));
  }
}
