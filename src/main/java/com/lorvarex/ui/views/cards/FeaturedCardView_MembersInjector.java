/*
 * Dagger MembersInjector type for FeaturedCardView; the card itself gets its API client through
 * the app component in onFinishInflate.
 */
package com.lorvarex.ui.views.cards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class FeaturedCardView_MembersInjector implements MembersInjector<FeaturedCardView> {
  @Override
  public void injectMembers(FeaturedCardView instance) {
    throw null;
  }

}
