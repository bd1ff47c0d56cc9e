/*
 * MembersInjector for MedFormFragment; injectMembers sets nothing and throws NullPointerException,
 * as throw null does in Java.
 */
package com.lorvarex.ui.fragments.meds;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedFormFragment_MembersInjector implements MembersInjector<MedFormFragment> {
  @Override
  public void injectMembers(MedFormFragment instance) {
    throw null;
  }
}
