/*
 * Shows a RecordHabitLayout in edit mode, either for an existing progress entry or for a dose,
 * with a HabitRecordListener given this fragment. Callers set progress or dose before the dialog
 * is created. progress takes precedence when both are set.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.ui.listeners.raffle.HabitRecordListener;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Progress;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.RecordType;
import com.lorvarex.ui.views.habits.RecordHabitLayout;

public class RecordHabitDialogFragment extends MainDialogFragment
{
	public static final int REQUEST_CODE = 0;

	@BindView(R.id.record_habit_view) public RecordHabitLayout recordHabitView;
	public HistoryEditedListener historyEditedListener;

	public Dose     dose;
	public Progress progress;

	public interface HistoryEditedListener
	{
		void onHistoryEdited();
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.view_record_habit;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// This is logged before super.onCreateDialog, so it is recorded even when the method
		// returns early.
		Event.log(Event.HabitRecordModalAppeared);

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (isBaseActivityReady()) return dialog;

		if (progress != null)
		{
			RecordType type = RecordType.Edit;
			recordHabitView.progress = progress;
			recordHabitView.bindHabit(progress.getHabit(), new HabitRecordListener(this), type);
			// Runs after bindHabit and reads the habit from the view rather than from progress.
			// recordMode is set to "history" only on this progress path.
			recordHabitView.sampleLayout.bindSample(recordHabitView.habit, progress.getSample(), type.isEdit());
			recordHabitView.sampleLayout.recordMode = "history";
		}
		else
			recordHabitView.bindDose(dose, new HabitRecordListener(this), RecordType.Edit);

		return dialog;
	}

}
