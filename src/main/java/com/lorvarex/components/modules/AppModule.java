/*
 * Dagger module holding the MangoApp passed to its constructor, for the app factory.
 */
package com.lorvarex.components.modules;

import com.lorvarex.MangoApp;

import dagger.Module;

@Module
public class AppModule {
    public MangoApp app;

    public AppModule(MangoApp app) {
        this.app = app;
    }
}
