/*
 * Holds one user's list of snoozed alarms, keyed by a user id, and moves the whole list through a
 * Parcel as a string followed by a parcelable array. A new list gets a generated id from
 * MedicationWriter.newUserId, which setUserId or parcel reading can replace. Equality requires the
 * same user id and the same alarms in the same order. As a Describable it reports the user id as
 * its id and produces a SyncTask notification.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.sync.Describable;
import com.lorvarex.sync.tasks.Notification;
import com.lorvarex.sync.tasks.SyncTask;
import com.lorvarex.util.MedicationWriter;

import java.util.ArrayList;
import java.util.List;

public class SnoozedAlarmList implements Parcelable, Describable {
    private String userId;
    private List<SnoozedAlarm> alarms = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAlarms(List<SnoozedAlarm> alarms) {
        // Stores the given list reference itself, so later changes by the caller show up here; a
        // null list makes equals, hashCode and writeToParcel throw.
        this.alarms = alarms;
    }

    public List<SnoozedAlarm> getAlarms() {
        return this.alarms;
    }

    @Override
    public Notification toNotification() {
        return createSyncTask();
    }

    public SyncTask createSyncTask() {
        SyncTask syncTask = new SyncTask();
        return syncTask;
    }

    @Override
    public boolean equals(Object other) {
        // The argument is cast without a type check, so a non-SnoozedAlarmList argument throws
        // ClassCastException; userId must be non-null on this object.
        SnoozedAlarmList sal = (SnoozedAlarmList) other;
        boolean result =
                this.userId.equals(sal.userId) && this.alarms.size() == sal.alarms.size();
        if (result) {
            // Runs only when sizes match, so sal.alarms.get(i) stays in range; one unequal pair
            // leaves result false for the rest of the loop.
            for (int i = 0; i < this.alarms.size(); i++) {
                SnoozedAlarm sa = this.alarms.get(i);
                result = result && sa.equals(sal.alarms.get(i));
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Built only from what equals compares: the user id and the number of alarms.
        return 31 * (this.userId == null ? 0 : this.userId.hashCode()) + this.alarms.size();
    }

    public static final Parcelable.Creator<SnoozedAlarmList> CREATOR =
            new Parcelable.Creator<SnoozedAlarmList>() {
                public SnoozedAlarmList createFromParcel(Parcel in) {
                    return new SnoozedAlarmList(in);
                }

                public SnoozedAlarmList[] newArray(int size) {
                    return new SnoozedAlarmList[size];
                }
            };

    private SnoozedAlarmList(Parcel in) {
        // this() runs the public constructor first, so a fresh user id is generated and then
        // replaced by the one read from the parcel.
        this();
        String userId = in.readString();
        Parcelable[] parcelableArray =
                in.readParcelableArray(SnoozedAlarm.class.getClassLoader());
        this.userId = userId;
        this.alarms = new ArrayList<>();
        // Each entry is cast to SnoozedAlarm; writeToParcel wrote the array as SnoozedAlarm[].
        for (int i = 0; i < parcelableArray.length; i++) {
            this.alarms.add((SnoozedAlarm)parcelableArray[i]);
        }
    }

    public SnoozedAlarmList() {
        this.userId = MedicationWriter.newUserId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        // Converts to a typed array because writeParcelableArray takes an array, not a List.
        SnoozedAlarm[] parcelableArray = this.alarms.toArray(new SnoozedAlarm[this.alarms.size()]);
        dest.writeParcelableArray(parcelableArray, 0);
    }
}
