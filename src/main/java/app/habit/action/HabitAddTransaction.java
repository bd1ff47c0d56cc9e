/*
 * Fills in the form fragment's new habit and adds it to the user. It clears the archived flag,
 * stamps the creation time and start date with the current moment and day, and copies the reminder
 * frequency and dates into the habit's recurrence.
 */
package app.habit.action;

import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class HabitAddTransaction implements Runnable {
    public final HabitFormFragment fragment;
    public final User user;

    public HabitAddTransaction(HabitFormFragment habitFormFragment, User user) {
        this.fragment = habitFormFragment;
        this.user = user;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        User user = this.user;
        habitFormFragment.getHabit().setArchived(false);
        habitFormFragment.getHabit().setCreated(new DateTime());
        habitFormFragment.getHabit().setStartDate(new LocalDate());
        SchedulableKt.setRecurrenceFrom(habitFormFragment.getHabit(), habitFormFragment.getReminders().getFrequency(), habitFormFragment.getReminders().getDates());
        // The habit is added last, so it reaches the user with its dates and recurrence already
        // set.
        user.addSchedulable(habitFormFragment.getHabit());
    }
}
