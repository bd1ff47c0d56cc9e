/*
 * Marks the form's existing habit as archived and updates the user's schedule to match. It logs
 * the HabitArchived event, stamps the edit time, sets the archived flag, removes future untaken
 * doses, and calls refillToday.
 */
package app.habit.action;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.habits.HabitFormFragment;

import org.joda.time.DateTime;

public final class HabitArchiveTransaction implements Runnable {
    public final HabitFormFragment fragment;
    public final User user;

    public HabitArchiveTransaction(HabitFormFragment habitFormFragment, User user) {
        this.fragment = habitFormFragment;
        this.user = user;
    }

    @Override
    public final void run() {
        HabitFormFragment habitFormFragment = this.fragment;
        User user = this.user;
        Event.log(Event.HabitArchived);
        habitFormFragment.getExistingHabit().setEdited(new DateTime());
        habitFormFragment.getExistingHabit().setArchived(true);
        // This acts on getExistingHabit, the habit that HabitUpdateTransaction copies form values
        // into, not on getHabit.
        user.removeFutureUntakenDosesForSchedulable(habitFormFragment.getExistingHabit());
        user.refillToday();
    }
}
