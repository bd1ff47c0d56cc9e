/*
 * Click listener for one habit on a schedule card: a tap presents a HabitDetailFragment from
 * newInstance for the habit fixed at construction, through the card's main activity.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.Habit;
import com.lorvarex.ui.fragments.habits.HabitDetailFragment;
import com.lorvarex.ui.views.cards.ScheduleCardView;

public final class ScheduleCardHabitClickListener implements View.OnClickListener {
    public final ScheduleCardView card;
    public final Habit habit;

    @Override
    public final void onClick(View view) {
        this.card.getMainActivity().presentFragment(HabitDetailFragment.newInstance(this.habit));
    }

    public ScheduleCardHabitClickListener(ScheduleCardView card, Habit habit) {
        this.card = card;
        this.habit = habit;
    }
}
