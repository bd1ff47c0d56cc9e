/*
 * Implements Dagger's MembersInjector contract for WinCardView through injectMembers, which takes
 * the card instance.
 */
package com.lorvarex.ui.views.cards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class WinCardView_MembersInjector implements MembersInjector<WinCardView> {
  @Override
  public void injectMembers(WinCardView instance) {
    throw new NullPointerException();
  }
}
