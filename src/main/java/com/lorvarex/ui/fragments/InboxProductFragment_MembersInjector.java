/*
 * Implements Dagger's MembersInjector interface for InboxProductFragment; its injectMembers sets
 * no fields and throws when called.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class InboxProductFragment_MembersInjector implements MembersInjector<InboxProductFragment> {
    public void injectMembers(InboxProductFragment instant) {
        throw null;
    }
}
