/*
 * Holds one day's tallies (points, medication takes and misses, check-in takes and misses)
 * together with an optional day ID, keyed by a LocalDate. The static factory copies a DaySummary
 * into a new instance, and compareTo orders instances by date.
 */
package com.lorvarex.domain;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.nosql.Domain;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.util.Util;

import org.joda.time.LocalDate;

public class DaySum extends Domain implements Comparable<DaySum> {

    private String dayID; //nullable

    private int points;
    private int medTakes;
    private int medMisses;
    private int checkInTakes;
    private int checkInMisses;
    private LocalDate date;

    private transient Day day;

    @JsonCreator
    public DaySum(@JacksonInject("forLoad") boolean forLoad, @JsonProperty("date") LocalDate date) {
        // The date is a constructor argument and has no setter, so it stays fixed after creation.
        super(forLoad);
        this.date = date;
    }

    public DaySum(LocalDate date) {
        this(false, date);
    }

    public static DaySum from(DaySummary doc) {
        // Copies each field straight across with no validation.
        DaySum result = new DaySum(doc.getDate());
        result.dayID = doc.getDayId();
        result.points = doc.getPoints();
        result.medTakes = doc.getMedTakes();
        result.medMisses = doc.getMedMisses();
        result.checkInTakes = doc.getCheckInTakes();
        result.checkInMisses = doc.getCheckInMisses();
        return result;
    }

    @Override
    public int compareTo(DaySum another) {
        // Leaves the handling of null dates to Util.compareNullable.
        return Util.compareNullable(date, another.date);
    }

}
