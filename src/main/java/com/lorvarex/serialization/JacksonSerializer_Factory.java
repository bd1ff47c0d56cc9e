/*
 * Dagger-generated factory type for JacksonSerializer, built through its @Inject constructor.
 */
package com.lorvarex.serialization;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class JacksonSerializer_Factory implements Factory<JacksonSerializer> {
  @Override
  public JacksonSerializer get() {
    throw null;
  }
}
