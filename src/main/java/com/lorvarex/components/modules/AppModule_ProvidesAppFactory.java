/*
 * Returns the MangoApp stored in the AppModule, so every get() yields that same instance. It
 * throws NullPointerException with the Dagger message if the module holds null.
 */
package com.lorvarex.components.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

@DaggerGenerated
public final class AppModule_ProvidesAppFactory implements Factory {
    public final AppModule module;

    public AppModule_ProvidesAppFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return Objects.requireNonNull(module.app, "Cannot return null from a non-@Nullable @Provides method");
    }
}
