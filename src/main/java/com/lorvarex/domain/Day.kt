/*
 * Holds one calendar day's record: its doses, progresses, badges, points and the habit types that
 * were hit or missed. It is stored as an Anchor whose couchId is built from the date. Backfilling
 * adds progresses for active target schedulables, then marks overdue doses and past habit misses.
 * It runs inside MangoORM.transact unless already on the basket thread. Point calculation adds up
 * med, habit/symptom tracker and check-in scores, keeps only a higher total and pushes a fresh
 * DaySummary row through DaySumDataSource. The add and set methods register children with the
 * inherited add and point their day back at this Day.
 */
package com.lorvarex.domain

import app.sorting.EventTimeComparator
import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.R
import com.lorvarex.domain.interfaces.Consumed
import com.lorvarex.domain.interfaces.Recorded
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.interfaces.occursOn
import com.lorvarex.domain.interfaces.Tracked
import com.lorvarex.domain.interfaces.progressForDate
import com.lorvarex.domain.interfaces.missedTargetOn
import com.lorvarex.domain.interfaces.shouldOccurOn
import com.lorvarex.domain.interfaces.metTargetOnDay
import com.lorvarex.domain.interfaces.removeMiss
import com.lorvarex.domain.interfaces.addTake
import com.lorvarex.domain.interfaces.removeTake
import com.lorvarex.domain.interfaces.addMiss
import com.lorvarex.extensions.daysSinceText
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.Taken
import com.lorvarex.modals.FancyToast
import com.lorvarex.modals.FancyToastPoints
import com.lorvarex.nosql.Anchor
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.struct.DaySummary
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import com.lorvarex.util.addScheduledDoses
import com.lorvarex.util.removeInactiveProgresses
import kotlin.math.min
import org.joda.time.DateTime
import org.joda.time.LocalDate

@Suppress("unused")
class Day @JsonCreator
/**
 * Jackson builds a Day through this constructor, taking forLoad from injection rather than from
 * the JSON and the date from the "date" property.
 */
