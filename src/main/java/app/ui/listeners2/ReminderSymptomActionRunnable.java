/*
 * Applies one of three outcomes to a symptom reminder's dose: snooze wins when requested, record
 * runs only when snooze was not requested, and skip is the fallback when neither flag is set. Each
 * path logs its own tap event before touching the dose.
 */
package app.ui.listeners2;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.ui.views.symptoms.RecordSymptomSampleLayout;

/**
 * Handles the snooze, record or skip action of a symptom reminder
 **/
public final class ReminderSymptomActionRunnable implements Runnable {

    private final ReminderDialogFragment fragment;
    private final boolean snoozeRequested;
    private final Reminder reminder;
    private final boolean recordRequested;
    private final RecordSymptomSampleLayout symptomLayout;

    public ReminderSymptomActionRunnable(
            final ReminderDialogFragment fragment,
            final boolean snoozeRequested,
            final Reminder reminder,
            final boolean recordRequested,
            final RecordSymptomSampleLayout symptomLayout) {
        this.fragment = fragment;
        this.snoozeRequested = snoozeRequested;
        this.reminder = reminder;
        this.recordRequested = recordRequested;
        this.symptomLayout = symptomLayout;
    }

    @Override
    public final void run() {
        if (this.snoozeRequested) {
            Event.log(Event.ReminderSymptomSnoozeBtnTapped);
            this.reminder.getDose().snoozeDose();
        } else if (this.recordRequested) {
            Event.log(Event.ReminderSymptomRecordBtnTapped);
            // The collected sample is passed to take with false, and after recording the reminder
            // is always added to the fragment's pending factor list.
            this.reminder.getDose().take(this.symptomLayout.collectSample(), false);
            this.fragment.getPendingFactorReminders().add(this.reminder);
            // At most one reminder goes into the factor list: it is added only while that list is
            // empty and the user should see the factors intro or has factors enabled. For example,
            // a second recorded symptom when one is already listed is only added as pending.
            if ((MangoORM.getUser().shouldShowFactorsIntro() || MangoORM.getUser().hasEnabledFactors())
                    && this.fragment.getFactorReminders().size() < 1) {
                this.fragment.getFactorReminders().add(this.reminder);
            }
        } else {
            Event.log(Event.ReminderSymptomSkipBtnTapped);
            this.reminder.getDose().miss();
        }
    }
}
