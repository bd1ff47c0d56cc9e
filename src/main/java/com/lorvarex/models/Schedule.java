/*
 * Models one medication's dosing schedule: label and notes, dose limits, repeat and reminder
 * counts, a Frequency and, for schedules that are not as-needed, a list of weekday numbers. Its id
 * and its instructions text are read from the attached Medication, so that must be set before
 * getId, getMedicationInstructions or equals are called. setAsNeeded and setFrequency keep the
 * asNeeded flag and the TakeAsNeeded frequency in step, and that flag also decides whether
 * weekdays are written to and read from a Parcel. The static helpers test a dose against an
 * hour-dependent threshold and classify schedules by frequency.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.sync.Describable;
import com.lorvarex.sync.tasks.Notification;
import com.lorvarex.sync.tasks.ScheduleTask;
import com.lorvarex.types.misc.ParcelableInteger;

import java.util.ArrayList;
import java.util.List;

public class Schedule implements Parcelable, Describable {
    private String label;
    private String notes;
    private boolean beforeMeal;
    private boolean enabled;
    private int interval;
    private double dose;
    private double maxDose;
    private boolean asNeeded;
    private int repeatCount;
    private int maxReminders;
    private List<Integer> weekdays;

    public enum Frequency {
        Daily,
        Weekly,
        TakeAsNeeded
    }

    private Frequency frequency;

    private Medication medication;

    public Schedule() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        // Delegates to the attached Medication, so a null medication throws NullPointerException.
        return this.getMedication().getId();
    }

    public String getMedicationInstructions() {
        // Returns the attached Medication's name; the medication must be set.
        return this.getMedication().getName();
    }

    public Medication getMedication() {
        return medication;
    }

    public void setMedication(Medication med) {
        this.medication = med;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String t) {
        this.notes = t;
    }

    public boolean isBeforeMeal() {
        return beforeMeal;
    }

    public void setBeforeMeal(boolean bm) {
        this.beforeMeal = bm;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int i) {
        this.interval = i;
    }

    public double getDose() {
        return dose;
    }

    public void setDose(double dose) {
        this.dose = dose;
    }

    public double getMaxDose() {
        return maxDose;
    }

    public void setMaxDose(double d) {
        this.maxDose = d;
    }

    public boolean isAsNeeded() {
        return this.asNeeded;
    }

    public void setAsNeeded(boolean b) {
        this.asNeeded = b;
        // Setting true also switches frequency to TakeAsNeeded; setting false leaves frequency
        // unchanged, so a TakeAsNeeded frequency stays until setFrequency is called.
        if (b) {
            this.frequency = Frequency.TakeAsNeeded;
        }
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int i) {
        this.repeatCount = i;
    }

    public int getMaxReminders() {
        return maxReminders;
    }

    public void setMaxReminders(int i) {
        this.maxReminders = i;
    }

    public Frequency getFrequency() {
        return frequency;
    }

    public void setFrequency(Frequency f) {
        this.frequency = f;
        // Any frequency other than TakeAsNeeded clears asNeeded, so calling setFrequency(Weekly)
        // after setAsNeeded(true) makes the schedule not as-needed again.
        if (frequency == Frequency.TakeAsNeeded) {
            this.asNeeded = true;
        } else {
            this.asNeeded = false;
        }
    }

    public List<Integer> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<Integer> weekdays) {
        this.weekdays = weekdays;
    }

    @Override
    public Notification toNotification() {
        return createScheduleEvent();
    }

    /** save object in parcel */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field order here must match the Parcel constructor exactly; booleans are written as ints
        // 1 or 0.
        out.writeString(this.label);
        out.writeString(this.notes);
        out.writeInt(this.beforeMeal ? 1 : 0);
        out.writeInt(this.enabled ? 1 : 0);
        out.writeInt(this.interval);
        out.writeDouble(this.dose);
        out.writeDouble(this.maxDose);
        out.writeInt(this.asNeeded ? 1 : 0);
        out.writeInt(this.repeatCount);
        out.writeInt(this.maxReminders);
        // Frequency goes out as its ordinal, so it must be non-null, and the reader depends on
        // each constant's position in the enum.
        out.writeInt(this.frequency.ordinal());
        // Weekdays are written only when asNeeded is false, and the reader checks the same flag
        // before reading them, so in that case weekdays must be non-null. Each Integer is wrapped
        // in a ParcelableInteger because writeParcelableArray takes Parcelable elements.
        if (!isAsNeeded()) {
            ParcelableInteger[] weekdayArray = new ParcelableInteger[this.weekdays.size()];
            for (int i = 0; i < this.weekdays.size(); i++) {
                weekdayArray[i] = new ParcelableInteger(this.weekdays.get(i));
            }
            out.writeParcelableArray(weekdayArray, 0);
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Schedule) {
            Schedule schedule = (Schedule) obj;
            // Label and medication must be non-null on this object for the comparison to
            // run. Weekday lists match here when both are null or both have the same size.
            boolean result1 =
                    enabled == schedule.enabled
                            && beforeMeal == schedule.beforeMeal
                            && asNeeded == schedule.asNeeded
                            && dose == schedule.dose
                            && interval == schedule.interval
                            && repeatCount == schedule.repeatCount
                            && maxReminders == schedule.maxReminders
                            && asNeeded == schedule.asNeeded
                            && frequency == schedule.frequency
                            && maxDose == schedule.maxDose
                            && label.equals(schedule.label)
                            && (notes == null ? schedule.notes == null : notes.equals(schedule.notes))
                            && getId().equals(schedule.getId())
                            && getMedicationInstructions()
                                    .equals(schedule.getMedicationInstructions())
                            && (this.weekdays == null && schedule.weekdays == null
                                    || this.weekdays != null
                                            && schedule.weekdays != null
                                            && this.weekdays.size()
                                                    == schedule.weekdays.size());
            // The size check above has already passed, so indexing schedule.weekdays with i stays
            // in range; weekdays are compared in order, so [1, 3] does not equal [3, 1].
            if (result1 && this.weekdays != null) {
                for (int i = 0; i < this.weekdays.size(); i++) {
                    if (!this.weekdays.get(i).equals(schedule.weekdays.get(i))) {
                        return false;
                    }
                }
            }
            result = result1;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines only fields that equals also compares, so equal schedules get equal hashes;
        // dose, maxDose and the medication are left out, which still holds because unequal objects
        // may share a hash.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (frequency != null ? frequency.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (beforeMeal ? 1 : 0);
        result = 31 * result + (asNeeded ? 1 : 0);
        result = 31 * result + interval;
        result = 31 * result + repeatCount;
        result = 31 * result + maxReminders;
        result = 31 * result + (weekdays != null ? weekdays.hashCode() : 0);
        return result;
    }

    public ScheduleTask createScheduleEvent() {
        ScheduleTask task = new ScheduleTask();
        return task;
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable.Creator<Schedule>() {
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    /** recreate object from parcel */
    private Schedule(Parcel in) {
        this.label = in.readString();
        this.notes = in.readString();
        this.beforeMeal = in.readInt() == 1;
        this.enabled = in.readInt() == 1;
        this.interval = in.readInt();
        this.dose = in.readDouble();
        this.maxDose = in.readDouble();
        this.asNeeded = in.readInt() == 1;
        this.repeatCount = in.readInt();
        this.maxReminders = in.readInt();
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.frequency = Frequency.values()[in.readInt()];
        // asNeeded was just read from the parcel, so this branch mirrors the writer; as-needed
        // schedules get an empty, non-null weekday list instead of reading an array.
        if (!this.asNeeded) {
            Parcelable[] parcelableArray =
                    in.readParcelableArray(ParcelableInteger.class.getClassLoader());
            this.weekdays = new ArrayList<>(parcelableArray.length);
            for (int i = 0; i < parcelableArray.length; i++) {
                // Each element is unwrapped from the ParcelableInteger the writer created.
                int weekday = ((ParcelableInteger) parcelableArray[i]).getValue();
                this.weekdays.add(Integer.valueOf(weekday));
            }
        } else {
            this.weekdays = new ArrayList<>();
        }
    }

    /**
     * Hours 5, 9, 20 and 35 need a dose of at least five times maxDose, the other listed hours are
     * always due, and every other hour needs at least maxDose. For example with maxDose 2 and
     * currentDose 8, hour 9 gives false because 8 < 10, hour 6 gives true, and hour 7 gives true
     * because 8 >= 2.
     */
    public static boolean isDoseDue(int currentHour, double currentDose, double maxDose) {
        switch ((currentHour)) {
            case 5:
            case 9:
            case 20:
            case 35:
                return !(currentDose < 5.0 * maxDose);
            case 6:
            case 8:
            case 10:
            case 12:
            case 13:
            case 14:
            case 16:
            case 18:
            case 21:
            case 23:
            case 25:
            case 26:
            case 29:
            case 31:
            case 38:
                return true;
            default:
                return !(currentDose < maxDose);
        }
    }

    /**
     * Both helpers compare with ==, which is exact for enum constants; a null sched throws
     * NullPointerException.
     */
    public static boolean isDaily(Schedule sched) {
        return sched.getFrequency() == Frequency.Daily;
    }

    public static boolean isWeekly(Schedule sched) {
        return sched.getFrequency() == Frequency.Weekly;
    }
}
