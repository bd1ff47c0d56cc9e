/*
 * Models one scheduled occurrence of a schedulable item and the user's answer to it. The answer
 * can be take, take-as-needed, miss, silent miss, snooze or untake. Each answer method usually
 * adds the dose to its Day, then sets the taken state and response time through setters that call
 * edit(). It then updates the schedulable's counters, samples or progress and calls calcResults,
 * which latches the first answer and marks the data modified. Finally it reschedules the next
 * alarm. The schedulable, day and sample are found lazily from stored IDs or the date and cached
 * in transient fields, so only IDs, times and offsets are serialized.
 */
package com.lorvarex.domain;


import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.abstracts.DomainEvent;
import com.lorvarex.domain.interfaces.Consumed;
import com.lorvarex.domain.interfaces.ConsumedKt;
import com.lorvarex.domain.interfaces.Recorded;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.domain.interfaces.Tracked;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.globals.enums.Taken;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.struct.Session;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.DoseExtKt;
import com.lorvarex.util.ScheduleUtil;
import com.lorvarex.util.Util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.DurationFieldType;
import org.joda.time.LocalDate;
import org.joda.time.Seconds;
import org.joda.time.base.BaseSingleFieldPeriod;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Doses order by scheduled time through compareTo. Equality needs the same schedulableID and the
 * same scheduled instant.
 */
public class Dose extends Domain implements DomainEvent, Comparable<Dose> {

  private static final String TAG = Dose.class.getSimpleName();

  /**
   * This persisted key is what getSchedulable uses to find the transient schedulable below.
   */
  private String schedulableID;

  private DateTime time;
  /**
   * Offset from UTC in seconds for the scheduled time; for example, UTC-5 is -18000. The value -1
   * makes getTimeZone replace it with the current offset.
   */
  private int timeZone;

  private String strength;
  private double quantity;

  /**
   * Current answer; canBeTaken and isNowDue treat NotYet as unanswered.
   */
  private Taken taken = Taken.NotYet;
  /**
   * Holds the first answer other than NotYet. calcResults copies it once from taken, and it never
   * changes after that.
   */
  private Taken firstTaken = Taken.NotYet;

  private DateTime response;
  private int responseZone;

  /**
   * When set, getTimeOrSnooze uses this instead of time for due checks; snoozeDose fills it.
   */
  private DateTime snooze;
  /**
   * Response time of the first answer. take reuses it when that first answer was an active take.
   */
  private DateTime first;

  private String sampleID;

  /**
   * These caches are left out of serialization and refilled on demand by their getters.
   */
  private transient Schedulable schedulable;
  private transient Day day;
  private transient Sample sample;
  private transient FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

  @JsonCreator
  public Dose(@JacksonInject("forLoad") boolean forLoad,
              @JsonProperty("schedulableID") String schedulableID,
              @JsonProperty("time") DateTime time,
              @JsonProperty("quantity") double quantity,
              @JsonProperty("strength") String strength) {
    super(forLoad);
    this.time = time;
    this.schedulableID = schedulableID;
    this.quantity = quantity;
    this.strength = strength;

    // The field still holds its default of zero here, so every construction stamps the device's
    // current offset. A value read by Jackson after the creator runs goes through setTimeZone and
    // replaces it.
    if (timeZone == 0) {
      timeZone = DateUtil.currentOffsetSeconds();
    }
  }

  /**
   * Takes the quantity straight from the caller and leaves strength empty. Unlike the two-argument
   * constructor, it does not cache the schedulable.
   */
  public Dose(@NonNull Schedulable schedulable, Double amount, @NonNull DateTime time) {
    this(false, schedulable.getIden(), time, amount, "");
  }

  /**
   * For a Med, quantity and strength come from the Med for this particular occurrence time. The
   * schedulable is cached so later calls do not look it up again.
   */
  public Dose(@NonNull Schedulable schedulable, @NonNull DateTime time) {
    this(false, schedulable.getIden(), time, 0, "");

    this.schedulable = schedulable;

    if (schedulable instanceof Med) {
      setQuantity(((Med) schedulable).getQuantityForOccurrence(time));
      setStrength(((Med) schedulable).getDoseStrength());
    }

    timeZone = DateUtil.currentOffsetSeconds();
  }

