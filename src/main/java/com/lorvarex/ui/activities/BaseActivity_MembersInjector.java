/*
 * Declares a Dagger MembersInjector for BaseActivity whose injectMembers throws a
 * NullPointerException, as throw null does.
 */
package com.lorvarex.ui.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    public void injectMembers(BaseActivity baseActivity) {
        throw null;
    }
}
