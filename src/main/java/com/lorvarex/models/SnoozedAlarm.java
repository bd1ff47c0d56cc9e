/*
 * Pairs a FutureMedEvent with the Date it was snoozed until, orders such alarms by that date, and
 * moves them through Parcels. equals, hashCode, compareTo and writeToParcel all dereference both
 * fields, so event and snoozeTime must be set first. As a ReminderSource it produces a SnoozeTask
 * notification.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.sync.ReminderSource;
import com.lorvarex.sync.tasks.Notification;
import com.lorvarex.sync.tasks.SnoozeTask;

import java.util.Date;

public class SnoozedAlarm implements Parcelable, ReminderSource, Comparable {
    private FutureMedEvent event;
    private Date snoozeTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(Object other) {
        // Casts the argument, so comparing with anything other than a SnoozedAlarm throws
        // ClassCastException; sorting with this ordering puts the earliest snooze time first.
        return this.compareBySnoozeTime((SnoozedAlarm) other);
    }

    @Override
    public Notification toNotification() {
        return createTask();
    }

    public void setEvent(FutureMedEvent event) {
        this.event = event;
    }

    public String getEventName() {
        // Requires an event to be set; the name comes straight from it.
        return this.event.getName();
    }

    public FutureMedEvent getEvent() {
        return this.event;
    }

    public void setSnoozeTime(Date snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public Date getSnoozeTime() {
        return this.snoozeTime;
    }

    public SnoozeTask createTask() {
        SnoozeTask snoozeTask = new SnoozeTask();
        return snoozeTask;
    }

    public int compareBySnoozeTime(SnoozedAlarm other) {
        // Ordering looks only at snoozeTime, while equals also compares the event, so two alarms
        // can compare as 0 without being equal.
        return this.snoozeTime.compareTo(other.snoozeTime);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SnoozedAlarm)) {
            return false;
        }
        SnoozedAlarm sa = (SnoozedAlarm) other;
        return this.event.equals(sa.event) && this.snoozeTime.equals(sa.snoozeTime);
    }

    @Override
    public int hashCode() {
        // Event and snoozeTime must be non-null on this object, as for equals.
        return 31 * this.event.hashCode() + this.snoozeTime.hashCode();
    }

    public static final Parcelable.Creator<SnoozedAlarm> CREATOR =
            new Parcelable.Creator<SnoozedAlarm>() {
                public SnoozedAlarm createFromParcel(Parcel in) {
                    return new SnoozedAlarm(in);
                }

                public SnoozedAlarm[] newArray(int size) {
                    return new SnoozedAlarm[size];
                }
            };

    /**
     * Reads the time as epoch milliseconds and then the event, in the order writeToParcel wrote
     * them; FutureMedEvent's class loader is needed to rebuild the nested parcelable.
     */
    private SnoozedAlarm(Parcel in) {
        Date time = new Date();
        time.setTime(in.readLong());
        FutureMedEvent event = in.readParcelable(FutureMedEvent.class.getClassLoader());
        this.snoozeTime = time;
        this.event = event;
    }

    public SnoozedAlarm() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.snoozeTime.getTime());
        dest.writeParcelable(this.event, 0);
    }
}