  /**
   * Runs last in every answer method except snoozeDose, so response is already set when it is
   * copied. Example: miss then take leaves firstTaken No and first set to the miss time. Both the
   * dose and its schedulable are then marked modified up their trees.
   */
  private void calcResults() {
    if (firstTaken == Taken.NotYet) {
      firstTaken = taken;
      first = response;
    }

    setModifiedUpTree();
    Schedulable sched = getSchedulable();

    if (sched != null) {
      sched.setModifiedUpTree();
    }
  }

  /**
   * Prints in the dose's stored offset, not the device zone, so the shown time matches where the
   * dose was scheduled.
   */
  private String formatDate(DateTime time) {
    DateTimeFormatter format = DateTimeFormat.forPattern(DateUtil.timePattern12h);
    DateTimeZone tz = DateTimeZone.forOffsetMillis(timeZone * 1000);
    return format.withZone(tz).print(time);
  }

  /**
   * Decides between visible and silent answers in take and untake. A time on any day other than
   * today counts as active for four hours after it, and also whenever it is still in the future.
   * Example: 22:00 yesterday checked at 01:30 is 12600 seconds, which is below 14400, so it is
   * active.
   */
  private boolean isStillActive() {
    if (DateExtensionsKt.isToday(time.toLocalDate())) {
      return true;
    }
    // Doses from other days stay active for four hours after their scheduled time
    return Seconds.secondsBetween(time, new DateTime()).getSeconds() < 4 * 60 * 60;
  }

  public boolean canBeTaken() {
    return taken == Taken.NotYet;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Dose dose = (Dose) o;

    if (schedulableID != null ? !schedulableID.equals(dose.schedulableID) : dose.schedulableID != null)
      return false;
    // isEqual compares instants, so the same moment stored with different zones still counts as
    // equal.
    return (time != null) ? time.isEqual(dose.time) : dose.time == null;
  }


  /**
   * Resolved from the date part of the scheduled time unless setDay supplied one first.
   */
  @NonNull
  public Day getDay() {
    if (day == null) {
      day = MangoORM.getDayForDate(time.toLocalDate());
    }
    return day;
  }


  @Override
  public DateTime getEventTime() {
    return time;
  }

  public DateTime getFirst() {
    return first;
  }


  public Taken getFirstTaken() {
    return firstTaken;
  }

  public double getQuantity() {
    return quantity;
  }

  public DateTime getResponse() {
    return response;
  }

  /**
   * -1 marks the offset as unknown; it is filled from the current offset on first read.
   */
  public int getResponseZone() {
    if (responseZone == -1) {
      responseZone = DateUtil.offsetSecondsAt(new DateTime());
    }
    return responseZone;
  }

  /**
   * Only Habit and SymptomTracker doses carry samples. The sample is looked up once by sampleID
   * through the schedulable's recorder and then cached. Every other type returns null.
   */
  public Sample getSample() {

    if ((getSchedulable() != null) && ((getSchedulable() instanceof Habit) || (getSchedulable() instanceof SymptomTracker))) {

      if (sample == null) {
        Recorder recorder = null;
        if (getSchedulable() instanceof Habit) {
          recorder = RecordedKt.getRecorder((Habit) getSchedulable());
          sample = recorder.getSampleForId(sampleID);
        } else if (getSchedulable() instanceof SymptomTracker) {
          recorder = RecordedKt.getRecorder((SymptomTracker) getSchedulable());
          sample = recorder.getSampleForId(sampleID);
        }
      }
      return sample;
    }

    return null;
  }

  public String getSampleID() {
    return sampleID;
  }

  /**
   * Resolved by ID from the user on first use; callers in this class guard against a null result.
   */
  public Schedulable getSchedulable() {
    if (schedulable == null) {
      schedulable = MangoORM.getUser().getSchedulableFromID(schedulableID);
    }
    return schedulable;
  }

  public String getSchedulableID() {
    return schedulableID;
  }

  public DateTime getSnooze() {
    return snooze;
  }

  public String getStrength() {
    return strength;
  }

  public Taken getTaken() {
    return taken;
  }

  public DateTime getTimeOrSnooze() {
    return (snooze == null) ? time : snooze;
  }

