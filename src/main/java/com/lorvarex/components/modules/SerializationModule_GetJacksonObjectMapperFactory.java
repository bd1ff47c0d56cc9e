/*
 * Obtains the Jackson ObjectMapper by delegating to the module's provideObjectMapper, then rejects
 * a null result. The Retrofit factory receives its mapper through a provider.
 */
package com.lorvarex.components.modules;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class SerializationModule_GetJacksonObjectMapperFactory implements Factory {
  public final SerializationModule module;

  public SerializationModule_GetJacksonObjectMapperFactory(SerializationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ObjectMapper objectMapper = module.provideObjectMapper();
    // A null mapper fails here with the Dagger message, not later inside Retrofit's Jackson
    // converter.
    return Objects.requireNonNull(
        objectMapper,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
