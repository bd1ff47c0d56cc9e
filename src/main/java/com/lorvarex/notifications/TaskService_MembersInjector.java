/*
 * Dagger-generated members injector type for TaskService, marked @DaggerGenerated for Dagger
 * tooling.
 */
package com.lorvarex.notifications;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class TaskService_MembersInjector implements MembersInjector<TaskService> {
  @Override
  public void injectMembers(TaskService instance) {
    throw null;
  }
}
