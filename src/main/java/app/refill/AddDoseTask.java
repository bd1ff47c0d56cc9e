/*
 * A Runnable capturing one Day and one Dose. Running it adds that dose to that day, so the change
 * can be deferred to whatever runs the task.
 */
package app.refill;

import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.ui.views.ReminderItemView;

public final class AddDoseTask implements Runnable {
    public final Day day;
    public final Dose dose;

    public AddDoseTask(Day day, Dose dose) {
        this.day = day;
        this.dose = dose;
    }

    @Override
    public final void run() {
        int initFlag = ReminderItemView.UNSET;
        this.day.addDose(this.dose);
    }
}
