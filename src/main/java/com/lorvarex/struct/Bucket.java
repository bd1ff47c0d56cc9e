/*
 * Holds a date and its list of doses as a mutable pair; setDoses stores the given list reference
 * rather than a copy.
 */
package com.lorvarex.struct;

import com.lorvarex.domain.Dose;

import java.util.List;

import org.joda.time.DateTime;

public class Bucket {

    private DateTime date;
    private List<Dose> doses;

    public DateTime getDate() {
        return date;
    }

    public List<Dose> getDoses() {
        return doses;
    }

    public void setDate(DateTime date) {
        this.date = date;
    }

    public void setDoses(List<Dose> doses) {
        this.doses = doses;
    }

}
