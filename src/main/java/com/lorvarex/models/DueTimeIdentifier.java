/*
 * Wraps one int due time as a value object: it parcels as that single int, orders, compares equal
 * and hashes by it, and turns into a reminder as a fresh NotificationBuilder.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.ReminderSource;
import com.lorvarex.data.entries.Notification;
import com.lorvarex.data.entries.NotificationBuilder;

public class DueTimeIdentifier implements Parcelable, ReminderSource, Comparable {

  public static final Parcelable.Creator<DueTimeIdentifier> CREATOR =
      new Parcelable.Creator<DueTimeIdentifier>() {
        @Override
        public DueTimeIdentifier createFromParcel(Parcel in) {
          // Reads the single int that writeToParcel writes.
          int dueTime = in.readInt();
          return new DueTimeIdentifier(dueTime);
        }

        @Override
        public DueTimeIdentifier[] newArray(int size) {
          return new DueTimeIdentifier[size];
        }
      };

  private final int dueTime;

  public DueTimeIdentifier(int dueTime) {
    this.dueTime = dueTime;
  }

  @Override
  public int compareTo(Object o) {
    // Any argument that is not a DueTimeIdentifier throws ClassCastException.
    return this.compareDueTime((DueTimeIdentifier) o);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(dueTime);
  }

  public int getDueTime() {
    return this.dueTime;
  }

  public int compareDueTime(DueTimeIdentifier other) {
    // Both ints widen exactly to double, so the order is plain int order, for example 900 against
    // 1300 gives -1.
    return Double.compare(this.dueTime, other.dueTime);
  }

  @Override
  public boolean equals(Object o) {
    // Another type, or null, is not equal.
    if (!(o instanceof DueTimeIdentifier)) {
      return false;
    }
    DueTimeIdentifier otherDueTime = (DueTimeIdentifier) o;
    return this.dueTime == otherDueTime.dueTime;
  }

  @Override
  public int hashCode() {
    // Equal identifiers share the int, so hashes agree with equals.
    return dueTime;
  }

  public NotificationBuilder createReminder() {
    // A new, empty builder on each call, and the due time is not passed in.
    return new NotificationBuilder();
  }

  @Override
  public Notification toReminder() {
    return createReminder();
  }

}
