package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

/**
 * Calling injectMembers always throws NullPointerException. onCreate injects through MangoApp's
 * component.
 */
@DaggerGenerated
public final class UpdateEmailFragment_MembersInjector implements MembersInjector<UpdateEmailFragment> {
  @Override
  public void injectMembers(UpdateEmailFragment instance) {
    throw null;
  }
}
