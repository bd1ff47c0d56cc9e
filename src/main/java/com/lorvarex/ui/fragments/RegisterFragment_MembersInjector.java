package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * RegisterFragment gets its fields through the app component in onViewCreated.
 */
@DaggerGenerated
public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  @Override
  public void injectMembers(RegisterFragment instance) {
    throw null;
  }
}
