/*
 * Builds the Retrofit instance that the API client factory draws on. It takes an ObjectMapper and
 * an OkHttpClient from its providers, in that order, and registers converters and an RxJava2 call
 * adapter. It points every request at Const.API_ORIGIN.
 */
package com.lorvarex.components.modules;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvarex.globals.Const;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@DaggerGenerated
public final class ApiModule_ProvideRetrofitFactory implements Factory {
  public final ApiModule module;

  public final Provider<ObjectMapper> mapperProvider;

  public final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<ObjectMapper> mapperProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    ObjectMapper objectMapper = mapperProvider.get();
    OkHttpClient okHttpClient = clientProvider.get();
    // Retrofit asks converter factories in the order they were added. Scalars therefore claims
    // String and primitive bodies first, and Jackson handles every other type. Adding Jackson
    // first would let it take plain strings as well.
    Retrofit retrofit = new Retrofit.Builder()
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(objectMapper))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .baseUrl(Const.API_ORIGIN)
        .client(okHttpClient)
        .build();
    // Retrofit.Builder.build either returns an instance or throws, so this check only enforces the
    // non-null provider contract.
    return Objects.requireNonNull(
        retrofit,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
