/*
 * Stores one month's day summaries as a persisted record keyed by the month's first date. The
 * constructor derives the record id from that date, update replaces the whole summary list and
 * marks the record edited, and months sort by their first date.
 */
package com.lorvarex.domain;

import app.text.CommonUtils;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.struct.DaySummary;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class Month extends Anchor implements Comparable<Month> {

	private LocalDate first;
	private List<DaySum> daySums;
	private String userID;

	@JsonCreator
	public Month(@JacksonInject("forLoad") boolean forLoad, @JsonProperty("first") LocalDate monthBeginDate) {
		super(forLoad);
		first = monthBeginDate;
		// The id is the fixed prefix plus the first date formatted with DateUtil.yearMonthPattern,
		// so a null date throws here and two instances for the same month get the same id.
		setCouchId(CommonUtils.newBuilderString("reduxMonth_").append(first.toString(DateUtil.yearMonthPattern)).toString());
	}

	public Month(LocalDate monthBeginDate) {
		this(false, monthBeginDate);
	}

	public LocalDate getFirst() {
		return first;
	}

	public void update(List<DaySummary> daySummaryList, String userID) {
		this.userID = userID;
		// A new list on every call: earlier summaries are dropped rather than merged, and an empty
		// input leaves an empty list.
		daySums = new ArrayList<>();

		for (DaySummary daySummary : daySummaryList) {
			daySums.add(DaySum.from(daySummary));
		}
		edit();
	}

	@Override
	public int compareTo(Month other) {
		return Util.compareNullable(first, other.first);
	}

}
