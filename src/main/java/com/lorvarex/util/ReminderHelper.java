package com.lorvarex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.background.DatesSelectedListener;
import app.background.FrequencySelectedListener;
import app.background.ReminderRowClickListener;
import app.med.action.MedQuantityUpdater;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.DeltaType;
import com.lorvarex.globals.enums.FrequencyType;
import com.lorvarex.modals.QuantityTimePickerDialog;
import com.lorvarex.struct.FormReminders;
import com.lorvarex.ui.ReminderForm;
import com.lorvarex.ui.fragments.meds.MedFormFragment;
import com.lorvarex.ui.views.meds.SchedulableFormReminderRow;
import com.lorvarex.viewmodels.GuidedScheduleViewModel;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs the reminders section of a med, habit, symptom or check-in form: the frequency value text,
 * the frequency pickers (how many reminders, daily or weekly) and one row per reminder, which opens
 * the time and quantity picker. The reminders themselves live in the form's FormReminders;
 * applyTo writes them onto the schedulable when the form is saved.
 */
public class ReminderHelper {

    public final Context context;
    public final ReminderForm form;
    public QuantityTimePickerDialog quantityPickerDialog;
    /**
     * When set (mindful eating habits), the frequency row shows one of these string resources,
     * quantity, instead of the number of reminders.
     */
    public List<Integer> quantityValues;
    public int quantity;
    public boolean enabled = true;

    public ReminderHelper(Context context, ReminderForm form) {
        this.context = context;
        this.form = form;

        form.getFrequencyInputNumber().setOnItemSelectedListener(new DatesSelectedListener(this));
        form.getFrequencyInputUnit().setData(Arrays.asList("Daily", "Weekly"));
        form.getFrequencyInputUnit().setOnItemSelectedListener(new FrequencySelectedListener(this));
        updateFrequencyNumbers();
    }

    /*
     * Reminders
     */

    public FormReminders getReminders() {
        return form.getReminders();
    }

    public List<DateTime> getDates() {
        return getReminders().dates;
    }

    public List<Double> getQuantities() {
        return getReminders().quantities;
    }

    public int getPeriodicOccurrences() {
        return getReminders().getPeriodicOccurrences();
    }

    public void setPeriodicOccurrences(int periodicOccurrences) {
        getReminders().setPeriodicOccurrences(periodicOccurrences);
    }

    public void setFrom(Schedulable schedulable) {
        getReminders().setFrom(schedulable);
        refresh();
    }

    public void setQuantity(double quantity) {
        getReminders().setQuantity(quantity);
        updateReminderRows();
    }

    public void update(FrequencyType frequencyType) {
        getReminders().update(frequencyType);
        updateFrequencyNumbers();
        refresh();
    }

    public void updateGuidedSchedule(GuidedScheduleViewModel.GuidedSchedule guidedSchedule) {
        getReminders().updateGuidedSchedule(guidedSchedule);
        updateFrequencyNumbers();
        refresh();
    }

    /**
     * Per-reminder quantities are shown and picked only while the "quantity_per_reminder" flag is
     * on, the flag the reminder rows read too.
     */
    public boolean isQuantityPerReminderEnabled() {
        return FeatureFlagUtil.isEnabled("quantity_per_reminder");
    }

