/*
 * Handles taps on a progress entry in a history day view. The progress is stored as Object and
 * cast to Progress on each click. The checks run in order. A Steps habit, and then a check-in,
 * each show only a long toast. Otherwise, if the view asks for the edit-history modal, an
 * EditHistoryDialogFragment opens whose accept callback calls onProgressTapped. If not,
 * onProgressTapped runs at once.
 */
package app.refill;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvarex.R;
import com.lorvarex.domain.Progress;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.ui.fragments.dialog.EditHistoryDialogFragment;
import com.lorvarex.ui.views.HistoryDayItemView;

public final class HistoryDayClickListener implements View.OnClickListener {
    public final HistoryDayItemView historyDayItemView;
    public final Object progress;

    public HistoryDayClickListener(HistoryDayItemView historyDayItemView, Object progress) {
        this.historyDayItemView = historyDayItemView;
        this.progress = progress;
    }

    @Override
    public final void onClick(View view) {
        HistoryDayItemView historyDayItemView = this.historyDayItemView;
        Progress progress = (Progress) this.progress;
        // Both parts must hold: a progress for any other habit type, or one not for a habit at
        // all, moves on to the next checks.
        if (progress.forHabit() && progress.getHabit().getHabitType() == HabitType.Steps) {
            Toast.makeText(historyDayItemView.getContext(), R.string.history_step_habit_no_record_toast, Toast.LENGTH_LONG).show();
        } else if (progress.forCheckIn()) {
            Toast.makeText(historyDayItemView.getContext(), R.string.history_checkin_no_record_toast, Toast.LENGTH_LONG).show();
        } else if (historyDayItemView.getShouldShowEditHistoryModal()) {
            // The tap takes effect only when the dialog invokes this callback, so the progress is
            // not touched while the dialog is just showing.
            EditHistoryDialogFragment.EditHistoryDialogAcceptedListener acceptedListener = () -> historyDayItemView.onProgressTapped(progress);
            int i = EditHistoryDialogFragment.DEFAULT_VALUE;
            Event.log(Event.EditMedHistoryModalWillAppear);
            EditHistoryDialogFragment editHistoryDialogFragment = new EditHistoryDialogFragment();
            editHistoryDialogFragment.acceptedListener = acceptedListener;
            // The view's context must be a FragmentActivity to reach its fragment manager, and the
            // dialog is tagged with its own simple class name.
            editHistoryDialogFragment.show(((FragmentActivity) historyDayItemView.getContext()).getSupportFragmentManager(), EditHistoryDialogFragment.class.getSimpleName());
        } else {
            historyDayItemView.onProgressTapped(progress);
        }
    }
}
