/*
 * Dagger MembersInjector for SupportListFragment whose injectMembers sets no field; onViewCreated
 * injects apiClient through MangoApp's component instead.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SupportListFragment_MembersInjector implements MembersInjector<SupportListFragment> {
  @Override
  public void injectMembers(SupportListFragment instance) {
    throw null;
  }
}
