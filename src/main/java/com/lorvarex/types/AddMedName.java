package com.lorvarex.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.mango.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a medication name as a NamedItem so it can be passed through a Parcel.
 */
public class AddMedName implements Parcelable, NamedItem {

    private String name;

    public AddMedName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Keeps the input order; an empty list gives an empty list. names must not be null.
     */
    public static ArrayList<AddMedName> fromNames(List<String> names) {
        ArrayList<AddMedName> addMedNames = new ArrayList<AddMedName>();

        for (String name : names) {
            addMedNames.add(new AddMedName(name));
        }

        return addMedNames;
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
        // Only one string is written, and createFromParcel reads it back. Both sides must change
        // together if a field is added.
        dest.writeString(name);
    }

    public static final Creator<AddMedName> CREATOR = new Creator<AddMedName>() {
        @Override
        public AddMedName createFromParcel(Parcel source) {
            return new AddMedName(source.readString());
        }
        @Override
        public AddMedName[] newArray(int size) {
            return new AddMedName[size];
        }
    };
}
