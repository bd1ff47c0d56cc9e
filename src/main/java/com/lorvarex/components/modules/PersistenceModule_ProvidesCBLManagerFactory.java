/*
 * Creates a Couchbase Lite Manager bound to the application through an AndroidContext wrapping the
 * MangoApp from the provider. A new Manager is made on each get(), and the CouchDB factory
 * consumes it.
 */
package com.lorvarex.components.modules;

import com.couchbase.lite.Manager;
import com.couchbase.lite.ManagerOptions;
import com.couchbase.lite.android.AndroidContext;
import com.lorvarex.MangoApp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersistenceModule_ProvidesCBLManagerFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<MangoApp> appProvider;

  public PersistenceModule_ProvidesCBLManagerFactory(
      PersistenceModule module, Provider<MangoApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Object get() {
    MangoApp app = appProvider.get();
    try {
      ManagerOptions managerOptions = new ManagerOptions();
      // Explicitly allows writes, so databases opened through this Manager can be modified.
      managerOptions.setReadOnly(false);
      return new Manager(new AndroidContext(app), managerOptions);
    } catch (Exception e) {
      throw new RuntimeException("Exception initializing CBL Manager", e);
    }
  }
}
