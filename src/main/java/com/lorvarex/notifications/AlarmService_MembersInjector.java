/*
 * Dagger MembersInjector type for AlarmService, whose apiClient and couchDb fields carry @Inject.
 */
package com.lorvarex.notifications;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class AlarmService_MembersInjector implements MembersInjector<AlarmService> {

  @Override
  public void injectMembers(AlarmService instance) {
    throw null;
  }
}
