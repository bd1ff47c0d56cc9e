/*
 * Totals one month's medication and check-in takes and misses, plus a point total, by querying
 * DaySumDataSource for the month that starts at a given date. The counts stay zero until update
 * runs, and sums sort by that start date.
 */
package com.lorvarex.domain;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.nosql.Domain;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.TakeTuple;
import com.lorvarex.util.Util;

import org.joda.time.LocalDate;

public class MonthSum extends Domain implements Comparable<MonthSum> {

	private LocalDate first;
	private int medTakes;
	private int medMisses;
	private int checkInTakes;
	private int checkInMisses;
	private int points;
	private String monthID;

	@JsonCreator
	public MonthSum(@JacksonInject("forLoad") boolean forLoad) {
		super(forLoad);
	}

	public MonthSum() {
		this(false);
	}

	@Override
	public int compareTo(MonthSum other) {
		// first stays null until update is called, so compareNullable's null handling decides
		// where unfilled sums sort.
		return Util.compareNullable(first, other.first);
	}

	/**
	 * Unlike the edit-tracking setters elsewhere, this refresh sets the fields directly and never
	 * calls edit().
	 */
	public void update(LocalDate first) {
		this.first = first;
		TakeTuple medSums = DaySumDataSource.takesForMedsForMonth(first);
		TakeTuple checkInSums = DaySumDataSource.takesForCheckInsForMonth(first);
		points = DaySumDataSource.pointTotalForMonth(first);

		// A null tuple from either query counts as zero takes and zero misses, so a month with no
		// tuple still yields usable numbers; points is stored as returned.
		medTakes = medSums == null ? 0 : medSums.getTakes();
		medMisses = medSums == null ? 0 : medSums.getMisses();
		checkInTakes = checkInSums == null ? 0 : checkInSums.getTakes();
		checkInMisses = checkInSums == null ? 0 : checkInSums.getMisses();
	}
}
