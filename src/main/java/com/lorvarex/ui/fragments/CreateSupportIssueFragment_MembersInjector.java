/*
 * Dagger members injector for CreateSupportIssueFragment; injectMembers sets no fields and throws
 * a NullPointerException whenever called.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreateSupportIssueFragment_MembersInjector implements MembersInjector<CreateSupportIssueFragment> {
  @Override
  public void injectMembers(CreateSupportIssueFragment instance) {
    throw null;
  }
}
