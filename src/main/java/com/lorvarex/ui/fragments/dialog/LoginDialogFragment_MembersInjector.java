/*
 * Dagger-generated MembersInjector for LoginDialogFragment, the type that declares the injected
 * couchDb and apiClient fields.
 */
package com.lorvarex.ui.fragments.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class LoginDialogFragment_MembersInjector
    implements MembersInjector<LoginDialogFragment> {
  @Override
  public void injectMembers(LoginDialogFragment instance) {
    throw null;
  }
}
