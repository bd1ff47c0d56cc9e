/*
 * Dagger members-injector for CouchDB; its injectMembers body sets no fields and throws a
 * NullPointerException.
 */
package com.lorvarex.nosql.couchbase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CouchDB_MembersInjector implements MembersInjector<CouchDB> {

  @Override
  public void injectMembers(CouchDB instance) {
    throw null;
  }
}
