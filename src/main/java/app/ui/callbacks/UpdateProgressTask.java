/*
 * Updates the existing progress for the form's check-in on today's record of the current user,
 * which is looked up through MangoORM when the task runs.
 */
package app.ui.callbacks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class UpdateProgressTask implements Runnable {
  public final CheckInFormFragment fragment;

  @Override public final void run() {
    MangoORM.getUser().todayDay().updateExistingProgress(fragment.checkIn);
  }
}
