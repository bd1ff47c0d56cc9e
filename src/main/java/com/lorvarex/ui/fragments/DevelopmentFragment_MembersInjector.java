/*
 * Dagger members injector for DevelopmentFragment; injectMembers sets no fields and throws a
 * NullPointerException when called.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DevelopmentFragment_MembersInjector implements MembersInjector<DevelopmentFragment> {
  @Override
  public void injectMembers(DevelopmentFragment instance) {
    throw null;
  }
}
