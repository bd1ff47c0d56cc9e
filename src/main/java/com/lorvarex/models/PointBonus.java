/*
 * Records a points bonus of a given BonusType, with an attribute map, that can be parcelled and
 * turned into a BonusTask notification. Equality and hashing use only points and type. Only points
 * and the type's ordinal go into a Parcel, so on a rebuilt object the attributes start as the
 * empty map from the field initializer.
 */
package com.lorvarex.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvarex.sync.ReminderSource;
import com.lorvarex.sync.tasks.BonusTask;
import com.lorvarex.sync.tasks.Notification;

import java.util.HashMap;
import java.util.Map;

public class PointBonus implements Parcelable, ReminderSource {
    private int points;
    private BonusType type;
    private Map attributes = new HashMap();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Notification toNotification() {
        return createTask();
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return this.points;
    }

    public void setType(BonusType type) {
        this.type = type;
    }

    public BonusType getType() {
        return this.type;
    }

    public Map getAttributes() {
        return this.attributes;
    }

    /** save object in parcel */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.points);
        // The type is stored by ordinal, so it must be non-null here, and reordering the BonusType
        // constants changes which type earlier parcels read back as.
        out.writeInt(this.type.ordinal());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof PointBonus) {
            PointBonus schedule = (PointBonus) obj;
            result = this.points == schedule.points && this.type == schedule.type;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares; for example points 10 and a null type give 31
        // * 10 + 0 = 310.
        return 31 * this.points + (this.type != null ? this.type.hashCode() : 0);
    }

    public enum BonusType {
        FirstMed,
        InviteFriend
    }

    public static final Parcelable.Creator<PointBonus> CREATOR = new Parcelable.Creator<PointBonus>() {
        public PointBonus createFromParcel(Parcel in) {
            return new PointBonus(in);
        }

        public PointBonus[] newArray(int size) {
            return new PointBonus[size];
        }
    };

    /** recreate object from parcel */
    private PointBonus(Parcel in) {
        this.points = in.readInt();
        // Maps the stored ordinal back through values(); an ordinal outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        this.type = BonusType.values()[in.readInt()];
    }

    public PointBonus() {}

    public BonusTask createTask() {
        BonusTask bonusTask = new BonusTask();
        return bonusTask;
    }
}
