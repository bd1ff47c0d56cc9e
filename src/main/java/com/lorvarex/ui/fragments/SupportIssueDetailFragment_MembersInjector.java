/*
 * Dagger MembersInjector for SupportIssueDetailFragment whose injectMembers sets no field; the
 * fragment takes apiClient from MangoApp's component in onViewCreated instead.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SupportIssueDetailFragment_MembersInjector implements MembersInjector<SupportIssueDetailFragment> {
  @Override
  public void injectMembers(SupportIssueDetailFragment instance) {
    throw null;
  }
}
