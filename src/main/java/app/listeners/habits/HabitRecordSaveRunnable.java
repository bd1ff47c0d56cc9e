/*
 * Saves a habit record: the layout's sample view builds a Sample, which goes to the layout's
 * progress when one exists and otherwise to a dose. A take-as-needed record reuses today's snoozed
 * dose of the same habit if there is one, else adds a new dose stamped now to today's Day. Only
 * the branches without progress log events.
 */
package app.listeners.habits;

import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.ui.views.habits.RecordHabitLayout;
import com.lorvarex.util.StringUtil;

import org.joda.time.DateTime;

public final class HabitRecordSaveRunnable implements Runnable {
    public final RecordHabitLayout layout;

    @Override
    public final void run() {
        RecordHabitLayout layout = this.layout;
        // saveSample is called on every run, before the record type is checked.
        Sample sample = layout.sampleLayout.saveSample();
        Dose snoozedDose = null;
        boolean hasSnoozedDose = false;
        // Look for a snoozed dose of this habit today
        for (Dose candidate : MangoORM.getUser().todayDay().getSnoozedDoses()) {
            Schedulable schedulable = candidate.getSchedulable();
            if (schedulable != null && schedulable.equals(layout.habit)) {
                // There is no break, so when several snoozed doses match the habit the last one in
                // the list is used.
                snoozedDose = candidate;
                hasSnoozedDose = true;
            }
        }
        if (layout.progress != null) {
            // With progress, an edit only overwrites the actual value with the sample's value; no
            // dose is touched.
            if (layout.recordType.isEdit()) {
                layout.progress.setActual(sample.getValue());
            } else if (layout.recordType.isTakeAsNeeded()) {
                if (hasSnoozedDose) {
                    snoozedDose.take(sample);
                } else {
                    Dose dose = new Dose(layout.habit, new DateTime());
                    MangoORM.getUser().todayDay().addDose(dose);
                    dose.takeAsNeededTake(sample);
                }
            }
            // The target toast shows once: setTargetToasted(true) below makes isTargetToasted
            // block later saves, and it also needs a habit progress whose habit shouldOccurOn that
            // progress day.
            if (layout.progress.targetMet() && !layout.progress.isTargetToasted() && layout.progress.forHabit()
                    && TrackedKt.shouldOccurOn(layout.progress.getTracked(), layout.progress.getDay().getDate())) {
                String message = StringUtil.getStringWithArgs(2131822214, layout.progress.getTarget(),
                        layout.progress.getHabit().getHabitType().getUnitLabel(layout.progress.getTarget().doubleValue()));
                FancyToast toast = new FancyToast(message);
                toast.iconRes = 2131230846;
                toast.enqueue();
                layout.progress.setTargetToasted(true);
            }
        } else if (layout.recordType.isEdit()) {
            // An edited dose is retaken the same way it was first taken, as-needed or regular.
            if (layout.dose.getTaken().isTakeAsNeeded()) {
                layout.dose.takeAsNeededTake(sample);
            } else {
                layout.dose.take(sample);
            }
            Event.log(Event.HabitRecordModalSaveBtnTapped);
        } else if (layout.recordType.isTakeAsNeeded()) {
            if (hasSnoozedDose) {
                snoozedDose.take(sample);
            } else {
                Dose dose = new Dose(layout.habit, new DateTime());
                MangoORM.getUser().todayDay().addDose(dose);
                dose.takeAsNeededTake(sample);
                // Storing the new dose's progress sends later saves through this layout down the
                // progress branch.
                layout.progress = dose.getDay().getProgressForSchedulable(layout.habit);
            }
            Event.log(Event.HabitRecordModalRecordBtnTapped);
        }
    }

    public HabitRecordSaveRunnable(RecordHabitLayout layout) {
        this.layout = layout;
    }
}
