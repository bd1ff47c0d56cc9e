/*
 * Read-only view of one medication's pharmacy record: name, pharmacy, auto-refill flag, creation
 * time, counts and date strings. Getters turn the date strings into Joda LocalDate values and map
 * missing counts to -1.
 */
package com.lorvarex.struct;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class MedPharmacyDetail {

    private boolean autoRefill;
    private DateTime createdOn;
    private String dateOfService;
    private Integer fillQuantity;
    private String name;
    private PharmacyInfo pharmacyInfo;
    private String refillDate;
    private Integer refillsRemaining;

    public DateTime getCreatedOn() {
        return createdOn;
    }

    public LocalDate getDateOfService() {
        // A null or empty string gives null. Any other text is parsed as an ISO local date, and
        // malformed text makes LocalDate.parse throw.
        if (!TextUtils.isEmpty(dateOfService)) {
            return LocalDate.parse(dateOfService);
        } else {
            return null;
        }
    }

    @NonNull
    public Integer getFillQuantity() {
        // A missing quantity comes back as -1 rather than null, which keeps the @NonNull promise.
        return fillQuantity == null ? -1 : fillQuantity;
    }

    public String getMedName() {
        // Throws NullPointerException when name is null, and upper-cases using the default locale.
        return name.toUpperCase();
    }

    public PharmacyInfo getPharmacyInfo() {
        return pharmacyInfo;
    }

    public LocalDate getRefillDate() {
        if (!TextUtils.isEmpty(refillDate)) {
            return LocalDate.parse(refillDate);
        } else {
            return null;
        }
    }

    public int getRefillsRemaining() {
        return refillsRemaining == null ? -1 : refillsRemaining;
    }

    public boolean isAutoRefill() {
        return autoRefill;
    }

}
