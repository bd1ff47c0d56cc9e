/*
 * Mutable holder for a history item's title, timestamp, label and count, which converts to a
 * notification as a new HistoryEntry.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.Describable;
import com.lorvarex.data.entries.HistoryEntry;
import com.lorvarex.data.entries.Notification;

public class EditHistory implements Parcelable, Describable {

  /**
   * These fields are package-private, so other classes in this package can read and set them
   * without the accessors.
   */
  String title;
  long timestamp;
  String label;
  int count;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public String getId() {
    return null;
  }

  @Override
  public Notification toNotification() {
    // Delegates to createHistoryEntry, and none of the fields are handed to the entry.
    return createHistoryEntry();
  }

  public HistoryEntry createHistoryEntry() {
    return new HistoryEntry();
  }
}
