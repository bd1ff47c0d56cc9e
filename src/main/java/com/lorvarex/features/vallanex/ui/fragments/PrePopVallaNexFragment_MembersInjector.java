/*
 * Dagger members injector for PrePopVallaNexFragment; injectMembers sets no fields and throws
 * whenever it is called.
 */
package com.lorvarex.features.vallanex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PrePopVallaNexFragment_MembersInjector implements MembersInjector<PrePopVallaNexFragment> {

  @Override
  public void injectMembers(PrePopVallaNexFragment instance) {
    throw null;
  }

}
