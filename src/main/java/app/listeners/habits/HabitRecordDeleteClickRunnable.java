/*
 * Handles a habit record delete: the untake work runs through MangoORM.transact, the tap is
 * logged, the layout's listener gets onRecordChanged(false), and a long toast is shown.
 */
package app.listeners.habits;

import android.widget.Toast;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.habits.RecordHabitLayout;

public final class HabitRecordDeleteClickRunnable implements Runnable {
    public final RecordHabitLayout layout;

    @Override
    public final void run() {
        MangoORM.transact(new HabitRecordUntakeRunnable(this.layout));
        Event.log(Event.HabitRecordModalDeleteBtnTapped);
        this.layout.listener.onRecordChanged(false);
        Toast.makeText(this.layout.getContext(), 2131821138, Toast.LENGTH_LONG).show();
    }

    public HabitRecordDeleteClickRunnable(RecordHabitLayout layout) {
        this.layout = layout;
    }
}
