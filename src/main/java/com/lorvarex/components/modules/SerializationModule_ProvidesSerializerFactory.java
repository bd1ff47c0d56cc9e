/*
 * Wraps the mapper from the module's provideObjectMapper in a new JacksonSerializer on each get().
 * It calls the module directly rather than going through the ObjectMapper factory, so that
 * factory's null check does not apply.
 */
package com.lorvarex.components.modules;

import com.lorvarex.serialization.JacksonSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class SerializationModule_ProvidesSerializerFactory implements Factory {
  public final SerializationModule module;

  public SerializationModule_ProvidesSerializerFactory(SerializationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new JacksonSerializer(module.provideObjectMapper());
  }
}
