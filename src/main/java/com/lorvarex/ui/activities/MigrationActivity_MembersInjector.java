/*
 * Declares a Dagger MembersInjector for MigrationActivity whose injectMembers throws a
 * NullPointerException; MigrationActivity's onCreate injects through the application component
 * instead.
 */
package com.lorvarex.ui.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MigrationActivity_MembersInjector implements MembersInjector<MigrationActivity> {
    public void injectMembers(MigrationActivity migrationActivity) {
        throw null;
    }
}