  public String getTimeString() {
    return formatDate(time);
  }

  public int getTimeZone() {
    if (timeZone == -1) {
      timeZone = DateUtil.offsetSecondsAt(new DateTime());
    }
    return timeZone;
  }

  public boolean hasNullSample() {
    return getSample() == null;
  }

  public boolean hasSample() {
    return !hasNullSample();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (schedulableID != null ? schedulableID.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    return result;
  }

  /**
   * @return Whether this dose is a) NotYet b) in the past c) not available to take
   */
  public boolean isAbhorentNotYet() {
    return taken == Taken.NotYet && time.isBefore(new DateTime()) && !isCurrentlyTakeable();
  }

  /**
   * Returns false when there is no schedulable. For a Consumed item, or any dose already answered
   * Yes, only an unanswered dose inside its take window qualifies, so Yes always gives false. Any
   * other type in any other state returns true; for example, a Habit answered No can still be
   * taken.
   */
  public boolean isCurrentlyTakeable() {
    if (getSchedulable() == null) {
      return false;
    }

    if (getSchedulable() instanceof Consumed || taken == Taken.Yes) {
      if (taken == Taken.NotYet) {
        return isInTakeWindow();
      } else {
        return false;
      }
    }

    return true;
  }

  public boolean isHabitDose() {
    return (getSchedulable() instanceof Habit);
  }

  /**
   * Doses scheduled today are always in the window; other days defer to the extension check.
   */
  public boolean isInTakeWindow() {
    if (DateExtensionsKt.isToday(time.toLocalDate())) {
      return true;
    }

    return DoseExtKt.isInTakeWindowNow(this);
  }

  /**
   * Both times are cut to five-minute buckets. For example, a snooze at 9:07 checked at 9:09
   * rounds both to 9:05 and counts as due.
   */
  public boolean isNowDue() {
    return (taken == Taken.NotYet &&
            (DateUtil.roundDownToFiveMinutes(getTimeOrSnooze())
                    .equals(DateUtil.roundDownToFiveMinutes(new DateTime()))));
  }


  /**
   * The dose is added to the Day before being marked, so the Day lists it. Only Meds record a miss
   * for the day's date.
   */
  public void miss() {
    crashlytics.log("miss");

    getDay().addDose(this);
    setTaken(Taken.No);
    setResponse(new DateTime());

    if (getSchedulable() instanceof Med) {
      SchedulableKt.addMiss(getSchedulable(), getDay().getDate());
    }

    calcResults();
  }

  /**
   * For a Habit, the linked sample is dropped from its recorder so no orphaned sample remains
   * after the dose is removed.
   */
  @Override
  public void onRemoved() {
    getDay().setModifiedUpTree();
    if (getSchedulable() != null) {
      if (getSchedulable() instanceof Habit){
        Recorder recorder = RecordedKt.getRecorder((Habit) schedulable);
        if (getSample() != null){
          recorder.removeSample(getSample());
        }
        recorder.setModifiedUpTree();
      }
    }
  }

  /**
   * Works only for Tracked items whose Day already has a Progress. A CheckIn adds one to the
   * actual count. An as-needed take on a day the item is not scheduled sets the target to the
   * actual; for example, actual 2 becomes target 2, so the day reads as complete.
   */
  public void recordProgress(){
    if (!(getSchedulable() instanceof Tracked)){
      return;
    }

    Progress progress = getDay().getProgressForSchedulable((Tracked) getSchedulable());
    if (progress == null) {
      return;
    }

    double value = progress.getActual() == null ? 0 : progress.getActual();
    if (getSchedulable() instanceof CheckIn) {
      progress.setActual(value + 1);
    }

    if (getTaken().isTakeAsNeeded() && !TrackedKt.shouldOccurOn((Tracked) getSchedulable(), getDay().getDate())){
      if (progress.getActual() != null) {
        progress.setTarget(progress.getActual());
      }
    }
    progress.setModifiedUpTree();
  }

  /**
   * Stamps the sample with the response time, so setResponse must run first. For target types, the
   * first data value is added to the day's actual, creating Progress when needed; for example,
   * actual 3 plus a sample of 2 gives 5. Any earlier sample is replaced in the recorder.
   */
  public void recordSample(@NonNull Sample sample){
    if (!(getSchedulable() instanceof Recorded)){
      return;
    }

    sample.setDate(response);
    Recorded recorded = (Recorded) getSchedulable();
    if (recorded.isTargetType()) {
      Progress progress = getDay().getProgressForSchedulable(recorded);
      if (progress == null){
        progress = getDay().createProgressForSchedulable(recorded);
        getDay().addProgress(progress);
      }

      double value = progress.getActual() == null ? 0 : progress.getActual();
      progress.setActual(value + sample.getData().get(0));
      progress.setModifiedUpTree();
    }

    if (getSample() != null){
      RecordedKt.getRecorder(recorded).removeSample(getSample());
    }
    setSample(sample);
    RecordedKt.getRecorder(recorded).addSample(sample);
  }

  public void setDay(Day day) {
    this.day = day;
  }

  public void setFirst(DateTime first) {
    this.first = first;
    edit();
  }

  public void setFirstTaken(Taken firstTaken) {
    this.firstTaken = firstTaken;
    edit();
  }

  public void setQuantity(double quantity) {
    this.quantity = quantity;
    edit();
  }

  /**
   * Outside loading, the offset is recomputed from the response instant. While loading, the stored
   * offset is kept.
   */
  public void setResponse(DateTime response) {
    this.response = response;
    if (this.getStatus() != DomainStatus.Loading) {
      this.responseZone = DateUtil.offsetSecondsAt(this.response);
    }
    edit();
  }

  public void setResponseZone(int responseZone) {
    this.responseZone = responseZone;
    edit();
  }

  public void setSample(Sample sample) {
    this.sample = sample;
    setSampleID(sample == null ? null : sample.getIden());
  }

  public void setSampleID(String sampleID) {
    this.sampleID = sampleID;
    edit();
  }

  public void setSchedulable(Schedulable schedulable) {
    this.schedulable = schedulable;
    this.schedulableID = schedulable.getIden();
    edit();
  }

  public void setSchedulableID(String schedulableID) {
    this.schedulableID = schedulableID;
    edit();
  }

  public void setSnooze(DateTime snooze) {
    this.snooze = snooze;
    edit();
  }

  public void setStrength(String strength) {
    this.strength = strength;
    edit();
  }

  /**
   * A non-NotYet answer outside loading stamps a Habit as edited at this dose's scheduled time.
   * Every call triggers a data refresh.
   */
  public void setTaken(Taken taken) {
    if (getSchedulable() != null && getStatus() != DomainStatus.Loading && taken != Taken.NotYet) {
      if (getSchedulable() instanceof Habit) {
        getSchedulable().setEdited(time);
      }
    }

    this.taken = taken;
    edit();
    Mango.dataRefresh();
  }

  /**
   * Same rule as setResponse: the offset follows the new time except while loading.
   */
  public void setTime(DateTime time) {
    this.time = time;
    if (this.getStatus() != DomainStatus.Loading) {
      this.timeZone = DateUtil.offsetSecondsAt(this.time);
    }
    edit();
  }

  public void setTimeZone(int timeZone) {
    this.timeZone = timeZone;
    edit();
  }

  /**
   * Unlike miss, this does not add the dose to the Day, and it queues the dose in the session's
   * missed list.
   */
  public void silentMiss() {
    crashlytics.log("silentMiss");
    setTaken(Taken.SilentNo);
    setResponse(new DateTime());

    Session.addMissedDose(this);

    if (getSchedulable() instanceof Med) {
      SchedulableKt.addMiss(getSchedulable(), getDay().getDate());
    }

    calcResults();
  }

  /**
   * The snooze is the current minute plus the user's delay; for example, 9:07:42 with a delay of
   * 10 gives 9:17:00. The taken state stays NotYet, and the alarm is rescheduled to the new time.
   */
  public void snoozeDose() {
    crashlytics.log("snoozeDose");
    getDay().addDose(this);

    DateTime time = new DateTime();
    setSnooze(time.withSecondOfMinute(0)
        .withMillisOfSecond(0)
        .plusMinutes(MangoORM.getUser().getSnoozeDelay()));
    ScheduleUtil.scheduleNextAlarm();
  }

  public void take(Sample sample) {
    this.take(sample, true);
  }

  public void takeAsNeededTake(Sample sample) {
    this.takeAsNeededTake(sample, true);
  }

  /**
   * Restores a Consumed item's quantity by this dose's amount. The result is No while the dose is
   * still active and SilentNo otherwise.
   */
  public void takeAsNeededUntake() {
    crashlytics.log("takeAsNeededUntake");
    setTaken(isStillActive() ? Taken.No : Taken.SilentNo);
    setResponse(new DateTime());

    if (getSchedulable() instanceof Consumed) {
      ConsumedKt.incrementQuantity((Consumed) getSchedulable(), getQuantity());
    }

    calcResults();
    ScheduleUtil.scheduleNextAlarm();
  }

  /**
   * Reverses a take. It restores quantity, moves a Med's record from take to miss, and unmarks a
   * Habit whose target is no longer met. For days before today it also marks the Habit missed.
   * Linked samples are removed only after calcResults and alarm scheduling.
   */
  public void untake() {
    crashlytics.log("untake");
    getDay().addDose(this);
    setTaken(isStillActive() ? Taken.No : Taken.SilentNo);
    setResponse(new DateTime());

    Schedulable sched = getSchedulable();

    if (getSchedulable() instanceof Consumed) {
      ConsumedKt.incrementQuantity((Consumed) sched, getQuantity());
    }

    if (sched instanceof Med) {
      SchedulableKt.removeTake(getSchedulable(), getDay().getDate());
      SchedulableKt.addMiss(getSchedulable(), getDay().getDate());
    } else if (sched instanceof Habit) {
      Habit habit = (Habit) sched;

      if (!TrackedKt.metTargetOnDay(habit, this.getDay())) {
        getDay().unmarkForHabit(habit);
        if (getDay().getDate().isBefore(new LocalDate())) getDay().markMissedForHabit(habit);
      }
    }

    calcResults();
    ScheduleUtil.scheduleNextAlarm();

    // clean up associated samples
    if (sched instanceof Habit && getSample() != null) {
      Habit habit = (Habit) sched;
      Recorder recorder = RecordedKt.getRecorder(habit);
      recorder.removeSample(getSample());
    } else if (sched instanceof SymptomTracker && getSample() != null) {
      SymptomTracker symptomTracker = (SymptomTracker) sched;
      RecordedKt.getRecorder(symptomTracker).removeSample(getSample());
    }
  }

  /**
   * Only explicit Yes and No count; silent answers and TakeAsNeeded do not.
   */
  public boolean wasMarked() {
    return taken == Taken.Yes || taken == Taken.No;
  }

  public boolean wasMissed() {
    return getTaken() == Taken.No || getTaken() == Taken.SilentNo;
  }

  public boolean wasTaken() {
    return getTaken().isAnyTake() || getTaken().isTakeAsNeeded();
  }

  /**
   * True for a take whose first answer was not an as-needed take.
   */
  public boolean wasTakenNotAsNeeded() {
    return getTaken().isAnyTake() && !firstTaken.isTakeAsNeeded();
  }


  @Override
  public int compareTo(@NonNull Dose other) {
    return Util.compareDates(time, other.getEventTime());
  }

  public void take(boolean shouldComputeLevel) {
    this.take(null, shouldComputeLevel);
  }

  public void takeAsNeededTake(boolean shouldComputeLevel) {
    this.takeAsNeededTake(null, shouldComputeLevel);
  }

  /**
   * Takes the quantity from a Med and flags it with an analytics event once none remains. It marks
   * a Habit hit when the target is met and records any sample. For target types it makes sure
   * Progress exists before recordProgress. It then widens the schedulable's earliest and latest
   * dates to the response date.
   */
  private void takeAsNeededTake(Sample sample, boolean shouldComputeLevel) {
    crashlytics.log("takeAsNeededTake");
    getDay().addDose(this);
    setTaken(Taken.TakeAsNeeded);
    setResponse(new DateTime());

    Schedulable sched = getSchedulable();


    //Med
    if (sched instanceof Med) {
      Med med = (Med) sched;
      ConsumedKt.decrementQuantity(med, getQuantity());

      if (med.getQuantityRemaining() <= 0) {
        med.setShouldShowOnUpdateCard(true);
        Analytics analytics = new Analytics(Event.MedIsEmpty).withMedForRefill(med);
        analytics.captureWithoutKiss();
      }
    }

    if (sched instanceof Habit) {
      Habit habit = (Habit) sched;

      if (TrackedKt.metTargetOnDay(habit, this.getDay())) {
        getDay().markHitForHabit(habit);
      }
    }

    if ((sched instanceof Habit || sched instanceof SymptomTracker) && sample != null) {
      this.recordSample(sample);
    }

    if (sched instanceof Tracked) {
      Tracked tracked = (Tracked) sched;
      if (tracked.isTargetType()) {

        Progress progress = getDay().getProgressForSchedulable(tracked);
        if (progress == null) {
          progress = getDay().createProgressForSchedulable(tracked, 1d);
          getDay().addProgress(progress);
        }

        this.recordProgress();

        if (sample != null) progress.setSampleID(sample.getIden());
      }
    }

    if (shouldComputeLevel) MangoORM.getUser().calculatePointsAndLevel();

    calcResults();
    ScheduleUtil.scheduleNextAlarm();

    if (sched != null) {
      if (sched.getEarliest() == null) {
        sched.setEarliest(this.getResponse().toLocalDate());
      }
      sched.setLatest(this.getResponse().toLocalDate());
    }
  }

  /**
   * Clears a Med miss recorded earlier for this day before marking the take. Habit and
   * SymptomTracker takes are always Yes. Step habits skip progress and sample recording.
   */
  public void take(Sample sample, boolean shouldComputeLevel) {
    crashlytics.log("take");
    getDay().addDose(this);

    Schedulable sched = getSchedulable();

    //Med
    if (sched instanceof Med) {
      if (taken == Taken.No || taken == Taken.SilentNo) {
        SchedulableKt.removeMiss(sched, getDay().getDate());
      }
    }

    if (sched instanceof Habit || sched instanceof SymptomTracker) {
      setTaken(Taken.Yes);
    } else {
      // Yes is used when the dose is still active, was first actively taken, or is overdue and no
      // longer takeable; otherwise the take is silent.
      setTaken(isStillActive() || firstTaken.isActiveTake() || isAbhorentNotYet() ? Taken.Yes
              : Taken.SilentYes);
    }

    // Retaking after an earlier active take keeps that original response time instead of the
    // current time.
    setResponse((first != null && firstTaken.isActiveTake()) ? first : new DateTime());

    if (sched.getEarliest() == null) {
      sched.setEarliest(this.getResponse().toLocalDate());
    }
    // Earliest is set only once, while latest moves forward with every take.
    sched.setLatest(this.getResponse().toLocalDate());

    if (sched instanceof Med) {
      Med med = (Med) sched;
      ConsumedKt.decrementQuantity(med, getQuantity());
      SchedulableKt.addTake(med, getDay().getDate());

      if (med.getQuantityRemaining() <= 0) {
        med.setShouldShowOnUpdateCard(true);
        Analytics analytics = new Analytics(Event.MedIsEmpty).withMedForRefill(med);
        analytics.captureWithoutKiss();
      }
    } else if (sched instanceof Habit) {
      Habit habit = (Habit) sched;
      if (TrackedKt.metTargetOnDay(habit, this.getDay())) {
        this.getDay().markHitForHabit((Habit) sched);
      }

      // Progress is recorded before the sample, so the lookup below finds the Progress that any
      // sample was added to.
      if(habit.getHabitType() != HabitType.Steps) {
        this.recordProgress();
        Sample session = sample;
        if (sample != null) this.recordSample(sample);

        // Connect sample to progress
        Progress progress = getDay().getProgressForSchedulable(habit);
        if (progress != null && session != null) {
          progress.setSampleID(session.getIden());
        }
      }
    } else if (sched instanceof CheckIn) {
      this.recordProgress();
    } else if (sched instanceof SymptomTracker) {
      this.recordSample(sample);
    }

    calcResults();
    ScheduleUtil.scheduleNextAlarm();

    if (shouldComputeLevel) {
      MangoORM.getUser().calculatePointsAndLevel();
    }
  }

}
