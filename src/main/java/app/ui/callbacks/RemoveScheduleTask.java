/*
 * Removes the form's originalCheckIn, not its edited checkIn, from the user's schedulables.
 * DeleteCareRecipientTask runs it inside a MangoORM transaction.
 */
package app.ui.callbacks;

import com.lorvarex.domain.User;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class RemoveScheduleTask implements Runnable {
  public final CheckInFormFragment fragment;
  public final User user;

  @Override public final void run() {
    user.removeSchedulable(fragment.originalCheckIn);
  }
}
