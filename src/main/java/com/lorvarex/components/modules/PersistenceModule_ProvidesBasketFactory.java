/*
 * Builds a new Basket on each get(). The Basket combines a SQLiteDB and a Serializer drawn from
 * their providers, the database first. The SQLiteDB itself comes from a factory that also needs a
 * Serializer, so the serializer may be requested twice per Basket.
 */
package com.lorvarex.components.modules;

import com.lorvarex.nosql.Basket;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.serialization.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersistenceModule_ProvidesBasketFactory implements Factory {
  public final PersistenceModule module;

  public final Provider<SQLiteDB> databaseProvider;

  public final Provider<Serializer> serializerProvider;

  public PersistenceModule_ProvidesBasketFactory(
      PersistenceModule module,
      Provider<SQLiteDB> databaseProvider,
      Provider<Serializer> serializerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public Object get() {
    SQLiteDB database = databaseProvider.get();
    Serializer serializer = serializerProvider.get();
    // Unlike factories that wrap their result in Objects.requireNonNull, no check is applied here,
    // since a constructor result cannot be null.
    return new Basket(database, serializer);
  }
}
