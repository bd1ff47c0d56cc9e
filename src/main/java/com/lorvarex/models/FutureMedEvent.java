/*
 * Represents one upcoming medication event of a due, snooze or as-needed type, built either from a
 * Medication plus timing or from explicit values. The medication id, notes and due-time identifier
 * live in the ScheduledEvent superclass and are parceled as inherited fields alongside this
 * class's own. Events order, compare equal and hash by scheduled time, then medication name, and
 * toReminder turns one into a new DueEvent.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.ReminderSource;
import com.lorvarex.data.entries.DueEvent;
import com.lorvarex.data.entries.Notification;
import com.lorvarex.types.events.ScheduledEvent;

import java.util.Date;
import java.util.TimeZone;

public class FutureMedEvent extends ScheduledEvent implements Parcelable, ReminderSource, Comparable {

  /**
   * Parceled by ordinal, so reordering or inserting constants changes how stored values read back.
   */
  public enum EventType {
    DUE, SNOOZE, TAKE_AS_NEEDED
  }

  public static final Parcelable.Creator<FutureMedEvent> CREATOR =
      new Parcelable.Creator<FutureMedEvent>() {
        @Override
        public FutureMedEvent createFromParcel(Parcel in) {
          // Reads in exactly writeToParcel's order, so adding a field means adding it at the same
          // position on both sides.
          String medName = in.readString();
          String eventId = in.readString();
          DueTimeIdentifier dueTimeId =
              in.readParcelable(DueTimeIdentifier.class.getClassLoader());
          String medNotes = in.readString();
          double dosage = in.readDouble();
          Date scheduledTime = new Date(in.readLong());
          String timeZoneId = in.readString();
          // getTimeZone falls back to GMT for an ID it does not recognise.
          TimeZone timeZone = TimeZone.getTimeZone(timeZoneId);
          // An ordinal outside the enum throws ArrayIndexOutOfBoundsException.
          EventType eventType = EventType.values()[in.readInt()];
          // Active was written as 1 or 0.
          boolean isActive = in.readInt() == 1;
          int quantity = in.readInt();
          int refills = in.readInt();
          int maxDoses = in.readInt();

          // The argument order differs from the parcel order: the counts come before the time
          // here.
          return new FutureMedEvent(medName, eventId, dueTimeId, medNotes, dosage, quantity,
                                    refills, maxDoses, scheduledTime, timeZone, eventType, isActive);
        }

        @Override
        public FutureMedEvent[] newArray(int size) {
          return new FutureMedEvent[size];
        }
      };

  private final String medicationName;
  /**
   * A Date is an instant without a zone, so the zone is kept beside it.
   */
  private final Date scheduledTime;
  private final TimeZone timeZone;
  private final double dosage;
  private final int quantity;
  private final int refills;
  private final int maxDoses;
  private final EventType eventType;
  private final boolean active;

  public FutureMedEvent(Medication medication, DueTimeIdentifier dueTime, Date scheduledTime,
      TimeZone timeZone, EventType eventType, boolean active) {
    // medication and its schedule must be non-null. Every field except time, zone, type and active
    // is taken from them; the name is the medication's own.
    super(medication.getId(), medication.getNotes(), dueTime);

    this.medicationName = medication.getName();
    this.scheduledTime = scheduledTime;
    this.dosage = medication.getSchedule().getDose();
    this.quantity = medication.getSchedule().getInterval();
    this.refills = medication.getSchedule().getMaxReminders();
    this.maxDoses = medication.getSchedule().getRepeatCount();
    this.timeZone = timeZone;
    this.eventType = eventType;
    this.active = active;
  }

  /**
   * Field-by-field constructor, the one CREATOR uses.
   */
  public FutureMedEvent(String medName, String eventId, DueTimeIdentifier dueTimeId, String medNotes,
      double dosage, int quantity, int refills, int maxDoses, Date scheduledTime, TimeZone timeZone,
      EventType eventType, boolean active) {
    super(eventId, medNotes, dueTimeId);

    this.medicationName = medName;
    this.scheduledTime = scheduledTime;
    this.dosage = dosage;
    this.quantity = quantity;
    this.refills = refills;
    this.maxDoses = maxDoses;
    this.timeZone = timeZone;
    this.eventType = eventType;
    this.active = active;
  }

  @Override
  public int compareTo(Object o) {
    // Any other type throws ClassCastException.
    return this.compareEvents((FutureMedEvent) o);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(medicationName);
    parcel.writeString(medicationId);
    parcel.writeParcelable(dueTimeIdentifier, 0);
    parcel.writeString(notes);
    parcel.writeDouble(dosage);
    // scheduledTime and timeZone must be non-null here, and the time goes out as epoch
    // milliseconds.
    parcel.writeLong(scheduledTime.getTime());
    parcel.writeString(timeZone.getID());
    parcel.writeInt(eventType.ordinal());
    parcel.writeInt(active ? 1 : 0);
    parcel.writeInt(quantity);
    parcel.writeInt(refills);
    parcel.writeInt(maxDoses);
  }

  public String getMedicationName() {
    return medicationName;
  }

  public Date getScheduledTime() {
    return scheduledTime;
  }

  public TimeZone getTimeZone() {
    return timeZone;
  }

  public double getDosage() {
    return dosage;
  }

  public int getQuantity() {
    return quantity;
  }

  public int getRefills() {
    return refills;
  }

  public int getMaxDoses() {
    return maxDoses;
  }

  public EventType getEventType() {
    return eventType;
  }

  public boolean isActive() {
    return active;
  }

  public int compareEvents(FutureMedEvent other) {
    // An earlier scheduled time sorts first, and the name breaks ties with case-sensitive String
    // order: two 08:00 events put "Aspirin" before "Ibuprofen", and "Zinc" before "aspirin".
    int result = scheduledTime.compareTo(other.scheduledTime);
    if (result == 0) {
      result = medicationName.compareTo(other.medicationName);
    }

    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Equality follows compareEvents. Another type, or null, is not equal.
    if (!(o instanceof FutureMedEvent)) {
      return false;
    }
    FutureMedEvent otherMedEvent = (FutureMedEvent) o;
    // Events with the same time and name but a different type, dosage or id count as equal.
    return compareEvents(otherMedEvent) == 0;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as compareEvents so equal events hash alike.
    return 31 * scheduledTime.hashCode() + medicationName.hashCode();
  }

  @Override
  public Notification toReminder() {
    // Delegates to createDueEvent, and the new DueEvent receives none of this event's fields.
    return createDueEvent();
  }

  public DueEvent createDueEvent() {
    return new DueEvent();
  }
}
