/*
 * Reacts to a changed habit record in a fixed order: persist, show a toast only when the record is
 * complete, close the dialog, notify the history listener, then refresh data.
 */
package app.ui.listeners.raffle;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.fragments.dialog.RecordHabitDialogFragment;
import com.lorvarex.ui.views.RecordViewListener;

import lombok.RequiredArgsConstructor;

@SuppressWarnings({"Convert2MethodRef", "Convert2Lambda"})
@RequiredArgsConstructor
public final class HabitRecordListener implements RecordViewListener {
  public final RecordHabitDialogFragment fragment;

  @Override public final void onRecordChanged(boolean isComplete) {
    Mango.persistToCBL();
    if (isComplete) Toast.makeText(MangoApp.instance, R.string.caption_toast_habitAdded, Toast.LENGTH_LONG).show();
    fragment.dismiss();
    // historyEditedListener may be null; in that case the notification is skipped, but the data
    // refresh below still runs.
    RecordHabitDialogFragment.HistoryEditedListener listener = fragment.historyEditedListener;
    if (listener != null) listener.onHistoryEdited();
    Mango.dataRefresh();
  }
}
