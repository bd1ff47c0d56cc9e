/*
 * Declares a Dagger MembersInjector for SplashActivity whose injectMembers throws a
 * NullPointerException, as throw null does.
 */
package com.lorvarex.ui.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    public void injectMembers(SplashActivity splashActivity) {
        throw null;
    }
}
