/*
 * Creates a CouchDB from the Manager and Tendon providers plus a database name read from app
 * preferences. Because the name is read on every get(), changing the stored preference only
 * affects CouchDB instances created afterward.
 */
package com.lorvarex.components.modules;

import com.couchbase.lite.Manager;
import com.lorvarex.globals.Mango;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.util.Tendon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersistenceModule_ProvidesCouchDBFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<Manager> managerProvider;

  public final Provider<Tendon> tendonProvider;

  public PersistenceModule_ProvidesCouchDBFactory(
      PersistenceModule module,
      Provider<Manager> managerProvider,
      Provider<Tendon> tendonProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.tendonProvider = tendonProvider;
  }

  @Override
  public Object get() {
    Manager manager = managerProvider.get();
    Tendon tendon = tendonProvider.get();
    // The second argument is the default, so "mango" is used when no userDatabaseName has been
    // stored.
    String databaseName = Mango.getPrefs().getString("userDatabaseName", "mango");
    return new CouchDB(manager, tendon, databaseName);
  }
}