    /**
     * Takes the reminder times back from the rows, in row order, after a row was edited.
     */
    public void syncDatesFromRows() {
        List<DateTime> dates = new ArrayList<>();
        ViewGroup layout = form.getRemindersLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof SchedulableFormReminderRow) {
                dates.add(((SchedulableFormReminderRow) child).reminder);
            }
        }
        getReminders().dates = dates;
        updateFrequencyValueText();
    }

    /**
     * Writes the reminders onto the schedulable, from startDate (its start date too): its recurrence (periodic or not)
     * and, for a med, the quantity of each reminder. A changed recurrence drops the schedulable's
     * snoozes and future untaken doses. The med form also records the change of the med's quantity
     * under deltaType. Runs inside a transaction.
     */
    public void applyTo(Schedulable schedulable, LocalDate startDate, List<Double> quantities, DeltaType deltaType) {
        FormReminders reminders = getReminders();
        schedulable.setStartDate(startDate);
        if (form instanceof MedFormFragment) {
            // As SaveMedRunnable, before the recurrence (which builds no alarms for a med taken as needed): the chosen
            // frequency, not the drug's flag, says whether the med is taken as needed.
            FrequencyType type = ((MedFormFragment) form).getFrequencyType();
            ((Med) schedulable).setTakeAsNeeded(type != null && type.isTAN());
        }
        boolean changed = reminders.isPeriodic()
                ? SchedulableKt.setPeriodicRecurrenceFrom(schedulable, reminders.frequency, reminders.dates, reminders.getPeriodicOccurrences(), startDate)
                : SchedulableKt.setRecurrenceFrom(schedulable, reminders.frequency, reminders.dates, startDate);
        if (changed) {
            MangoORM.getUser().clearSnoozesForSchedulable(schedulable);
            MangoORM.getUser().removeFutureUntakenDosesForSchedulable(schedulable);
        }
        if (schedulable instanceof Med) {
            ((Med) schedulable).setOccurrenceQuantitiesFrom(reminders.dates, quantities);
        }
        if (form instanceof MedFormFragment) {
            new MedQuantityUpdater(deltaType, (MedFormFragment) form).run();
        }
    }

    /**
     * No reminder would ever fire: the reminders are on but there are none.
     */
    public boolean wontFire() {
        return getDates().isEmpty();
    }

    /**
     * Two reminders fall at the same time (on the same weekday for weekly schedules).
     */
    public boolean hasDuplicateDates() {
        boolean weekly = getReminders().frequency.isWeekly() && !getReminders().isPeriodic();
        Set<String> seen = new HashSet<>();
        for (DateTime date : getDates()) {
            String key = (weekly ? date.getDayOfWeek() + " " : "") + date.getHourOfDay() + ":" + date.getMinuteOfHour();
            if (!seen.add(key)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasConflicts() {
        return wontFire() || hasDuplicateDates();
    }

    /*
     * Views
     */

    public void enable() {
        enabled = true;
    }

    /**
     * Reminders are off (take as needed): no rows and no pickers.
     */
    public void disable() {
        enabled = false;
        clearReminderRows();
        if (form.getFrequencyInputLayout() != null) {
            form.getFrequencyInputLayout().setVisibility(View.GONE);
        }
    }

    public void refresh() {
        if (!enabled) {
            return;
        }
        updateFrequencyValueText();
        updateReminderRows();
    }

    /**
     * Opens the frequency pickers, set to the current reminders.
     */
    public void showFrequencyInput() {
        updateFrequencyNumbers();
        if (form.getFrequencyInputLayout() != null) {
            form.getFrequencyInputLayout().setVisibility(View.VISIBLE);
        }
    }

    public void expand() {
        showFrequencyInput();
    }

    /**
     * Puts the frequency pickers back to the current reminders and opens them.
     */
    public void reset() {
        showFrequencyInput();
    }

    /**
     * Offers as many reminder counts as the frequency allows (Const.frequency_numbers_days or
     * _weeks), with the current count and frequency selected.
     */
    public void updateFrequencyNumbers() {
        FormReminders reminders = getReminders();
        List<Integer> numbers = reminders.frequency.isWeekly() ? Const.frequency_numbers_weeks : Const.frequency_numbers_days;
        form.getFrequencyInputNumber().setData(numbers);
        int count = Math.max(1, Math.min(reminders.dates.size(), numbers.get(numbers.size() - 1)));
        form.getFrequencyInputNumber().setSelectedItemPosition(count - 1);
        form.getFrequencyInputUnit().setSelectedItemPosition(reminders.frequency.isWeekly() ? 1 : 0);
    }

    public void updateFrequencyValueText() {
        TextView value = form.getFrequencyValue();
        if (quantityValues != null) {
            value.setText(quantity);
            return;
        }
        FormReminders reminders = getReminders();
        int periods = reminders.isPeriodic() ? reminders.getPeriodicOccurrences() : 1;
        value.setText(ScheduleUtil.getFrequencyText(reminders.frequency, reminders.dates.size(), periods));
    }

    public void clearReminderRows() {
        form.getRemindersLayout().removeAllViews();
    }

    /**
     * One row per reminder, in order; a row shows the reminder's time (and weekday for weekly
     * schedules) and, when quantities per reminder are on, its quantity. Tapping a row opens the
     * time and quantity picker for it.
     */
    public void updateReminderRows() {
        clearReminderRows();
        FormReminders reminders = getReminders();
        boolean withQuantity = isQuantityPerReminderEnabled();
        String label = context.getString(R.string.add_med_title_reminder);
        for (int i = 0; i < reminders.dates.size(); i++) {
            Double rowQuantity = withQuantity && i < reminders.quantities.size() ? reminders.quantities.get(i) : null;
            SchedulableFormReminderRow row = createReminderRow();
            row.bind(reminders.frequency, reminders.dates.get(i), rowQuantity, reminders.isPeriodic(),
                    reminders.dates.size() > 1 ? label + " " + (i + 1) : label);
            row.setOnClickListener(new ReminderRowClickListener(this));
            form.getRemindersLayout().addView(row);
        }
    }

    /**
     * A reminder row with its label, value, quantity and border views. No row layout exists, so
     * the row is put together here and bound as an inflated one would be.
     */
    private SchedulableFormReminderRow createReminderRow() {
        SchedulableFormReminderRow row = new SchedulableFormReminderRow(context, null);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(padding, padding, padding, padding);

        TextView labelView = new TextView(context);
        labelView.setId(R.id.label_view);
        line.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView quantityView = new TextView(context);
        quantityView.setId(R.id.quantity_view);
        quantityView.setVisibility(View.GONE);
        line.addView(quantityView);

        TextView valueView = new TextView(context);
        valueView.setId(R.id.value_view);
        line.addView(valueView);

        row.addView(line);

        View border = new View(context);
        border.setId(R.id.border);
        FrameLayout.LayoutParams borderParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        borderParams.gravity = android.view.Gravity.BOTTOM;
        row.addView(border, borderParams);

        row.onFinishInflate();
        return row;
    }
}
