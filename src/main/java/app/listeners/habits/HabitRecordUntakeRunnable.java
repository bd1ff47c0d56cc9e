/*
 * Runnable that undoes a recorded habit dose: it untakes the layout's dose, then takes the dose
 * off its day.
 */
package app.listeners.habits;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.ui.views.habits.RecordHabitLayout;

import org.joda.time.LocalDate;

public final class HabitRecordUntakeRunnable implements Runnable {
    public final RecordHabitLayout layout;

    @Override
    public final void run() {
        this.layout.dose.untake();
        // Doses dated before today are only removed from their day; for today or later, the sample
        // is also removed from the habit's recorder and the habit's cache entry is dropped first.
        if (this.layout.dose.getDay().getDate().isBefore(new LocalDate())) {
            this.layout.dose.getDay().removeDose(this.layout.dose);
        } else {
            // With a null habit, a dose dated today or later stays on its day after untake.
            if (this.layout.habit != null) {
                RecordedKt.getRecorder(this.layout.habit).removeSample(this.layout.dose.getSample());
                MangoORM.removeFromCache(this.layout.habit.iden);
                this.layout.dose.getDay().removeDose(this.layout.dose);
            }
        }
    }

    public HabitRecordUntakeRunnable(RecordHabitLayout layout) {
        this.layout = layout;
    }
}
