/*
 * Implements Dagger's MembersInjector for HabitFormFragment; each call to injectMembers ends by
 * throwing a NullPointerException.
 */
package com.lorvarex.ui.fragments.habits;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class HabitFormFragment_MembersInjector
    implements MembersInjector<HabitFormFragment> {

  @Override
  public void injectMembers(HabitFormFragment instance) {
    throw null;
  }
}
