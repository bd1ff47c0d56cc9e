/*
 * A callback for RecordSymptomTrackerDialogFragment. When history is edited, it calls populate on
 * the history day view with that view's own date field, rebuilding the same day.
 */
package app.refill;

import com.lorvarex.ui.fragments.symptoms.RecordSymptomTrackerDialogFragment;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class HistorySymptomEditedListener implements RecordSymptomTrackerDialogFragment.HistoryEditedListener {
    public final HistoryDayItemView historyDayItemView;

    public HistorySymptomEditedListener(HistoryDayItemView historyDayItemView) {
        this.historyDayItemView = historyDayItemView;
    }

    @Override
    public final void onHistoryEdited() {
        this.historyDayItemView.populate(this.historyDayItemView.date);
    }
}
