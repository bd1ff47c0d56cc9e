/*
 * Builds a new SQLiteDB on each get() from a serializer drawn from its provider. The Basket
 * factory consumes this database.
 */
package com.lorvarex.components.modules;

import com.lorvarex.nosql.sqlite.MangoSQLiteHelper;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.serialization.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersistenceModule_ProvidesSQLiteDBFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<Serializer> serializerProvider;

  public PersistenceModule_ProvidesSQLiteDBFactory(
      PersistenceModule module, Provider<Serializer> serializerProvider) {
    this.module = module;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public Object get() {
    Serializer serializer = serializerProvider.get();
    // Every SQLiteDB built here shares MangoSQLiteHelper.INSTANCE, while the serializer comes from
    // the provider on each call.
    return new SQLiteDB(MangoSQLiteHelper.INSTANCE, serializer);
  }
}
