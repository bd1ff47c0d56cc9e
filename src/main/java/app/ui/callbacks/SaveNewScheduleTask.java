/*
 * Prepares the form's new check-in and attaches it to the user. It marks the check-in loaded and
 * unarchived, stamps the creation time and today's start date, and applies the reminder
 * recurrence. It then adds the check-in and copies the edited recipient's meds, image and name
 * onto it.
 */
package app.ui.callbacks;

import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.ui.fragments.caregiver.CheckInFormFragment;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class SaveNewScheduleTask implements Runnable {
  public final CheckInFormFragment fragment;
  public final User user;

  @Override public final void run() {
    fragment.checkIn.setStatus(DomainStatus.Loaded);
    fragment.checkIn.setArchived(false);
    fragment.checkIn.setCreated(new DateTime());
    fragment.checkIn.setStartDate(new LocalDate());
    // The recurrence is built from the reminders' frequency and dates; unlike UpdateScheduleTask,
    // this task ignores the call's boolean result.
    SchedulableKt.setRecurrenceFrom(fragment.checkIn, fragment.getReminders().getFrequency(), fragment.getReminders().getDates());
    user.addSchedulable(fragment.checkIn);
    fragment.checkIn.getCareRecipient().setMeds(fragment.careRecipientStruct.meds);
    fragment.checkIn.getCareRecipient().setBase64Image(fragment.careRecipientStruct.base64Image);
    fragment.checkIn.getCareRecipient().setName(fragment.careRecipientStruct.name);
  }
}
