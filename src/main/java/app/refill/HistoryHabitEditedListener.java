/*
 * A callback for RecordHabitDialogFragment. When history is edited, it repopulates the history day
 * view for the date the view already holds, so the view redraws with the edited data.
 */
package app.refill;

import com.lorvarex.ui.fragments.dialog.RecordHabitDialogFragment;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class HistoryHabitEditedListener implements RecordHabitDialogFragment.HistoryEditedListener {
    public final HistoryDayItemView historyDayItemView;

    public HistoryHabitEditedListener(HistoryDayItemView historyDayItemView) {
        this.historyDayItemView = historyDayItemView;
    }

    @Override
    public final void onHistoryEdited() {
        this.historyDayItemView.populate(this.historyDayItemView.date);
    }
}
