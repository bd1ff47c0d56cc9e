/*
 * Holds one medication's id, name, schedule, notes, dosage and active flag, and parcels them in a
 * fixed order that CREATOR reads back, restoring the schedule's link to its medication. Equality
 * covers dosage, id, name, notes and schedule but not the active flag, while the hash uses only
 * id, name and notes. getStorageKey derives a storage key from the id, and toNotification yields a
 * new MedicationEntry.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.Describable;
import com.lorvarex.data.entries.MedicationEntry;
import com.lorvarex.data.entries.Notification;
import com.lorvarex.storage.MedQuantityStore;

public class Medication implements Parcelable, Describable {

  private String id;
  private String name;
  private Schedule schedule;
  private String notes;
  private double dosage;
  private boolean active;

  public static final Parcelable.Creator<Medication> CREATOR =
      new Parcelable.Creator<Medication>() {
        @Override
        public Medication createFromParcel(Parcel in) {
          Medication med = new Medication();
          med.id = in.readString();
          med.name = in.readString();
          // Read as a byte to match writeToParcel, where 1 means active.
          med.active = in.readByte() == 1;
          med.notes = in.readString();
          med.dosage = in.readDouble();
          // A schedule may be absent from the parcel. When present, setMedication links the schedule
          // back to this instance.
          med.schedule = in.readParcelable(Schedule.class.getClassLoader());
          if (med.schedule != null) {
            med.schedule.setMedication(med);
          }

          return med;
        }

        @Override
        public Medication[] newArray(int size) {
          return new Medication[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Schedule getSchedule() {
    return schedule;
  }

  public void setSchedule(Schedule schedule) {
    // Only stores the reference, and it does not call schedule.setMedication the way CREATOR does.
    this.schedule = schedule;
  }

  public String getNotes() {
    return this.notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public double getDosage() {
    return this.dosage;
  }

  public void setDosage(double dosage) {
    this.dosage = dosage;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The order here must match CREATOR: id, name, active, notes, dosage, schedule. A null
    // schedule writes a null marker that readParcelable turns back into null.
    out.writeString(id);
    out.writeString(name);
    out.writeByte((byte) (active ? 1 : 0));
    out.writeString(notes);
    out.writeDouble(dosage);
    out.writeParcelable(schedule, 0);
  }

  public String getStorageKey() {
    String prefix = MedQuantityStore.getKeyPrefix();
    // Drops the first four characters, so the id must be at least that long or substring throws:
    // "med_42" gives the suffix "42".
    String suffix = id.substring("med_".length());
    return prefix + suffix;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Medication)) {
      return false;
    }

    Medication otherMed = (Medication) o;
    // The id, name and notes of this instance must be non-null. Doubles compare with ==, so NaN
    // dosages never match. Schedules match when both are null, or both are non-null and equal.
    return this.dosage == otherMed.dosage
        && this.id.equals(otherMed.id)
        && this.name.equals(otherMed.name)
        && this.notes.equals(otherMed.notes)
        && (this.schedule == null && otherMed.schedule == null
        || (this.schedule != null && otherMed.schedule != null) && this.schedule
        .equals(otherMed.schedule));
  }

  @Override
  public int hashCode() {
    // Null-safe, and it uses only fields that equals also checks, so equal medications hash alike.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (notes != null ? notes.hashCode() : 0);
    return result;
  }

  @Override
  public Notification toNotification() {
    return createMedicationEntry();
  }

  public MedicationEntry createMedicationEntry() {
    return new MedicationEntry();
  }
}
