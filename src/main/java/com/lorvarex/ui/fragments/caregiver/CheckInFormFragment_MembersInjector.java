/*
 * Dagger member injector for `CheckInFormFragment`, the `MembersInjector` type bound to that
 * fragment class.
 */
package com.lorvarex.ui.fragments.caregiver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CheckInFormFragment_MembersInjector implements MembersInjector<CheckInFormFragment> {
  @Override
  public void injectMembers(CheckInFormFragment instance) {
    throw null;
  }
}
