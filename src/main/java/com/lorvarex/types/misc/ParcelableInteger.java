package com.lorvarex.types.misc;

import android.os.Parcel;
import android.os.Parcelable;

// Parcelable wrapper around a single int value.
public class ParcelableInteger implements Parcelable {
    /**
     * Final, so an instance never changes after it is built or unparcelled.
     */
    private final int value;

    public ParcelableInteger(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's marshaled representation
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exactly one int is written, and CREATOR reads exactly one back. Keep the two symmetric
        // or later reads from the same Parcel shift.
        dest.writeInt(value);
    }

    public static final Creator<ParcelableInteger> CREATOR = new Creator<ParcelableInteger>() {
        @Override
        public ParcelableInteger createFromParcel(Parcel source) {
            return new ParcelableInteger(source.readInt());
        }
        @Override
        public ParcelableInteger[] newArray(int size) {
            return new ParcelableInteger[size];
        }
    };
}
