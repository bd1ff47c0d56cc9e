/*
 * Turns readings from the device step counter into the daily progress of the user's Steps habit.
 * The counter is cumulative, so a baseline count and the date it was taken are kept in shared
 * preferences. handleSensorEvent subtracts that baseline and hands the difference to
 * updateStepsForDay, which writes it to today's or yesterday's Progress through MangoORM tasks and
 * may show a target toast. registerStepListener attaches the shared StepSensorListener to the
 * sensor, while setStepsAlarm and cancelStepsAlarm manage a broadcast to StepsReceiver that
 * repeats every fifteen minutes.
 */
package com.lorvarex.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.SystemClock;

import app.background.MarkToastedTask;
import app.background.SetActualTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.notifications.StepsReceiver;

import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.LocalDate;
import org.joda.time.Seconds;
import org.joda.time.base.AbstractPartial;
import org.joda.time.base.BaseSingleFieldPeriod;

public class StepsManager {
    public static boolean enabled = true;
    public static StepsManager instance;

    public StepsManager() {
        // Needs MangoApp.instance and its component to exist before the first instance is built.
        MangoApp.instance.component.inject(this);
    }

    public static StepsManager getInstance() {
        // Created lazily on the first call; later calls return the same object unless instance is
        // reassigned.
        if (instance == null) {
            instance = new StepsManager();
        }
        return instance;
    }

    public void cancelStepsAlarm() {
        MangoApp app = MangoApp.instance;
        Intent intent = new Intent(MangoApp.instance, StepsReceiver.class);
        intent.putExtra("record_steps", true);
        // Uses the same component, extra and request code as setStepsAlarm, so this yields the
        // PendingIntent that alarm uses, and cancelling it stops that alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, Const.ALARM_ID_STEPS, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingIntent.cancel();
    }

    /**
     * Get existing progress for today, or 0 if none exists
     */
    public final long getCurrentProgress() {
        // Zero covers four cases: no Steps habit, no Day for today, no Progress for the habit on
        // that day, or a null actual. handleSensorEvent relies on this value to rebuild its
        // baseline after the counter drops.
        Habit stepsHabit = MangoORM.getUser().getHabitFromHabitType(HabitType.Steps);
        if (stepsHabit == null) return 0L;
        Day day = MangoORM.getExistingDayForDate(new LocalDate());
        if (day == null) {
            String s = "getCurrentProgress: DAY IS NULL?? " + new LocalDate();
            return 0L;
        }
        Progress existing = day.getProgressForSchedulable(stepsHabit);
        if (existing == null) {
            String s = "getCurrentProgress: PROGRESS IS NULL?? " + new LocalDate();
            return 0L;
        }
        return existing.getActual() != null ? existing.getActual().longValue() : 0;
    }

    public boolean isStepsHabitActive() {
        Habit stepsHabit = MangoORM.getUser().getHabitFromHabitType(HabitType.Steps);
        if (stepsHabit == null) {
            return false;
        }
        // An archived Steps habit counts as inactive, matching the early return in
        // updateStepsForDay.
        return !stepsHabit.isArchived();
    }

    public boolean hasStoredSteps() {
        // Both keys are required because handleSensorEvent reads the count and parses the date
        // together.
        return Mango.getPrefs().contains("step_count") && Mango.getPrefs().contains("step_count_date");
    }

    public final void saveStepCountForToday(long count) {
        saveStepCount(new LocalDate(), count);
    }

    public void saveStepCount(LocalDate date, long count) {
        // The date is written with DateUtil.isoDateFormat, the same formatter handleSensorEvent
        // parses it with; apply() updates the in-memory preferences at once and writes to disk in
        // the background.
        Mango.getPrefs().edit().putLong("step_count", count).putString("step_count_date", date.toString(DateUtil.isoDateFormat)).apply();
    }

