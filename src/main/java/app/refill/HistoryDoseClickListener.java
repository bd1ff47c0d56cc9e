/*
 * Handles taps on a dose in a history day view and decides whether and how the dose may be edited.
 * A dose whose schedulable is a Steps habit only gets a no-record toast. Any other dose is
 * editable when its taken state is not NotYet, when it is currently takeable, or when its event
 * time is before now. Otherwise a short toast naming the schedulable is shown. An editable dose
 * with a non-empty encrypted note also needs EncryptionManager to hold a key. Editing then goes
 * through the optional EditHistoryDialogFragment and ends in onDoseTapped.
 */
package app.refill;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lorvarex.R;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Habit;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.managers.EncryptionManager;
import com.lorvarex.ui.fragments.dialog.EditHistoryDialogFragment;
import com.lorvarex.ui.views.HistoryDayItemView;
import com.lorvarex.util.StringUtil;

import org.joda.time.DateTime;

public final class HistoryDoseClickListener implements View.OnClickListener {
    public final HistoryDayItemView historyDayItemView;
    public final Object dose;

    public HistoryDoseClickListener(HistoryDayItemView historyDayItemView, Object dose) {
        this.historyDayItemView = historyDayItemView;
        this.dose = dose;
    }

    @Override
    public final void onClick(View view) {
        HistoryDayItemView historyDayItemView = this.historyDayItemView;
        Dose dose = (Dose) this.dose;
        boolean hasEncryptedNote = false;
        // The instanceof test guards the cast, so doses scheduled for anything other than a Habit
        // skip this branch.
        if ((dose.getSchedulable() instanceof Habit) && ((Habit) dose.getSchedulable()).getHabitType() == HabitType.Steps) {
            Toast.makeText(historyDayItemView.getContext(), R.string.history_step_habit_no_record_toast, Toast.LENGTH_LONG).show();
        } else if (dose.getTaken() != Taken.NotYet || dose.isCurrentlyTakeable() || dose.getEventTime().isBefore(new DateTime())) {
            // an encrypted note can only be edited while the encryption key is available
            if (dose.hasSample() && dose.getSample().getEncryptedNote() != null && !dose.getSample().getEncryptedNote().isEmpty()) {
                // hasSample is checked first, so getSample is read only when a sample exists, and
                // a null or empty note leaves the flag false.
                hasEncryptedNote = true;
            }
            // Worked cases: no note leads to editing; a note with a key present leads to editing;
            // a note with no key leads to the toast below.
            if (!hasEncryptedNote || EncryptionManager.getHasKey()) {
                if (historyDayItemView.getShouldShowEditHistoryModal()) {
                    // onDoseTapped runs only if the dialog calls this accept callback, not when
                    // the dialog first appears.
                    EditHistoryDialogFragment.EditHistoryDialogAcceptedListener acceptedListener = () -> historyDayItemView.onDoseTapped(dose);
                    int i = EditHistoryDialogFragment.DEFAULT_VALUE;
                    Event.log(Event.EditMedHistoryModalWillAppear);
                    EditHistoryDialogFragment editHistoryDialogFragment = new EditHistoryDialogFragment();
                    editHistoryDialogFragment.acceptedListener = acceptedListener;
                    // The cast requires the view's context to be a FragmentActivity, and the
                    // fragment is tagged with its simple class name.
                    editHistoryDialogFragment.show(((FragmentActivity) historyDayItemView.getContext()).getSupportFragmentManager(), EditHistoryDialogFragment.class.getSimpleName());
                } else {
                    historyDayItemView.onDoseTapped(dose);
                }
            } else {
                Toast.makeText(historyDayItemView.getContext(), R.string.this_note_has_fingerprints_toast, Toast.LENGTH_SHORT).show();
            }
        } else {
            // This is reached for a NotYet dose that is not currently takeable and whose event
            // time is still later than now.
            Toast.makeText(historyDayItemView.getContext(), StringUtil.getStringWithArgs(R.string.dose_not_yet_time, dose.getSchedulable().getDisplayName()), Toast.LENGTH_SHORT).show();
        }
    }
}
