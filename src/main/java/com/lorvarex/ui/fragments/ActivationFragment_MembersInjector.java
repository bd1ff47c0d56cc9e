/*
 * Implements Dagger's MembersInjector for ActivationFragment; injectMembers throws
 * NullPointerException on every call instead of returning.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ActivationFragment_MembersInjector implements MembersInjector<ActivationFragment> {

  @Override
  public void injectMembers(ActivationFragment instance) {
    throw new NullPointerException();
  }
}
