/*
 * Holds one medication revision's name, instructions, active and enabled flags, dose and attached
 * Schedule, and moves them across Android Parcels. The private Parcel constructor, reached through
 * CREATOR, reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. As a ReminderSource it turns itself into a Notification by building a MedicationEvent.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.sync.ReminderSource;
import com.lorvarex.sync.tasks.MedicationEvent;
import com.lorvarex.sync.tasks.Notification;

public class MedicationRevision implements Parcelable, ReminderSource {
    private String name;
    private String instructions;
    private boolean active;
    private double dose;
    private boolean enabled;
    private Schedule schedule;

    public MedicationRevision() {}

    /**
     * Reads name, active, instructions, enabled, dose and schedule in writeToParcel's order; a
     * byte of 1 becomes true and any other value false. Schedule's class loader is passed so the
     * nested Schedule parcel can be rebuilt.
     */
    private MedicationRevision(Parcel in) {
        this.name = in.readString();
        this.active = in.readByte() == 1;
        this.instructions = in.readString();
        this.enabled = in.readByte() == 1;
        this.dose = in.readDouble();
        this.schedule = in.readParcelable(Schedule.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Notification toNotification() {
        return createEvent();
    }

    /**
     * Returns a new MedicationEvent from its no-argument constructor; none of this revision's
     * fields are handed to it.
     */
    public MedicationEvent createEvent() {
        MedicationEvent medicationEvent = new MedicationEvent();
        return medicationEvent;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstructions() {
        return this.instructions;

    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setDose(double dose) {
        this.dose = dose;
    }

    public double getDose() {
        return this.dose;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Schedule getSchedule() {
        return this.schedule;
    }

    public static final Parcelable.Creator<MedicationRevision> CREATOR = new Parcelable.Creator<MedicationRevision>() {
        public MedicationRevision createFromParcel(Parcel in) {
            return new MedicationRevision(in);
        }

        public MedicationRevision[] newArray(int size) {
            return new MedicationRevision[size];
        }
    };

    /** save object in parcel */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
        // Booleans travel as one byte, 1 or 0, which the Parcel constructor turns back with == 1.
        out.writeByte((byte) (this.active ? 1 : 0));
        out.writeString(this.instructions);
        out.writeByte((byte) (this.enabled ? 1 : 0));
        out.writeDouble(this.dose);
        // The Schedule is written last, matching the last read in the Parcel constructor.
        out.writeParcelable(this.schedule, 0);
    }
}
