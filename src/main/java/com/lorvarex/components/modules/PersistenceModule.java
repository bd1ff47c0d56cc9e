/*
 * Empty Dagger module class; the persistence factories here each store an instance.
 */
package com.lorvarex.components.modules;

import dagger.Module;

@Module
public class PersistenceModule {
}