constructor(
    @param:JacksonInject("forLoad")
    forLoad: Boolean,
    @param:JsonProperty("date")
    date: LocalDate
) : Anchor(forLoad), Comparable<Day> {

  // Date on which points were last calculated. calculatePoints sets it only when today is after
  // this Day's date, so when set it is always later than date. A non-null value also makes
  // _backfillDoses return early.
  private var calculatedOn: LocalDate? = null

  // Nullable so that getDate can rebuild it from couchId when it is missing.
  private var date: LocalDate? = null

  // Points added through addExtra; calculatePoints neither reads nor changes them.
  private var extra = 0

  // Cached month of year; 0 means not computed yet, which is safe to use because real months run
  // from 1 to 12.
  @Transient
  private var month: Int = 0

  // Highest total stored by calculatePoints; a later, smaller calculation never lowers it.
  private var points: Int = 0

  private var progresses: MutableList<Progress>? = null

  private var userID: String? = null

  @Transient
  private var year: Int = 0

  @Transient
  private val fillLock = Any()

  @Transient
  private var crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

  private var badges: MutableList<Badge>? = null

  private var doses: MutableList<Dose>? = null

  // Sets, so each habit type counts once toward habit points however many habits of that type were
  // met.
  private var hitHabitTypes: MutableSet<HabitType>? = null

  private var missedHabitTypes: MutableSet<HabitType>? = null

  // Runs after the field initialisers above, so setDate first stores the date, builds couchId and
  // calls edit(), and only then are the four collections created.
  init {
    setDate(date)
    badges = ArrayList()
    doses = ArrayList()
    hitHabitTypes = HashSet()
    missedHabitTypes = HashSet()
  }

  // Builds a Day that is not being loaded (forLoad false).
  constructor(date: LocalDate) : this(false, date)

  // Returns without work for days after tomorrow and for days whose points were already
  // calculated. An early return also skips the summary update at the end.
  private fun _backfillDoses() {
    synchronized(fillLock) {
      if (date!!.isAfter(Mango.tomorrow()) || calculatedOn != null) {
        return
      }

      var progress: Progress?
      removeInactiveProgresses()
      addScheduledDoses()

      for (schedulable in MangoORM.getUser().activeTargetSchedulables) {
        // Because && binds tighter than ||, this reads as (non-Steps Habit) or CheckIn. Steps
        // habits and every other target schedulable get a progress on every day.
        if (schedulable is Habit && schedulable.habitType != HabitType.Steps || schedulable is CheckIn) {
          // Habits other than Steps and CheckIns only get a progress on days they occur.
          if (!schedulable.occursOn(date!!)) {
            continue
          }
        }

        progress = schedulable.progressForDate(date!!)

        // The target is recomputed on each pass, so an existing progress picks up a changed target
        // instead of keeping its old one.
        val target = schedulable.targetForDate(getDate()!!)
        if (progress == null) {
          addProgress(createProgressForSchedulable(schedulable, target))
        } else if (progress.target != target) {
          progress.target = target
        }
      }

      // updateDoses does its own basket-thread check before marking overdue doses and missed
      // habits.
      updateDoses()
      // Uses Dose's natural ordering.
      doses!!.sort()
    }

    DaySumDataSource.update(daySummary)
  }

  // Works in two passes: it marks missed habits for past days, then collects NotYet doses that are
  // overdue and outside their take window. The scan finishes before any silentMiss call is made.
  private fun _updateDoses() {
    val userModels = MangoORM.getUser()

    // Mark the Habits whose target was missed on this day.
    for (schedulable in userModels.activeSchedulables!!) {
      // Only days strictly before today are checked, so a habit is never marked missed on the
      // current day.
      if (getDate()!!.isBefore(LocalDate()) && schedulable is Habit && schedulable.missedTargetOn(this)) {
        markMissedForHabit(schedulable)
      }
    }

    val missedDoses = ArrayList<Dose>()
    for (dose in getDoses()) {

      // Step 1: Find doses that are NotYet.
      if (dose.taken !== Taken.NotYet) {
        continue
      }

      // Step 2: Compare the dose time (or snooze) with the current time.
      if (!dose.timeOrSnooze!!.isBefore(DateTime())) {
        // Example: a NotYet dose due at 08:00, checked at 09:00, passes this step. If it was
        // snoozed until 10:00 it is skipped here.
        continue
      }

      // Step 3: Doses should be outside the take window.
      if (dose.isInTakeWindow) {
        continue
      }

      // We have a missed dose
      missedDoses.add(dose)
    }

    for (dose in missedDoses) {
      dose.silentMiss()
    }
  }

  // Unlike addDose, there is no duplicate check here.
  fun addBadge(badge: Badge) {
    getBadges().add(badge)
    add(badge)
  }

  fun addBadges(list: List<Badge>) {
    getBadges().addAll(list)

    for (badge in list) {
      add(badge)
    }
  }

  // Duplicates are found by the list's contains, so an equal dose is ignored and its day is left
  // as it was.
  fun addDose(dose: Dose) {
    if (getDoses().contains(dose)) {
      return
    }

    getDoses().add(dose)
    add(dose)

    dose.day = this
  }

  fun addDoses(list: List<Dose>) {
    // Only doses that are new to this Day get attached.
    val newDoses = list.filter { !getDoses().contains(it) }
    // Only the new doses are added to the doses.
    getDoses().addAll(newDoses)

    for (dose in newDoses) {
      add(dose)

      dose.day = this
    }
  }

  /**
   * Adds to the extra points of the Day. Note that this method does not display fancy text.
   */
  fun addExtra(extra: Int) {
    // Also writes the summary row, so the stored summary reflects the new extra.
    this.extra += extra
    edit()
    DaySumDataSource.update(daySummary)
  }

  // There is no duplicate check; the caller must make sure the schedulable has no progress yet, as
  // _backfillDoses does through progressForDate.
  fun addProgress(progress: Progress) {
    getProgresses().add(progress)
    add(progress)

    progress.day = this
  }

  fun addProgresses(list: List<Progress>) {
    getProgresses().addAll(list)

    for (progress in list) {
      add(progress)

      progress.day = this
    }
  }

  fun clearBadges() {
    // Only swaps the list; the inherited remove is not called for the old badges.
    badges = ArrayList()
  }

  /**
   * Fills in missing progresses for the active target schedulables and updates the doses of the
   * Day. Runs directly on the basket thread, otherwise inside a transaction.
   */
  fun backfillDoses() {
    if (Util.isBasketThread()) {
      _backfillDoses()
    } else {
      MangoORM.transact { _backfillDoses() }
    }
  }

  /**
   * Calculates the CheckIn points for the Day. If all CheckIns that occur on the day are complete, 5
   * points are rewarded.
   *
   * @return earned points
   */
  fun calculateCheckInPointsSimple(): Int {
    // Example: three check-ins due today with three met gives 5; two met gives 0. With none due,
    // targets stays 0 and the result is 0.
    var points = 0

    if (!MangoORM.getUser()!!.hasActiveCheckIns()) {
      return 0
    }
    var targets = 0
    var targetsHit = 0

    for (checkIn in MangoORM.getUser()!!.activeCheckIns!!) {
      if (checkIn.shouldOccurOn(date!!)) {
        targets++

        if (checkIn.metTargetOnDay(this)) {
          targetsHit++
        }
      }
    }

    if (targetsHit >= targets && targets > 0) {
      points += 5
    }

    return points
  }

  /**
   * Calculates the Habits points for the Day. 5 points per Habit type completed, up to a maximum of
   * 15 points.
   *
   * @return earned points
   */
  fun calculateHabitPointsSimple(): Int {
    // Example: two hit types give 10; four give 20, which is capped at 15.
    return min(hitHabitTypes!!.size * 5, 15)
  }

  fun calculateHabitsAndSymptomTrackerPointsSimple(): Int {
    val habitPoints = calculateHabitPointsSimple()
    val symptomTrackerPoints = calculateSymptomTrackerPointsSimple()

    // The habit and tracker scores share one cap. Example: three hit types (15) plus a tracker (5)
    // still gives 15.
    return min(habitPoints + symptomTrackerPoints, 15)
  }

  /**
   * Calculates the Med points for the Day. If a user takes every scheduled Med on a day they
   * receive 10 points.
   *
   * @return earned points
   */
  fun calculateMedPointsSimple(): Int {
    // Step 1: Get all Doses relevant to scheduled medications for day.
    val doses = ArrayList<Dose?>()
    for (dose in getDoses()) {
      // Doses are excluded if either their first Taken or their current Taken is take-as-needed,
      // so as-needed meds never affect med points.
      if ((dose.schedulable is Med) && !dose.firstTaken.isTakeAsNeeded && !dose.taken!!.isTakeAsNeeded) {
        doses.add(dose)
      }
    }

    // Step 2: Find the Doses that have been taken. If there aren't any, no points.
    val takenDoses = ArrayList<Dose?>()
    for (dose in doses) {
      if (dose!!.taken!!.isActiveTake) {
        takenDoses.add(dose)
      }
    }

    // This also covers a day with no scheduled med doses, which therefore earns 0.
    if (takenDoses.isEmpty()) {
      return 0
    }

    // Step 3: Make sure that every scheduled dose meets an active Taken. If not, no points.
    val takenAllDoses = takenDoses.size == doses.size

    if (!takenAllDoses) {
      return 0
    }

    return 10
  }

  /**
   * Determines the point total for the day and displays the appropriate text. Takes into
   * consideration if the user has already earned points.
   */
  fun calculatePoints(shouldDisplay: Boolean) {
    // Example: all meds taken (10), two habit types plus a taken tracker (capped at 15) and every
    // check-in met (5) give 30.
    var calcPoints = calculateMedPointsSimple() + calculateHabitsAndSymptomTrackerPointsSimple()
    calcPoints += calculateCheckInPointsSimple()

    // Read before calculatedOn is changed below, so the display decision reflects the state before
    // this call.
    val alreadyCalculated = calculatedOn != null

    // Record when the points were calculated.
    if (LocalDate().isAfter(date)) {
      calculatedOn = LocalDate()
      edit()
    }

    // If we have same or more points, there is nothing more to do.
    val existingPoints = points

    if (calcPoints <= existingPoints) {
      return
    }

    // Set the points. edit() rewrites the summary row only on the day's first edit in a transaction, and the level is
    // calculated from the rows' point total in the same transaction: the new points go into the row here.
    setPoints(calcPoints)
    DaySumDataSource.update(daySummary)

    // Only show the results the first time the points are calculated.
    if (!alreadyCalculated && shouldDisplay) {
      displayResults(existingPoints)
    }
  }

  /**
   * Calculates the SymptomTracker points for the Day. 5 points if any active SymptomTracker has a
   * taken dose.
   *
   * @return earned points
   */
  fun calculateSymptomTrackerPointsSimple(): Int {
    // Counts only doses with Taken.Yes, and getTakenDosesForSchedulable backfills the day first.
    val user = MangoORM.getUser()
    if (!user!!.hasActiveSymptomTrackers()) {
      return 0
    }

    for (tracker in user.activeSymptomTrackers!!) {
      val takenDoses = getTakenDosesForSchedulable(tracker)
      if (takenDoses.size > 0) {
        return 5
      }
    }

    return 0
  }

  fun createProgressForSchedulable(schedulable: Tracked): Progress {
    return createProgressForSchedulable(schedulable, schedulable.targetForDate(getDate()!!))
  }

  fun createProgressForSchedulable(schedulable: Tracked, target: Double): Progress {
    // The progress is timestamped at the last second of the day: start of day plus one day minus
    // one second.
    val progress = Progress(schedulable.iden, getDate()!!.toDateTimeAtStartOfDay().plusDays(1).minusSeconds(1), target)

    return progress
  }

  fun getActiveTakenDoses(): List<Dose> {
    // Backfilling runs first, so overdue doses are already marked before the filter runs.
    backfillDoses()

    val takenDoses = ArrayList<Dose>()
    for (dose in getDoses()) {
      if (dose.schedulable != null && dose.taken!!.isActiveTake) {
        takenDoses.add(dose)
      }
    }

    return takenDoses
  }

  fun getBadgeForIcon(icon: BadgeIcon?): Badge? {
    for (badge in getBadges()) {
      if (badge.badgeIcon == icon) {
        return badge
      }
    }

    return null
  }

  fun getBadges(): MutableList<Badge> {
    if (badges == null) {
      badges = ArrayList()
    }

    return badges!!
  }

  fun getDate(): LocalDate {
    // setDate builds couchId as "reduxDay_" followed by the formatted date. That prefix is 9
    // characters, so substring(9) leaves just the date text for parsing.
    if (date == null && couchId.isNotEmpty()) {
      date = DateUtil.isoDateFormat.parseLocalDate(couchId.substring(9))
    }

    return date!!
  }

  val daySummary: DaySummary
    get() = DaySummary(this)

  fun getDoses(): MutableList<Dose> {
    if (doses == null) {
      doses = ArrayList()
    }

    return doses!!
  }

  fun getDosesForSchedulable(schedulable: Schedulable): List<Dose> {
    return getDosesForSchedulable(schedulable, true)
  }

  fun getDosesForSchedulable(schedulable: Schedulable, withTaken: Boolean): List<Dose> {
    val doses = ArrayList<Dose>()

    for (dose in getDoses()) {
      if (schedulable == dose.schedulable) {
        // With withTaken false, NotYet doses are left out and only doses with some recorded
        // outcome remain.
        if (withTaken || dose.taken !== Taken.NotYet) {
          doses.add(dose)
        }
      }
    }

    return doses
  }

  // Collects the items of a timeline. Doses without a schedulable, and doses of target-type
  // Tracked schedulables, are skipped. Consumed doses are kept whatever their Taken; other doses
  // are kept only if taken or take-as-needed. Badges and progresses are then added, and everything
  // is sorted by event time.
  fun getEvents(): List<Any> {
    val events = ArrayList<Any>()
    for (dose in getDoses()) {
      // We won't surface Doses that have no Schedulable
      val schedulable = dose.schedulable
      if (schedulable != null) {
        if (schedulable is Tracked) {
          if (schedulable.isTargetType) {
            continue
          }
        }

        val taken = dose.taken
        if (schedulable is Consumed || taken!!.isAnyTake || taken.isTakeAsNeeded) {
          events.add(dose)
        }
      }
    }
    // Add the badges and progresses, then sort all events.
    events.addAll(getBadges())

    events.addAll(getProgresses())

    events.sortWith(EventTimeComparator.INSTANCE)

    return events
  }

  fun getExtra(): Int {
    return extra
  }

  fun getFutureUntakenDosesForSchedulable(schedulable: Schedulable): List<Dose> {
    val doses = ArrayList<Dose>()

    for (dose in getDoses()) {
      if (schedulable == dose.schedulable && dose.taken === Taken.NotYet && dose.eventTime.isAfterNow()) {
        doses.add(dose)
      }
    }

    return doses
  }

  fun getHitHabitTypes(): MutableSet<HabitType> {
    // When the field is null, a new empty set is returned, and adding to it does not change this
    // Day.
    val hitHabitTypes = this.hitHabitTypes
    return hitHabitTypes ?: HashSet()
  }

  fun getMissed(): Int {
    var missed = 0

    for (dose in getDoses()) {
      // Both explicit misses (No) and silent misses (SilentNo) count.
      if (dose.taken === Taken.No || dose.taken === Taken.SilentNo) {
        missed++
      }
    }

    return missed
  }

  fun getMissedDoses(): List<Dose> {
    backfillDoses()

    val doses = ArrayList<Dose>()

    for (dose in getDoses()) {
      if (dose.taken === Taken.No || dose.taken === Taken.SilentNo) {
        doses.add(dose)
      }
    }

    return doses
  }

  fun getMissedHabitTypes(): MutableSet<HabitType> {
    val missedHabitTypes = this.missedHabitTypes
    return missedHabitTypes ?: HashSet()
  }

  fun getMonth(): Int {
    // month is Transient, so after a load it starts at 0 and is derived again from date.
    if (month == 0) {
      month = date!!.getMonthOfYear()
    }

    return month
  }

  fun getMoods(): List<Badge> {
    val moodBadges = ArrayList<Badge>()

    for (badge in getBadges()) {
      // Only the five mood icons pass this check; every other badge is skipped.
      if (badge.badgeIcon !== BadgeIcon.MoodAwful &&
          badge.badgeIcon !== BadgeIcon.MoodBad &&
          badge.badgeIcon !== BadgeIcon.MoodOK &&
          badge.badgeIcon !== BadgeIcon.MoodGood &&
          badge.badgeIcon !== BadgeIcon.MoodGreat)
      {
        continue
      }

      moodBadges.add(badge)
    }

    return moodBadges
  }

  fun getPoints(): Int {
    return points
  }

  fun getProgressForProgressID(progressID: String): Progress? {
    for (progress in getProgresses()) {
      if (progressID == progress.iden) {
        return progress
      }
    }

    return null
  }

  fun getProgressForSchedulable(schedulable: Tracked): Progress? {
    for (progress in getProgresses()) {
      if (schedulable == progress.tracked) {
        return progress
      }
    }

    return null
  }

  fun getProgresses(): MutableList<Progress> {
    if (progresses == null) {
      progresses = ArrayList()
    }

    return progresses!!
  }

  fun getSchedulables(): Set<Schedulable> {
    val schedulables = HashSet<Schedulable>()

    for (dose in getDoses()) {
      if (dose.schedulable != null) {
        schedulables.add(dose.schedulable!!)
      }
    }

    for (progress in getProgresses()) {
      if (progress.tracked != null) {
        schedulables.add(progress.tracked!!)
      }
    }

    return schedulables
  }

  fun getSnoozedDoses(): List<Dose> {
    val snoozedDoses = ArrayList<Dose>()

    for (dose in getDoses()) {
      if (dose.taken === Taken.NotYet && dose.snooze != null) {
        snoozedDoses.add(dose)
      }
    }

    return snoozedDoses
  }

  fun getTakenDosesForSchedulable(schedulable: Schedulable): List<Dose> {
    backfillDoses()

    val takenDoses = ArrayList<Dose>()

    for (dose in getDosesForSchedulable(schedulable, false)) {
      // Only Taken.Yes counts; other kinds of active take are left out.
      if (dose.taken !== Taken.Yes) {
        continue
      }

      takenDoses.add(dose)
    }

    return takenDoses
  }

  fun getUntakenDoses(): List<Dose> {
    val untakenDoses = ArrayList<Dose>()

    for (dose in getDoses()) {
      val schedulable = dose.schedulable
      // Doses of take-as-needed schedulables are never listed as untaken.
      if (dose.taken === Taken.NotYet && schedulable != null) {
        if (!schedulable.takeAsNeeded) {
          untakenDoses.add(dose)
        }
      }
    }

    return untakenDoses
  }

  fun getUntakenDosesInTakeWindow(): List<Dose> {
    // Backfilling first means that overdue doses have already been silently missed and fall out of
    // this list.
    backfillDoses()

    val untakenDoses = ArrayList<Dose>()

    for (dose in getUntakenDoses()) {
      if (dose.taken === Taken.NotYet && dose.isInTakeWindow) {
        untakenDoses.add(dose)
      }
    }

    return untakenDoses
  }

  fun getUserID(): String? {
    return userID
  }

  fun getYear(): Int {
    if (year == 0) {
      year = date!!.getYear()
    }

    return year
  }

  fun hasBadge(icon: BadgeIcon?): Boolean {
    for (badge in getBadges()) {
      if (badge.badgeIcon == icon) {
        return true
      }
    }

    return false
  }

  fun hasHitHabitType(habitType: HabitType?): Boolean {
    return hitHabitTypes!!.contains(habitType)
  }

  fun hasMissedHabitType(habitType: HabitType?): Boolean {
    return missedHabitTypes!!.contains(habitType)
  }

  fun markHitForHabit(habit: Habit) {
    // Hit and missed are kept mutually exclusive per habit type. Moving a type from missed to hit
    // also removes the miss from the habit's own record before adding the take.
    if (hasHitHabitType(habit.habitType)) {
      return
    }

    if (hasMissedHabitType(habit.habitType)) {
      missedHabitTypes!!.remove(habit.habitType)

      habit.removeMiss(date!!)
    }

    hitHabitTypes!!.add(habit.habitType)

    habit.addTake(date!!)
  }

  fun markMissedForHabit(habit: Habit) {
    // Mirrors markHitForHabit: an earlier hit is removed from both the set and the habit before
    // the miss is added.
    if (hasMissedHabitType(habit.habitType)) {
      return
    }

    if (hasHitHabitType(habit.habitType)) {
      hitHabitTypes!!.remove(habit.habitType)

      habit.removeTake(date!!)
    }

    missedHabitTypes!!.add(habit.habitType)

    habit.addMiss(date!!)
  }

  override fun onEdit() {
    super.onEdit()

    // Every edit rewrites the summary row, so the stored summary follows each change to the Day.
    DaySumDataSource.update(daySummary)
  }

  private fun displayResults(existingPoints: Int) {
    val trackingTag = Const.TrackingTag.PerfectDay

    // Updated score
    val pointsEarnedForDay = points - existingPoints
    val possiblePoints = getPossiblePoints()
    var displayText: String? = null

    if (points >= possiblePoints) {
      displayText = StringUtil.getStringWithArgs(R.string.label_perfect_day, date!!.daysSinceText())
    }

    val fancyToastPoints = FancyToastPoints(date!!, existingPoints, pointsEarnedForDay,
        getPossiblePoints())
    fancyToastPoints.label = displayText
    fancyToastPoints.typeID = 2
    fancyToastPoints.withTrackingTag(trackingTag)
    fancyToastPoints.enqueue()

    val streak = DaySumDataSource.medStreak()
    // A streak of 7, 14, 21 and so on adds a perfect-week toast after the points toast.
    if (streak > 0) {
      if (streak % 7 == 0) {
        val fancy = FancyToast(R.string.label_perfect_week)
        fancy.gravity = R.id.frame
        fancy.withTrackingTag(Const.TrackingTag.PerfectWeek)
        fancy.typeID = 1
        fancy.enqueue()
      }
    }
  }

  // Gives the maximum the day could earn, using the same caps as calculatePoints. Past and future
  // days use what is recorded on the Day itself. Today uses the user's active schedulables that
  // occur today.
  private fun getPossiblePoints(): Int {
    var pointTotal = 0
    var foundMedPoints = false
    var habitPoints = 0
    var checkInPoints = 0
    var symTrakPoints = 0
    val user = MangoORM.getUser()
    val today = LocalDate()

    // CASE 1: Any day other than today. Possible points come from the day's doses, Habit types and progresses.
    if (!date!!.isEqual(today)) {
      for (dose in getDoses()) {
        // Stops early once both the med and the tracker contribution have been found, since
        // neither can grow.
        if (foundMedPoints && symTrakPoints > 0) {
          break
        }

        if (dose.schedulable is Med && !((dose.schedulable as Med).takeAsNeeded) && !foundMedPoints) {
          foundMedPoints = true
          pointTotal += 10
        }

        // A tracker counts only if its dose carries a sample ID, and it adds a flat 5 however many
        // trackers there are.
        if (dose.schedulable is SymptomTracker && dose.sampleID != null) {
          symTrakPoints = 5
        }
      }

      // Both hit and missed habit types count as possible. Example: two hit and one missed gives
      // 15, and the cap leaves no room for a tracker.
      habitPoints = (getHitHabitTypes().size + getMissedHabitTypes().size) * 5
      pointTotal += min(habitPoints + symTrakPoints, 15)

      // If we have any CheckIns, they're worth 5 points.
      for (progress in getProgresses()) {
        val tracked = user!!.getSchedulableFromID(progress.schedulableID)
        if (tracked is CheckIn) {
          pointTotal += 5
          break
        }
      }
    }
    // CASE 2: Today. Possible points come from the active schedulables that occur today.
    else {
      val activeSchedulables = user!!.activeSchedulables

      for (schedulable in activeSchedulables!!) {
        // Steps habits count even when they do not occur today, matching how _backfillDoses always
        // gives them a progress.
        if (schedulable.occursOn(today) ||
            schedulable is Habit && schedulable.habitType == HabitType.Steps) {
          if (schedulable is Med && !schedulable.isTakeAsNeeded) {
            foundMedPoints = true
          }

          if (schedulable is CheckIn) {
            checkInPoints += 5
          }

          // If we have any Habits that occur we will have some possible points.
          if (schedulable is Habit) {
            habitPoints++
          }

          if (schedulable is SymptomTracker) {
            symTrakPoints++
          }
        }
      }

      pointTotal += if (foundMedPoints) 10 else 0
      // Here each occurring habit and tracker adds 5 before the cap. Example: one habit and one
      // tracker give 10.
      pointTotal += min((habitPoints + symTrakPoints) * 5, 15)
      pointTotal += if (checkInPoints > 0) 5 else 0
    }

    return pointTotal
  }

  fun requiresPointCalculation(): Boolean {
    return !pointsCalculationComplete()
  }

  // True only when points were stamped after this date and the date is already in the past.
  // Today's day always needs another calculation.
  fun pointsCalculationComplete(): Boolean {
    val calculatedOn = this.calculatedOn
    return calculatedOn != null && calculatedOn.isAfter(getDate()) && getDate()!!.isBefore(
        LocalDate())
  }

  fun removeBadge(badge: Badge) {
    getBadges().remove(badge)

    remove(badge)
  }

  fun removeDose(dose: Dose) {
    getDoses().remove(dose)

    remove(dose)
  }

  fun removeDoses(list: List<Dose>) {
    getDoses().removeAll(list)

    for (dose in list) {
      remove(dose)
    }
  }

  fun removeProgress(progress: Progress) {
    getProgresses().remove(progress)

    // For a Recorded tracked, the matching sample is also deleted from its recorder, so the
    // recorded data does not outlive the progress.
    if (progress.tracked is Recorded) {
      val recorder = (progress.tracked as Recorded).recorder
      val sample = recorder.getSampleForId(progress.sampleID)
      if (sample != null) {
        recorder.removeSample(sample)
      }
    }

    remove(progress)
  }

  fun setBadges(badges: MutableList<Badge>) {
    this.badges = badges

    for (badge in badges) {
      add(badge)
    }
  }

  fun setDate(date: LocalDate) {
    this.date = date
    // couchId is derived from the date, so changing the date also changes the stored identity.
    couchId = StringBuilder().append("reduxDay_").append(date.toString(DateUtil.isoDatePattern)).toString()

    edit()
  }

  fun setDoses(doses: MutableList<Dose>) {
    this.doses = doses

    for (dose in doses) {
      add(dose)

      dose.day = this
    }

    // Sorted after each dose has been attached, using Dose's natural ordering.
    this.doses!!.sort()
  }

  fun setExtra(extra: Int) {
    this.extra = extra

    edit()
  }

  fun setPoints(points: Int) {
    this.points = points

    edit()
  }

  fun setProgresses(progresses: MutableList<Progress>) {
    this.progresses = progresses

    for (p in progresses) {
      add(p)

      p.day = this
    }
  }

  fun setUserID(userID: String?) {
    this.userID = userID

    edit()
  }

  fun unmarkForHabit(habit: Habit) {
    // Clears both the hit and the missed state, and the habit's own record, leaving the type
    // unmarked for this day.
    if (hasHitHabitType(habit.habitType)) {
      hitHabitTypes!!.remove(habit.habitType)

      habit.removeTake(date!!)
    }

    if (hasMissedHabitType(habit.habitType)) {
      missedHabitTypes!!.remove(habit.habitType)

      habit.removeMiss(date!!)
    }
  }

  fun updateDoses() {
    if (Util.isBasketThread()) {
      _updateDoses()
    } else {
      MangoORM.transact { _updateDoses() }
    }
  }

  // If the tracked no longer occurs on this day, a progress that has an actual value keeps it as
  // its target; a progress with no actual value is removed.
  fun updateExistingProgress(tracked: Tracked) {
    val progress = getProgressForSchedulable(tracked)
    // No op if no progress
    if (progress == null) {
      return
    }

    // When the tracked doesn't occur on this day, keep the actual value as the target or drop the progress.
    if (!tracked.occursOn(date!!)) {
      if (progress.actual != null) {
        progress.target = progress.actual
      } else {
        removeProgress(progress)
      }
    }
  }

  override fun compareTo(other: Day): Int {
    // Compares by start-of-day DateTime through Util.compareDates, so Days sort by date.
    return Util.compareDates(date?.toDateTimeAtStartOfDay(), other.getDate()?.toDateTimeAtStartOfDay())
  }

  companion object {

    const val TAG = "Day"
  }
}
