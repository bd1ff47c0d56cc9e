/*
 * Keeps a medication's name, label and ordered list of MedicationRevision records, newest last.
 * Revisions are appended through addRevision or addNewRevision and read back through
 * getLatestRevision. The whole object parcels as name, label, then the list, and converts to a
 * notification as a new ScheduleHistoryEntry.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.Describable;
import com.lorvarex.data.entries.Notification;
import com.lorvarex.data.entries.ScheduleHistoryEntry;

import java.util.ArrayList;
import java.util.List;

public class MedScheduleHistory implements Parcelable, Describable {

  private String name;
  private String label;
  /**
   * Null until setRevisions, addNewRevision or unparceling supplies a list.
   */
  private List<MedicationRevision> revisions;

  public static final Parcelable.Creator<MedScheduleHistory> CREATOR =
      new Parcelable.Creator<MedScheduleHistory>() {
        @Override
        public MedScheduleHistory createFromParcel(Parcel in) {
          MedScheduleHistory med = new MedScheduleHistory();
          med.name = in.readString();
          med.label = in.readString();
          // readArrayList gives back an ArrayList, so the list stays appendable after unparceling,
          // and the class loader lets it rebuild MedicationRevision elements.
          med.revisions = in.readArrayList(MedicationRevision.class.getClassLoader());
          return med;
        }

        @Override
        public MedScheduleHistory[] newArray(int size) {
          return new MedScheduleHistory[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(label);
    // writeList writes each element through writeValue, so elements must be of a type Parcel can
    // write.
    dest.writeList(revisions);
  }

  @Override
  public String getId() {
    return name;
  }

  @Override
  public Notification toNotification() {
    return createScheduleHistoryEntry();
  }

  public ScheduleHistoryEntry createScheduleHistoryEntry() {
    return new ScheduleHistoryEntry();
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setName(String name) {
    this.name = name;
  }

  public List<MedicationRevision> getRevisions() {
    return revisions;
  }

  public void setRevisions(List<MedicationRevision> revisions) {
    // Stores the caller's list itself, so later changes on either side are shared.
    this.revisions = revisions;
  }

  public void addRevision(MedicationRevision revision) {
    // Needs a non-null list, and unlike addNewRevision it does not create one.
    revisions.add(revision);
  }

  /**
   * Returns the last element, or null for an empty list. Both add methods append at the end,
   * and revisions must already be set.
   */
  public MedicationRevision getLatestRevision() {
    return revisions.isEmpty() ? null : revisions.get(revisions.size() - 1);
  }

  public void addNewRevision(String medName, String instructions,
      Schedule schedule, boolean isActive, boolean isEnabled, double quantity) {
    // Creates the list on first use, so this works on a fresh instance.
    if (revisions == null) {
      revisions = new ArrayList<MedicationRevision>();
    }

    MedicationRevision revision = new MedicationRevision();
    revision.setName(medName);
    revision.setInstructions(instructions);
    revision.setSchedule(schedule);
    revision.setActive(isActive);
    revision.setEnabled(isEnabled);
    // The quantity argument becomes the revision's dose.
    revision.setDose(quantity);

    revisions.add(revision);
  }
}
