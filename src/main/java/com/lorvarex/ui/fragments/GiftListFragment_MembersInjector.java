/*
 * Implements Dagger's MembersInjector interface for GiftListFragment; its injectMembers sets no
 * fields and throws when called.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GiftListFragment_MembersInjector implements MembersInjector<GiftListFragment> {
    public void injectMembers(GiftListFragment instant) {
        throw null;
    }
}
