/*
 * Applies the form's edits to the stored habit. Values from getHabit are copied onto
 * getExistingHabit, which is then marked Loaded, unarchived and stamped with the edit time. The
 * reminder settings become its recurrence, and today's progress is updated. The user is read
 * through MangoORM.getUser.
 */
package app.habit.action;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

import org.joda.time.DateTime;

public final class HabitUpdateTransaction implements Runnable {
    public final HabitFormFragment fragment;

    public HabitUpdateTransaction(HabitFormFragment habitFormFragment) {
        this.fragment = habitFormFragment;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        habitFormFragment.getExistingHabit().copyFrom(habitFormFragment.getHabit());
        habitFormFragment.getExistingHabit().setStatus(DomainStatus.Loaded);
        habitFormFragment.getExistingHabit().setArchived(false);
        habitFormFragment.getExistingHabit().setEdited(new DateTime());
        // The recurrence is set on the stored habit; when setRecurrenceFrom returns true, snoozes and
        // future untaken doses for the habit are dropped.
        if (SchedulableKt.setRecurrenceFrom(habitFormFragment.getExistingHabit(), habitFormFragment.getReminders().getFrequency(), habitFormFragment.getReminders().getDates())) {
            MangoORM.getUser().clearSnoozesForSchedulable(habitFormFragment.getExistingHabit());
            MangoORM.getUser().removeFutureUntakenDosesForSchedulable(habitFormFragment.getExistingHabit());
        }
        // This runs whether or not the recurrence changed, and it is given the form habit rather
        // than the stored one.
        MangoORM.getUser().todayDay().updateExistingProgress(habitFormFragment.getHabit());
    }
}
