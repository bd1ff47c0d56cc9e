/*
 * Records how much of a target a tracked habit or check-in reached at one moment, tied to a Day
 * and, for recorded items, to a stored Sample. The tracked item is resolved lazily from
 * schedulableID through the current user. Setting actual pushes the value into the recorder's
 * sample and then re-marks the day's habit as hit, missed or unmarked. setDay should be called
 * before actual changes, because the sample lookup and the hit/miss marking both read the day.
 */
package com.lorvarex.domain;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.domain.abstracts.DomainEvent;
import com.lorvarex.domain.interfaces.Recorded;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.domain.interfaces.Tracked;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.util.DateUtil;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Progress extends Domain implements DomainEvent {

	private Double actual;
	/**
	 * time is the event time; timeZone caches its UTC offset in seconds.
	 */
	private DateTime time;
	private Integer timeZone;
	private Double target;
	private String schedulableID;
	private String sampleID;
	private boolean targetToasted;
	private transient Day day;
	private transient Tracked tracked;
	private transient Sample sample;

	@JsonCreator
	public Progress(@JacksonInject("forLoad") boolean forLoad,
									@JsonProperty("schedulableID") String schedulableID,
									@JsonProperty("time") DateTime time,
									@JsonProperty("target") Double target) {
		super(forLoad);
		this.schedulableID = schedulableID;
		this.time = time;
		this.target = target;
	}

	public Progress(String schedulableID, DateTime time, Double target) {
		this(false, schedulableID, time, target);
	}

	public boolean forCheckIn() {
		return getTracked() instanceof CheckIn;
	}

	public boolean forHabit() {
		return getTracked() instanceof Habit;
	}

	public Double getActual() {
		return actual;
	}

	public CheckIn getCheckIn() {
		return (getTracked() instanceof CheckIn) ? (CheckIn) getTracked() : null;
	}

	/**
	 * Acts only for a habit scheduled on this day. If the target is met, the day is marked hit. If
	 * it is unmet and the day is today, the mark is removed because the day is still open. For any
	 * other day it is marked missed.
	 */
	private void updateHitOrMiss() {
		if (getDay() != null && getTracked() instanceof Habit) {
			Habit habit = (Habit) getTracked();
			if (!TrackedKt.shouldOccurOn(habit, getDay().getDate())) return;
			if (targetMet()) {
				getDay().markHitForHabit(habit);
			}
			else if (getDay().getDate().isEqual(new LocalDate())) {
				getDay().unmarkForHabit(habit);
			}
			else {
				getDay().markMissedForHabit(habit);
			}
		}
	}

	private void updateSample() {
		updateSample(new DateTime());
	}

	private void updateSample(DateTime dateTime) {
		if (getTracked() != null && getTracked() instanceof Recorded) {
			Recorder recorder = RecordedKt.getRecorder((Recorded) getTracked());
			Sample localSample = null;
			// A new sample is created and linked only for a Steps habit with no sample yet.
			// Otherwise the latest sample recorded for the day's date is reused, and if there is
			// none nothing is written.
			if (TextUtils.isEmpty(sampleID) && getHabit().getHabitType() == HabitType.Steps) {
				localSample = new Sample();
				localSample.setDate(dateTime);
				recorder.addSample(localSample);
				setSampleID(localSample.getIden());
			}
			else {
				List<Sample> setSamples = recorder.getSamplesForDate(getDay().getDate());
				if (!setSamples.isEmpty()) {
					localSample = setSamples.get(setSamples.size() - 1);
				}
			}
			// A null actual leaves the sample's stored value unchanged.
			if (localSample != null && this.actual != null) {
				localSample.setValue(this.actual);
			}
			updateHitOrMiss();
		}
	}

	public Day getDay() {
		return day;
	}

	@Override
	public DateTime getEventTime() {
		return time;
	}

	public Habit getHabit() {
		return (getTracked() instanceof Habit) ? (Habit) getTracked() : null;
	}

	/**
	 * Ratio of actual to target, capped at 1: actual 7500 with target 10000 gives 0.75, and 12000
	 * gives 1.0. A missing target or actual yields 0.
	 */
	public double getPercent() {
		if (getTarget() == null || actual == null) return 0;
		double value = actual / getTarget();
		return value > 1.0 ? 1.0 : value;
	}

	/**
	 * Not floored at zero: target 10000 with actual 12000 returns -2000. A null actual returns the
	 * whole target.
	 */
	public double getRemaining() {
		if (getTarget() == null) return 0;
		if (getActual() == null) return getTarget();
		return getTarget() - getActual();
	}

	/**
	 * Resolved once from the recorder by sampleID and cached; stays null for items that are not
	 * Recorded.
	 */
	public Sample getSample() {
		if (sample == null && getTracked() instanceof Recorded) {
			sample = RecordedKt.getRecorder((Recorded) getTracked()).getSampleForId(sampleID);
		}
		return sample;
	}

	public String getSampleID() {
		return sampleID;
	}

	public String getSchedulableID() {
		return schedulableID;
	}

	public Double getTarget() {
		return target;
	}

	/**
	 * Derived from time on first read and cached without calling edit(), so it is not marked as a
	 * change.
	 */
	public int getTimeZone() {
		if (timeZone == null) {
			timeZone = DateUtil.offsetSecondsAt(time);
		}
		return timeZone;
	}

	public Tracked getTracked() {
		if (tracked == null) {
			tracked = (Tracked) MangoORM.getUser().getSchedulableFromID(schedulableID);
		}
		return tracked;
	}

	public String getUnits() {
		return (getTarget() != null && getTracked() != null) ?
				TrackedKt.getUnitFromValue(getTracked(), getTarget()) : "";
	}

	public boolean isTargetToasted() {
		return targetToasted;
	}

	@Override
	public void onDelete() {
		if (getTracked() != null && getTracked() instanceof Recorded) {
			Recorder recorder = RecordedKt.getRecorder((Recorded) getTracked());
			if (getSample() != null) {
				recorder.removeSample(getSample());
			}
			// Runs even when there is no sample, so the recorder chain is always flagged as
			// modified after a delete.
			recorder.setModifiedUpTree();
		}
	}

	@Override
	public void onDirty() {
		updateHitOrMiss();
	}

	public void setActual(Double actual) {
		this.actual = actual;
		// Skipped while the record is loading, so restoring stored values neither creates samples
		// nor re-marks days.
		if (getStatus() != DomainStatus.Loading) {
			updateSample();
		}
		edit();
	}

	public void setDay(Day day) {
		this.day = day;
	}

	public void setSampleID(String sampleID) {
		this.sampleID = sampleID;
		edit();
	}

	public void setSchedulableID(String schedulableID) {
		this.schedulableID = schedulableID;
		edit();
	}

	public void setTarget(Double target) {
		this.target = target;
		edit();
	}

	public void setTargetToasted(boolean targetToasted) {
		this.targetToasted = targetToasted;
		edit();
	}

	public void setTime(DateTime time) {
		this.time = time;
		// The offset is recomputed from the new time so the two never disagree; setTimeZone can
		// still override it afterwards.
		this.timeZone = DateUtil.offsetSecondsAt(time);
		edit();
	}

	public void setTimeZone(int timeZone) {
		this.timeZone = timeZone;
		edit();
	}

	/**
	 * No target counts as met; a target with no actual is unmet; otherwise reaching the target
	 * exactly counts as met.
	 */
	public boolean targetMet() {
		if (getTarget() == null) return true;
		if (actual == null) return false;
		return actual >= getTarget();
	}
}
