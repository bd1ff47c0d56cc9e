/*
 * Applies the form's edits to the stored originalCheckIn rather than adding a new schedulable. It
 * copies the edited check-in over, sets the status, archive and edited fields, and resets the
 * recurrence. It then copies the recipient's meds, image and name.
 */
package app.ui.callbacks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import org.joda.time.DateTime;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class UpdateScheduleTask implements Runnable {
  public final CheckInFormFragment fragment;

  @Override public final void run() {
    // copyFrom runs first, so the status, archived and edited values set next overwrite whatever
    // the edited copy carried.
    fragment.originalCheckIn.copyFrom(fragment.checkIn);
    fragment.originalCheckIn.setStatus(DomainStatus.Loaded);
    fragment.originalCheckIn.setArchived(false);
    fragment.originalCheckIn.setEdited(new DateTime());
    // Recurrence is set on the original check-in; snoozes and future untaken doses are cleared only when
    // this call returns true.
    if (SchedulableKt.setRecurrenceFrom(fragment.originalCheckIn, fragment.getReminders().getFrequency(), fragment.getReminders().getDates())) {
      MangoORM.getUser().clearSnoozesForSchedulable(fragment.originalCheckIn);
      MangoORM.getUser().removeFutureUntakenDosesForSchedulable(fragment.originalCheckIn);
    }
    // The recipient fields are copied after the recurrence step, whether that step returned true
    // or false.
    fragment.originalCheckIn.getCareRecipient().setMeds(fragment.careRecipientStruct.meds);
    fragment.originalCheckIn.getCareRecipient().setBase64Image(fragment.careRecipientStruct.base64Image);
    fragment.originalCheckIn.getCareRecipient().setName(fragment.careRecipientStruct.name);
  }
}
