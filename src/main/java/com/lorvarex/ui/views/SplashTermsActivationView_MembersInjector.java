/*
 * Dagger MembersInjector for SplashTermsActivationView, the view whose apiClient field is marked
 * @Inject.
 */
package com.lorvarex.ui.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class SplashTermsActivationView_MembersInjector
    implements MembersInjector<SplashTermsActivationView> {

  @Override
  public void injectMembers(SplashTermsActivationView instance) {

    throw new NullPointerException();
  }
}
