/*
 * Holds a medication's name, unit and quantity. The name doubles as its id, the three fields
 * parcel in that fixed order, and the item becomes a notification as a new QuantityEntry.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.data.Describable;
import com.lorvarex.data.entries.Notification;
import com.lorvarex.data.entries.QuantityEntry;

public class MedQuantityItem implements Parcelable, Describable {

  public static final Parcelable.Creator<MedQuantityItem> CREATOR =
      new Parcelable.Creator<MedQuantityItem>() {
        @Override
        public MedQuantityItem createFromParcel(Parcel in) {
          // Nested in the class, CREATOR assigns the private fields directly, reading in
          // writeToParcel's order.
          MedQuantityItem med = new MedQuantityItem();
          med.name = in.readString();
          med.unit = in.readString();
          med.quantity = in.readDouble();
          return med;
        }

        @Override
        public MedQuantityItem[] newArray(int size) {
          return new MedQuantityItem[size];
        }
      };

  private String name;
  private String unit;
  /**
   * A double, so fractional amounts such as 2.5 are kept.
   */
  private double quantity;

  public void setName(String name) {
    this.name = name;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public double getQuantity() {
    return quantity;
  }

  public void setQuantity(double quantity) {
    this.quantity = quantity;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(unit);
    dest.writeDouble(quantity);
  }

  @Override
  public String getId() {
    // There is no separate name getter, so the name is read through here.
    return name;
  }

  public QuantityEntry createQuantityEntry() {
    return new QuantityEntry();
  }

  @Override
  public Notification toNotification() {
    // A fresh entry on each call, and no field is passed to it.
    return createQuantityEntry();
  }
}
