/*
 * Empty Dagger module class; the ApiModule factories below each take and store an instance.
 */
package com.lorvarex.components.modules;

import dagger.Module;

@Module
public class ApiModule {
}