    public void setStepsAlarm() {
        FirebaseCrashlytics.getInstance().log("3 StepsManager setStepsAlarm");
        // Cancelling first drops any alarm already set with this PendingIntent before the new
        // schedule is made.
        cancelStepsAlarm();
        // next 15-minute marker
        int minutesToNextFifteen = (15 - new DateTime().getMinuteOfHour() % 15);
        // If getMinuteOfHour() returns 52, 15 - 52 % 15 gives 8. The result is always 1 to 15, so
        // an exact quarter schedules the following one.
        DateTime nextFifteen = new DateTime().plusMinutes(minutesToNextFifteen);
        DateTime now = new DateTime();
        // secondsBetween(nextFifteen, now) is negative because nextFifteen is later, so Math.abs
        // turns it into a delay; with 8 minutes to go this gives 480 s, which is 480000 ms.
        long startInMillis = Math.abs(Seconds.secondsBetween(nextFifteen, now).getSeconds()) * 1000;
        long intervalInMillis = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

        // Intent for StepsReceiver, whose onReceive() runs when the alarm fires
        MangoApp app = MangoApp.instance;
        Intent intent = new Intent(MangoApp.instance, StepsReceiver.class);
        intent.putExtra("record_steps", true);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(app, Const.ALARM_ID_STEPS, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Get the AlarmManager Service
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot, so the first trigger is the current elapsedRealtime
        // plus the delay. This alarm type does not wake a sleeping device, and later triggers
        // repeat every fifteen minutes.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + startInMillis, intervalInMillis, pendingIntent);
    }


    public void registerStepListener(StepsUpdateListener listener) {
        StepSensorListener sensorListener = StepSensorListener.INSTANCE;
        // The update listener is replaced on every call, even when the sensor is already
        // registered.
        StepSensorListener.updateListener = listener;
        // The static registered flag keeps the sensor from being registered twice. It stays false
        // when no sensor or SensorManager is found, so a later call tries again.
        if (!StepSensorListener.registered) {
            SensorManager sm = sensorListener.getSensorManager();
            Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor == null) {
                // no step counter available on this device
                if (listener != null) listener.resetSteps();
            } else {
                sm = sensorListener.getSensorManager();
                if (sm != null) {
                    // Under the platform signature the last argument is the maximum report latency
                    // in microseconds, so readings may be batched for up to 10 seconds.
                    sm.registerListener(sensorListener, sensor, 3, 10_000_000);
                    StepSensorListener.registered = true;
                }
            }
        }
    }

    /**
     * synchronized keeps the read of the stored baseline and its rewrite from interleaving between
     * calls on this instance.
     */
    public synchronized void handleSensorEvent(SensorEvent event) {
        // The step counter reports a cumulative float total; it is truncated to a whole count.
        long count = (long) event.values[0];
        LocalDate today = new LocalDate();
        // On the first reading the current total becomes today's baseline, and today's steps are
        // set to 0.
        if (!hasStoredSteps()) {
            saveStepCountForToday(count);
            updateStepsForDay(today, 0L);
            return;
        }

        AbstractPartial storedDate = DateUtil.isoDateFormat.parseLocalDate(Mango.getPrefs().getString("step_count_date", null));
        long storedCount = Mango.getPrefs().getLong("step_count", 0);
        // Normally steps is the growth since the baseline. When the count has dropped below the
        // baseline, the new baseline is count minus today's progress, so later readings keep
        // building on that progress. With progress 1200 and a count of 300 after the reset, the
        // baseline becomes -900, and a later count of 350 yields 350 - (-900) = 1250.
        long steps = count < storedCount ? count - getCurrentProgress() : count - storedCount;
        if (count < storedCount) {
            // the counter was reset: the adjusted value is the new baseline, and recorded progress stays as it is
            saveStepCountForToday(steps);
            return;
        }

        // The baseline only moves at a day change or a reset, so steps here is the whole day's
        // total so far, not an increment.
        if (storedDate.isEqual(today)) {
            // we have not crossed a date boundary yet
            updateStepsForDay(today, steps);
        } else if (storedDate.isEqual(today.minusDays(1))) {
            // we have crossed a midnight boundary it's time to close out the day
            updateStepsForDay(today.minusDays(1), steps);
            // After yesterday is closed, the current total becomes the baseline for today.
            saveStepCountForToday(count);
            String s = "closing day, " + today.minusDays(1) + " updating steps: " + steps;
        } else {
            // we have not recorded anything all the way through yesterday, just throw it away.
            saveStepCountForToday(count);
        }
    }

    public final void updateStepsForDay(LocalDate day, long steps) {
        Habit stepsHabit = MangoORM.getUser().getHabitFromHabitType(HabitType.Steps);
        if (stepsHabit == null) {
            return;
        }
        if (stepsHabit.isArchived()) return;

        Day dayObj = MangoORM.getExistingDayForDate(day);
        if (dayObj == null) {
            String s = "updateStepsForDay: DAY IS NULL?? " + day;
            return;
        }
        Progress existing = dayObj.getProgressForSchedulable(stepsHabit);
        if (existing == null) {
            String s = "updateStepsForDay: PROGRESS IS NULL?? " + day;
            return;
        }
        MangoORM.transact(new SetActualTask(existing, steps));

        // Shown only when the target is met, the progress is not yet marked as toasted and the
        // tracked item is a Habit. MarkToastedTask runs right after enqueuing, so the mark follows
        // the toast.
        if (existing.targetMet() && !existing.isTargetToasted() && existing.getTracked() instanceof Habit) {
            String stepsToast = StringUtil.getStringWithArgs(R.string.steps_reached_toast, existing.getTarget(), existing.getHabit().getHabitType().getUnitLabel(existing.getTarget().doubleValue()));
            FancyToast fancyToast = new FancyToast(stepsToast);
            fancyToast.iconRes = 2131230846;
            fancyToast.enqueue();
            MangoORM.transact(new MarkToastedTask(existing));
        }
    }

    /**
     * Callback for a steps display; registerStepListener calls resetSteps when the device has no
     * step counter.
     */
    public interface StepsUpdateListener {
        void onStepsChanged();

        void resetSteps();
    }
}
