/*
 * Creates a new Tendon on each get() with no dependencies. The stored module is never read, and
 * the CouchDB factory takes its Tendon through a provider.
 */
package com.lorvarex.components.modules;

import com.lorvarex.util.Tendon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PersistenceModule_ProvidesTendonFactory implements Factory {
  public final PersistenceModule module;

  public PersistenceModule_ProvidesTendonFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new Tendon();
  }
}
