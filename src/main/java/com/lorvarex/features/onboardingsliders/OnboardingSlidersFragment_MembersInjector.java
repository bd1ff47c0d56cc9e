/*
 * Dagger-generated members injector for OnboardingSlidersFragment; it declares no injected fields,
 * and its injectMembers call throws a NullPointerException for whatever instance it receives.
 */
package com.lorvarex.features.onboardingsliders;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingSlidersFragment_MembersInjector implements MembersInjector<OnboardingSlidersFragment> {
  public OnboardingSlidersFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(OnboardingSlidersFragment instance) {
    throw new NullPointerException();
  }
}
