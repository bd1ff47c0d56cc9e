/*
 * Runnable that sets the actual value of a RecordHabitLayout's progress to zero; progress is read
 * when run and must be non-null then.
 */
package app.listeners.habits;

import com.lorvarex.ui.views.habits.RecordHabitLayout;

public final class HabitActualResetRunnable implements Runnable {
    public final RecordHabitLayout layout;

    @Override
    public final void run() {
        this.layout.progress.setActual(0.0d);
    }

    public HabitActualResetRunnable(RecordHabitLayout layout) {
        this.layout = layout;
    }
}
