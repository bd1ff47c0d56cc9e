/*
 * Runnable that marks a RecordHabitLayout's dose as missed; the dose is read when run, so it must
 * be set by then.
 */
package app.listeners.habits;

import com.lorvarex.ui.views.habits.RecordHabitLayout;

public final class HabitRecordMissRunnable implements Runnable {
    public final RecordHabitLayout layout;

    @Override
    public final void run() {
        this.layout.dose.miss();
    }

    public HabitRecordMissRunnable(RecordHabitLayout layout) {
        this.layout = layout;
    }
}
