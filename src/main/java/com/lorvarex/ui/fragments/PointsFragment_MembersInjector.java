/*
 * Declares the Dagger MembersInjector for PointsFragment; its injectMembers body throws a
 * NullPointerException instead of assigning fields.
 */
package com.lorvarex.ui.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class PointsFragment_MembersInjector implements MembersInjector<PointsFragment> {
  @Override
  public void injectMembers(PointsFragment instance) {
    throw null;
  }
}
