/*
 * Dagger members injector for TodayFragment; its injectMembers sets nothing and ends by throwing
 * on every call.
 */
package com.lorvarex.features.home.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TodayFragment_MembersInjector implements MembersInjector<TodayFragment> {

  @Override
  public void injectMembers(TodayFragment instance) {
    throw null;
  }

}
