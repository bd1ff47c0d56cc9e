/*
 * Holds one user's persisted record: settings, counters, and the lists of schedulables, programs,
 * pharmacies, messages, wins, unique badges and recorders, together with the queries and updates
 * built on them. Most setters store a value and then call edit(). List adders and removers change
 * the in-memory list and also pass the element to the inherited add() or remove(). Dose and badge
 * logic reads Day objects through todayDay(), yesterdayDay() and tomorrowDay(), while points and
 * levels come from DaySumDataSource. Callers must run methods marked RequiresTransaction inside a
 * transaction, and some methods open their own through MangoORM.transact.
 */
package com.lorvarex.domain

import android.text.TextUtils
import app.sorting.RelevanceComparator
import androidx.lifecycle.MutableLiveData
import com.apptimize.Apptimize
import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.interfaces.Consumed
import com.lorvarex.domain.interfaces.Person
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.interfaces.Tracked
import com.lorvarex.domain.interfaces.addMessage
import com.lorvarex.domain.interfaces.addMessages
import com.lorvarex.domain.interfaces.createRecorder
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.domain.interfaces.occursOn
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.AlarmSound
import com.lorvarex.globals.enums.Avatar
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.CaregiverState
import com.lorvarex.globals.enums.Claimed
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Feature
import com.lorvarex.globals.enums.Gender
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.globals.enums.Taken
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.modals.FancyToast
import com.lorvarex.networking.responses.ProductResponse
import com.lorvarex.nosql.Anchor
import com.lorvarex.nosql.Domain
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.struct.EndOfProgramData
import com.lorvarex.struct.MedPharmacyDetail
import com.lorvarex.struct.Reminder
import com.lorvarex.util.DateUtil
import com.lorvarex.util.DeviceUtil
import com.lorvarex.util.RequiresTransaction
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.isInTakeWindowNow
import io.branch.referral.Branch
import java.util.Collections
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.json.JSONException

/**
 * Jackson injects isForLoad under the "forLoad" key. When it is true, init skips the defaults and
 * stored values fill the fields. The no-argument constructor passes false, which builds a fresh
 * user with defaults.
 */
class User @JsonCreator constructor(@JacksonInject("forLoad") isForLoad: Boolean) : Anchor(isForLoad), Person {

    /**
     * Like every property below that has a custom setter, each assignment calls edit(), even when
     * the new value equals the old one. setName is the exception and skips unchanged values.
     */
    var adjustId: String? = null
        set(value) {
            field = value
            edit()
        }

    var analyticsId: String? = null
        set(value) {
            field = value
            edit()
        }

    /**
     * This list is created lazily by getApptimizeIDs(). setApptimizeId calls that getter first, so
     * the list is non-null before the transaction dereferences it with !!.
     */
    private var apptimizeIDs: MutableList<String>? = null

    var avatar: Avatar? = null
        set(value) {
            field = value
            edit()
        }

    /**
     * Each map is one set of referral parameters. Its "~id" entry is the key that addBranchData
     * uses to reject duplicates.
     */
    private var branchData: MutableList<MutableMap<String, Any?>>? = null

    /**
     * This is a plain JvmField, so assigning it directly never calls edit().
     */
    @JvmField
    var checkInStreak: Int = 0

    private var currentAppVersion: String? = null

    private var currentAppVersionFull: String? = null

    /**
     * getCurrentFirst() does not read this field. It computes its value from today's date.
     */
    @JvmField
    var currentFirst: LocalDate? = null

    var dob: LocalDate? = null
        set(value) {
            field = value
            edit()
        }

    var email: String? = null
        set(value) {
            field = value
            edit()
        }

    var endOfProgramData: EndOfProgramData? = null
        set(value) {
            field = value
            edit()
        }

    private var esiActivationComplete = false

    var esiGiftsURI: String? = null
        set(value) {
            field = value
            edit()
        }

    /**
     * These are per-factor usage counters. addRelevance creates the list on first use, and
     * mostRelevantFactorKeys prunes, sorts and reads the top entries.
     */
    private var factorRelevances: MutableList<FactorRelevance>? = null

    var gender: Gender? = null
        set(value) {
            field = value
            edit()
        }

    var hasDismissedESIAddMedsCard: Boolean = false
        set(value) {
            field = value
            edit()
        }

    private var hasDismissedHabitsStickyCard: Boolean = false

    private var hasSeenESICharityCard: Boolean = false

    private var hasVerifiedBirthday: Boolean = false

    var lastAlertId: Int = 0
        set(value) {
            field = value
            edit()
        }

    private var lastCalculatedStreakDate: LocalDate? = null

    @JvmField
    var lastDayID: String? = null

    var lastHipaaAuthorizationDateTime: DateTime? = null
        set(value) {
            field = value
            edit()
        }

    var lastInboxMessageId: Int = 0
        set(value) {
            field = value
            edit()
        }

    /**
     * This offset is written only through setLastKnownTimezone, which also calls edit().
     */
    private var lastKnownTimezone: Int = 0

    private var lastModifiedBy: String? = null

    private var lastPlayedRaffleDate: DateTime? = null

    private var lastRequestedNotificationPermission: LocalDate? = null

    @JvmField
    var medStreak: Int = 0

    @JvmField
    var monthSums: MutableList<MonthSum>? = null

    private var name: String? = null

    private var notificationDenials: Int = 0

    private var notificationMedNames = false

    @Transient
    private var nudgableHabits: MutableList<Habit>? = null

    private var pharmacies: MutableList<Pharmacy>? = null

    /**
     * The field is transient, so it is never serialized. It starts as null on every instance, and
     * getRecorders() creates it on first access.
     */
    @Transient
    private var recorders: MutableList<Recorder>? = null

    private var refillData: MutableMap<String, Any?>? = null

    private var uniqueBadges: MutableList<UniqueBadge>? = null

    var username: String? = null
        set(value) {
            field = value
            edit()
        }

    /**
     * The map goes from a version key, "<version name> (<version code>)", to the time that version
     * was first seen. setAppValues adds an entry only when the key is absent, so the first
     * timestamp is kept.
     */
    private var versions: MutableMap<String, DateTime>? = null

    private var watchAppInstalled = false

    /**
     * The field is transient, so it is not persisted. Every instance, loaded or fresh, starts at
     * 10, and no setter is shown.
     */
    @Transient
    private var followUpMins: Int = 10

    private var symptomIntroShown = false

    private var hasSeenFactorsIntro: Boolean = false

    private var hasEnabledFactors: Boolean = false

    private var hasEnabledDontShowFactorsPrompt: Boolean = false

    /**
     * The field is transient and is fetched again on each construction. Only
     * updateLastPlayedRaffleDate uses it, to record unexpected raffle dates.
     */
    @Transient
    private var crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * These fields get meaningful values from init only for a fresh user. On load they hold Kotlin
     * defaults (0, false, null) until deserialization fills them, so a field missing from stored
     * data stays at that default.
     */
    private var modelVersion: Int = 0
    private var level: Int = 0
    private var inviteCount: Int = 0
    private var followup: Boolean = false
    private var canRequestRating: Boolean = false
    private var showEditHistoryModal: Boolean = false
    private var snoozeDelay: Int = 0
    private var daysForRefillReminder: Int = 0
    private var levelRegistrationCardLastDeclined: Int = 0
    private var hasEnabledLastChanceReminder: Boolean = false
    private var vibration: Boolean = false
    private var soundName: AlarmSound? = null
    private var showSplashTOS: Boolean = false
    private var caregiverState: CaregiverState? = null
    private var schemaVersion: String? = null
    private var refillLastUpdated: DateTime? = null
    private var schedulables: MutableList<Schedulable>? = null
    private var programs: MutableList<Program>? = null
    private var messages: MutableList<Message>? = null
    private var wins: MutableList<Win>? = null
    private var prepopulatedMeds: MutableList<String>? = null
    private var refillBatches: MutableList<String>? = null
    private var refillScheduleResponse: MutableList<MedPharmacyDetail>? = null
    private var appLastOpened: DateTime? = null
    private var onboardingState: OnboardingState? = null
    private var isShowingCareRecipientCard: Boolean = false

    /**
     * The field is lateinit and transient. init assigns it on both the fresh and the load path, so
     * setOnboardingState can always post to it.
     */
    @Transient
    private lateinit var onboardingStateMutableLiveData: MutableLiveData<OnboardingState>

    constructor() : this(false)

    init {
        // Defaults are applied only when the user is not being deserialized. Otherwise they would
        // overwrite stored values.
        if (!isForLoad) {
            modelVersion = 17
            // Every fresh user gets the same fixed couchId, so a new instance always targets the
            // one user document.
            this.couchId = "reduxUser"

            level = 1
            inviteCount = 0
            followup = true
            canRequestRating = true
            showEditHistoryModal = true
            snoozeDelay = 15
            daysForRefillReminder = 5
            levelRegistrationCardLastDeclined = -1
            hasEnabledLastChanceReminder = true
            vibration = true
            soundName = AlarmSound.Default
            showSplashTOS = true
            caregiverState = CaregiverState.NotSet
            schemaVersion = "3.4.4"
            // Starting refillLastUpdated at the 1970 UTC epoch means any real update time compares
            // as later.
            refillLastUpdated = DateTime(1970, 1, 1, 0, 0, DateTimeZone.UTC)
            schedulables = ArrayList()
            programs = ArrayList()
            messages = ArrayList()
            wins = ArrayList()
            prepopulatedMeds = ArrayList()
            refillBatches = ArrayList()
            refillScheduleResponse = ArrayList()
            appLastOpened = DateTime()
            onboardingState = OnboardingState.None
            // The flag is sampled once, when the user is created, and is not re-read on load.
            isShowingCareRecipientCard = Feature.IntroduceCareGiver.isEnabled
        }
        // A transient LiveData is not restored by deserialization, so it is created here on both
        // paths.
        onboardingStateMutableLiveData = MutableLiveData()
        // This runs on every construction, so a loaded user is stamped with the current build's
        // version and lastModifiedBy. setAppValues itself does not call edit().
        setAppValues()
    }

    /**
     * Runs in a transaction. Stale entries are zeroed first and then sorted by count, highest
     * first (the latest first among equal counts), so they sink to the end. factorRelevances must
     * already be non-null.
     */
    private fun calculateRelevantFactors() = MangoORM.transact {
        pruneFactorRelevances()
        Collections.sort(factorRelevances!!, RelevanceComparator.INSTANCE)
    }

    /**
     * Yesterday and tomorrow are included only if a Day already exists for them
     * (getExistingDayForDate may return null). Today always comes from getDayForDate. The result
     * is ordered yesterday's doses, then today's, then tomorrow's.
     */
    private val dosesYesterdayTodayTomorrow: List<Dose>
        get() {
            val doses = mutableListOf<Dose>()
            yesterdayDay()?.let {
                doses.addAll(it.getDoses())
            }
            doses.addAll(todayDay().getDoses())
            tomorrowDay()?.let {
                doses.addAll(it.getDoses())
            }
            return doses
        }

    /**
     * Creates the transient list on first use. Every recorder access path goes through this, so
     * callers never see null.
     */
    private fun getRecorders(): MutableList<Recorder> {
        if (recorders == null) {
            recorders = ArrayList()
        }
        return recorders!!
    }

    private fun getWins(): MutableList<Win> {
        if (wins == null) {
            wins = ArrayList()
        }
        return wins!!
    }

    /**
     * Entries dated more than one month before now get a count of 0 but stay in the list. For
     * example, if pruning runs on the 15th, an entry dated the 10th of the previous month is
     * zeroed. An entry from the 20th of the previous month is kept.
     */
    private fun pruneFactorRelevances() {
        val relevances = factorRelevances!!
        if (relevances.isEmpty()) {
            return
        }
        val time = DateTime().minusMonths(1)
        for (relevance in relevances) {
            if (relevance.date.isBefore(time)) {
                relevance.relevanceCount = 0
            }
        }
    }

    /**
     * An entry whose "~id" is already stored is dropped. An entry with no "~id" is always
     * accepted, after a generated placeholder id is written into the caller's own map. edit() runs
     * only when something is added.
     */
    fun addBranchData(jsonData: MutableMap<String, Any?>) {
        val id = jsonData["~id"] as String?
        if (id != null && branchDataIDs.contains(id)) {
            return
        }
        if (id == null) {
            jsonData["~id"] = "unknown-<" + StringUtil.generateRandomId() + ">"
        }
        getBranchData().add(jsonData)
        edit()
    }

    /**
     * The result has one element per stored map, in stored order. It comes back as a fresh list on
     * every call, so duplicate checks in addBranchData rebuild it each time.
     */
    val branchDataIDs: List<String?>
        get() {
            val branchDataIDs = mutableListOf<String?>()
            for (jsonData in getBranchData()) {
                branchDataIDs.add(jsonData["~id"] as String?)
            }
            return branchDataIDs
        }

    fun getBranchData(): MutableList<MutableMap<String, Any?>> {
        if (branchData == null) {
            branchData = ArrayList()
        }
        return branchData!!
    }

    /**
     * Replaces the whole list, and the caller's list object is stored as given. Passing null is
     * allowed, because getBranchData() recreates an empty list on the next read.
     */
    fun setBranchData(branchData: MutableList<MutableMap<String, Any?>>?) {
        this.branchData = branchData
        edit()
    }

    /**
     * Start is either end or the earliest stored date, whichever the isBefore() check picks; with
     * no stored day sums start equals end. Every day reached in the loop is fetched through
     * getDayForDate().
     */
    @RequiresTransaction
    fun backfillDays() {
        // Both ends come from the day-sum table. With no stored day sums, end falls back to today
        // and start equals end.
        val end = DaySumDataSource.mostRecentDate() ?: LocalDate()
        val earliest = DaySumDataSource.firstDate()
        val start = if (earliest == null) {
            end
        } else {
            // Normally the walk begins one day before the most recent stored date, to cover it and
            // the day before. Example: earliest stored is the 1st and most recent is the 10th, so
            // start is the 9th. If earliest and most recent are both the 10th, the 9th is before
            // the earliest, so start is the 10th.
            val last = end.minusDays(1)
            if (last.isBefore(earliest)) earliest else last
        }
        // backfill every day from the start date through today
        var day: LocalDate = start
        // The loop runs through today inclusive. If start is after today it does not run at all.
        while (!day.isAfter(LocalDate())) {
            // getDayForDate returns a non-null Day for any date, unlike getExistingDayForDate.
            // Dates between stored days are therefore visited too.
            val localDay = MangoORM.getDayForDate(day)
            localDay.backfillDoses()
            day = day.plusDays(1)
        }
    }

    fun awardBadge(badge: BadgeIcon) {
        awardBadge(badge, null)
    }

    /**
     * A Badge is always added to today's Day, so repeated awards pile up there. A UniqueBadge is
     * added only for icons MangoLookup treats as unique, and only the first time, because hasBadge
     * checks unique badges alone.
     */
    fun awardBadge(badge: BadgeIcon, note: String?) {
        val b = Badge(false)
        b.time = DateTime()
        b.badgeIcon = badge
        b.note = note

        todayDay().addBadge(b)
        if (MangoLookup.isUniqueBadge(badge) && !hasBadge(badge)) {
            val ub = UniqueBadge(false)
            ub.date = LocalDate()
            ub.badgeIcon = badge
            addUniqueBadge(ub)
        }
    }

    /**
     * Same as the two-argument overload, except the Badge goes to the given day and time. Any
     * UniqueBadge created is still dated today, not the given day.
     */
    fun awardBadge(badge: BadgeIcon, note: String?, day: Day, time: DateTime) {
        val b = Badge(false)
        b.time = time
        b.badgeIcon = badge
        b.note = note

        day.addBadge(b)
        if (MangoLookup.isUniqueBadge(badge) && !hasBadge(badge)) {
            val ub = UniqueBadge(false)
            ub.date = LocalDate()
            ub.badgeIcon = badge
            addUniqueBadge(ub)
        }
    }

    /**
     * The level comes only from the total points. A lower computed level is ignored, so levels
     * never decrease here.
     */
    fun calculateLevel(saveNotification: Boolean) {
        val totalPoints = DaySumDataSource.pointTotal()
        val newLevel = MangoLookup.getLevelForPoints(totalPoints)
        if (newLevel.level > getLevel()) {
            setLevel(newLevel.level)
            setCanRequestRating(true)
            val icon = BadgeIcon.fromString(newLevel.badgeName)
            // Only the first time the level's badge is seen does the code award it, optionally
            // queue the level-up toast, log the event and refresh data. sendLevelUp below runs on
            // every level increase, whether or not the badge was new.
            if (!hasBadge(icon)) {
                MangoORM.awardBadge(icon)
                if (saveNotification) {
                    val croutonLevelUp = FancyToast(2131822207)
                    croutonLevelUp.gravity = newLevel.leftCrouton
                    croutonLevelUp.yOffset = newLevel.rightCrouton
                    croutonLevelUp.withTrackingTag(Const.TrackingTag.LevelUp)
                    croutonLevelUp.backgroundColor = 2
                    croutonLevelUp.enqueue()
                }
                Event.log(Event.LevelUp)
                Mango.dataRefresh()
            }
            Mango.sendLevelUp(newLevel.level)
        }
    }

    /**
     * This works on the user returned by MangoORM.getUser(), not necessarily this instance. It
     * backfills days first so the backward walk finds existing Day rows.
     */
    fun calculatePoints(doCalculateLevels: Boolean) {
        val user = MangoORM.getUser()
        user.backfillDays()
        var date = LocalDate()
        var day = MangoORM.getExistingDayForDate(date)

        // look back at least 14 days, and further while days still need their points calculated
        var limit = 14
        // Today counts as the first of the 14 days that are processed regardless of state. After
        // those, the walk continues back only while each day reports requiresPointCalculation(). A
        // missing day ends the walk at once, even within the first 14.
        while (day != null && (day.requiresPointCalculation() || limit > 0)) {
            day.calculatePoints(doCalculateLevels)
            date = date.minusDays(1)
            day = MangoORM.getExistingDayForDate(date)
            limit--
        }
    }

    /**
     * Runs the point pass with level calculation on, then the level check with the toast enabled.
     */
    fun calculatePointsAndLevel() {
        calculatePoints(true)
        calculateLevel(true)
    }

    /**
     * Null or empty ids are ignored. A transaction, and with it edit(), is opened only when the id
     * actually changes.
     */
    fun checkAdjustId(adjustId: String?) {
        if (!TextUtils.isEmpty(adjustId) && adjustId != this.adjustId) {
            MangoORM.transact { this.adjustId = adjustId }
        }
    }

    /**
     * The win is marked claimed in memory before the gift message is built. The message carries
     * the product response id as text plus the win's number, and both text fields are formatted
     * with the win's level.
     */
    fun claimGift(response: ProductResponse, win: Win) {
        // create and send a message to the inbox
        win.claimed = Claimed.Yes

        val message = Message(false)
        message.messageType = MessageType.Gift
        message.giftNo = response.id.toString()
        message.winNo = win.winNo
        message.title = StringUtil.getStringWithArgs(2131822293, win.level)
        message.excerpt = StringUtil.getStringWithArgs(2131822292, win.level)
        message.date = DateTime()
        message.severity = 1

        addMessages(listOf(message))
    }

    /**
     * Only today's and tomorrow's doses are checked, not yesterday's. A dose is cleared only if it
     * matches the schedulable by equality, is still NotYet and has a snooze. Each cleared dose is
     * marked modified through setModifiedUpTree().
     */
    fun clearSnoozesForSchedulable(schedulable: Schedulable) {
        val doses = mutableListOf<Dose>()
        doses.addAll(todayDay().getDoses())
        tomorrowDay()?.let {
            doses.addAll(it.getDoses())
        }
        for (dose in doses) {
            if (schedulable == dose.schedulable && dose.taken == Taken.NotYet && dose.snooze != null) {
                dose.snooze = null
                dose.setModifiedUpTree()
            }
        }
    }

    /**
     * Habits whose recorderName is the placeholder "unknown" get their habit type's text as the
     * name and a new recorder. When an old recorder exists, its samples move to the new one before
     * the old one is removed, so no samples are lost.
     */
    @RequiresTransaction
    fun correctRecorderNames() {
        val habits = allHabits
        for (habit in habits) {
            if (habit.recorderName == "unknown") {
                habit.recorderName = habit.habitType.toString()
                val oldRecorder = MangoORM.getRecorderById(habit.recorderID)
                if (oldRecorder == null) {
                    habit.createRecorder()
                } else {
                    val recorder = habit.createRecorder()
                    recorder.samples = oldRecorder.samples
                    removeRecorder(oldRecorder)
                }
            }
        }
    }

    /**
     * Collects every program's activation code in program order. It skips the same special token
     * that firstVisibleProgramCode skips and hasVisiblePartnerPrograms discounts.
     */
    fun getActivationCodes(): List<String> {
        val codes = mutableListOf<String>()
        for (program in getPrograms()) {
            if (program.token == "chantix") {
                continue
            }
            codes.add(program.activationCode)
        }
        return codes
    }

    /**
     * For check-ins and habits, "active" means unarchived. activeMeds and activeTargetSchedulables
     * use ScheduleUtil.filterActive instead, and activeSchedulables uses isActive, so these lists
     * need not agree.
     */
    val activeCheckIns: List<CheckIn>
        get() = ScheduleUtil.filterUnarchived(CheckIn::class.java, getSchedulables())

    val activeHabits: List<Habit>
        get() = ScheduleUtil.filterUnarchived(Habit::class.java, getSchedulables())

    val activeMeds: List<Med>
        get() = ScheduleUtil.filterActive(Med::class.java, getSchedulables())

    /**
     * Keeps only unarchived Med and Habit entries, in stored order. Other schedulable types are
     * excluded even when unarchived.
     */
    val activeMedsAndHabits: List<Schedulable>
        get() {
            val activeMedsAndHabits = mutableListOf<Schedulable>()
            for (schedulable in getSchedulables()) {
                if (!schedulable.archived && (schedulable is Med || schedulable is Habit)) {
                    activeMedsAndHabits.add(schedulable)
                }
            }
            return activeMedsAndHabits
        }

    val activeSchedulables: List<Schedulable>
        get() = getSchedulables().filter { it.isActive }

    /**
     * Keeps every unarchived schedulable of any type, in stored order.
     */
    val availableSchedulables: List<Schedulable>
        get() = getSchedulables().filter { !it.archived }

    val allSymptomTrackers: List<SymptomTracker>
        get() = ScheduleUtil.filterByClass(SymptomTracker::class.java, getSchedulables())

    val activeSymptomTrackers: List<SymptomTracker>
        get() = ScheduleUtil.filterUnarchived(SymptomTracker::class.java, getSchedulables())

    val archivedSymptomTrackers: List<SymptomTracker>
        get() = ScheduleUtil.filterArchived(SymptomTracker::class.java, getSchedulables())

    val availableMeds: List<Med>
        get() = ScheduleUtil.filterUnarchived(Med::class.java, getSchedulables())

    val allCheckIns: List<CheckIn>
        get() = ScheduleUtil.filterByClass(CheckIn::class.java, getSchedulables())

    val allHabits: List<Habit>
        get() = ScheduleUtil.filterByClass(Habit::class.java, getSchedulables())

    val allMeds: List<Med>
        get() = ScheduleUtil.filterByClass(Med::class.java, getSchedulables())

    val archivedHabits: List<Habit>
        get() = ScheduleUtil.filterArchived(Habit::class.java, getSchedulables())

    val archivedMeds: List<Med>
        get() = ScheduleUtil.filterArchived(Med::class.java, getSchedulables())

    val archivedCheckIns: List<CheckIn>
        get() = ScheduleUtil.filterArchived(CheckIn::class.java, getSchedulables())

    /**
     * Sorting by the Boolean "is SymptomTracker" puts false first, so trackers move to the end
     * while others keep their order, because sortedWith is stable. The sort happens only when at
     * least one tracker is active.
     */
    val archivedSchedulables: List<Schedulable>
        get() {
            val schedulables = getSchedulables().filter { it.archived }
            return if (hasActiveSymptomTrackers()) {
                schedulables.sortedWith(compareBy<Schedulable> { it is SymptomTracker })
            } else {
                schedulables
            }
        }

    /**
     * Takes the entries ScheduleUtil.filterActive returns for Tracked and keeps those whose
     * isTargetType is true.
     */
    val activeTargetSchedulables: List<Tracked>
        get() {
            val allActiveTracked = ScheduleUtil.filterActive(Tracked::class.java, getSchedulables())
            val target = mutableListOf<Tracked>()
            for (tracked in allActiveTracked) {
                if (tracked.isTargetType) {
                    target.add(tracked)
                }
            }
            return target
        }

    /**
     * The recorder goes into the transient list and is also passed to Anchor's add(). Its userID
     * is then set to this user's iden.
     */
    fun addRecorder(recorder: Recorder) {
        getRecorders().add(recorder)
        add(recorder)
        recorder.userID = iden
    }

    /**
     * This is the bulk form of addRecorder. The whole list is appended first, then each recorder
     * is passed to add() and stamped with this user's iden.
     */
    fun addRecorders(recorders: List<Recorder>) {
        getRecorders().addAll(recorders)
        for (recorder in recorders) {
            add(recorder)
            recorder.userID = iden
        }
    }

    /**
     * Locks on the current list object for the whole append, and each pharmacy is also passed to
     * add(). Unlike setPharmacies, this does not set pharmacy.user.
     */
    fun addPharmacies(pharmacies: List<Pharmacy>) {
        synchronized(getPharmacies()) {
            getPharmacies().addAll(pharmacies)
            for (pharmacy in pharmacies) {
                add(pharmacy)
            }
        }
    }

    fun addPharmacy(pharmacy: Pharmacy) {
        synchronized(getPharmacies()) {
            getPharmacies().add(pharmacy)
            add(pharmacy)
        }
    }

    fun removeRecorder(recorder: Recorder) {
        getRecorders().remove(recorder)
        remove(recorder)
    }

    /**
     * Duplicate names are skipped with an exact, case-sensitive match. A name is stored, and
     * edit() called, only when the apothecary knows a drug by that name.
     */
    fun addPrepopulatedMed(medName: String) {
        if (!getPrepopulatedMeds().contains(medName)) {
            val drug = MangoORM.getApothecary().getDrugByName(medName)
            if (drug != null) {
                getPrepopulatedMeds().add(medName)
                edit()
            }
        }
    }

    /**
     * Duplicates are detected through Program equality. The partner-code event is logged only when
     * a program is actually added.
     */
    fun addProgram(program: Program) {
        if (!getPrograms().contains(program)) {
            getPrograms().add(program)
            add(program)
            Event.log(Event.PartnerCodeAdded)
        }
    }

    /**
     * Only the first program with this token is removed from the list and passed to remove().
     */
    fun removeProgramWithToken(token: String) {
        val program = getProgramForToken(token)
        if (program != null) {
            getPrograms().remove(program)
            remove(program)
        }
    }

    fun addPrograms(programs: List<Program>) {
        for (program in programs) {
            addProgram(program)
        }
    }

    fun addRefillBatchID(batchID: String) {
        getRefillBatches().add(batchID)
        edit()
    }

    fun addRefillBatchIDs(batchIDs: List<String>) {
        getRefillBatches().addAll(batchIDs)
        edit()
    }

    /**
     * Each key builds a fresh entry dated now. FactorRelevance equality decides whether it matches
     * a stored one. A match increments the stored entry, which keeps its own date. Otherwise the
     * new entry starts at count 1. No edit() is called here.
     */
    fun addRelevance(keys: List<String>) {
        if (factorRelevances == null) {
            factorRelevances = ArrayList()
        }
        val relevances = factorRelevances!!
        for (factorIdentifier in keys) {
            val newRelevance = FactorRelevance(factorIdentifier, DateTime())
            if (relevances.contains(newRelevance)) {
                relevances[relevances.indexOf(newRelevance)].incrementRelevanceCount()
            } else {
                newRelevance.relevanceCount = 1
                relevances.add(newRelevance)
            }
        }
    }

    /**
     * This locks on schedulables!!, so the field must already be non-null. init, setSchedulables
     * or an earlier getSchedulables() call guarantees that.
     */
    fun addSchedulable(schedulable: Schedulable) {
        synchronized(schedulables!!) {
            getSchedulables().add(schedulable)
            add(schedulable as Domain)
        }
    }

    /**
     * Locks on the list from getSchedulables(), which creates it if needed. Each element is cast
     * to Domain before add(), so every schedulable must also be a Domain.
     */
    fun addSchedulables(schedulables: List<Schedulable>) {
        synchronized(getSchedulables()) {
            getSchedulables().addAll(schedulables)
            for (schedulable in schedulables) {
                add(schedulable as Domain)
            }
        }
    }

    /**
     * Adds to the badge list and to Anchor's add(). No duplicate check is made here; awardBadge
     * calls hasBadge before reaching this.
     */
    fun addUniqueBadge(ub: UniqueBadge) {
        getUniqueBadges().add(ub)
        add(ub)
    }

    @RequiresTransaction
    fun addWelcomeMessage() {
        addWelcomeMessage(false)
    }

    // hasBeenSetup: the message is marked read and dated at the user's creation
    @RequiresTransaction
    fun addWelcomeMessage(hasBeenSetup: Boolean) {
        val welcome = Message(false)
        welcome.title = StringUtil.getString(2131822312)
        welcome.excerpt = StringUtil.getString(2131822311)
        // The body is read from a file bundled in the app's assets, not fetched from a server.
        welcome.setBodyURL("file:///android_asset/inbox/welcome_message.html")
        welcome.severity = 1
        welcome.messageType = MessageType.WebMessage
        welcome.setRead(hasBeenSetup)
        welcome.setDate(if (hasBeenSetup) created else DateTime())

        addMessages(listOf(welcome))
        // The delivery event is captured only after the message has been added, and it carries the
        // new message.
        Analytics(Event.MessageDelivered).withMessage(welcome).captureWithoutKiss()
    }

    /**
     * This requires wins to be non-null. Fresh users get an empty list in init; loaded users need
     * it set by deserialization or setWins.
     */
    fun addWin(win: Win) {
        wins!!.add(win)
        add(win)
    }

    fun addWins(wins: List<Win>) {
        this.wins!!.addAll(wins)
        for (win in wins) {
            add(win)
        }
    }

    /**
     * Returns the raw stored id and never substitutes a value.
     */
    fun getAnalyticsIdOrNull(): String? = analyticsId

    fun getApptimizeIDs(): MutableList<String> {
        if (apptimizeIDs == null) {
            apptimizeIDs = ArrayList()
        }
        return apptimizeIDs!!
    }

    fun getCaregiverState(): CaregiverState? {
        return caregiverState
    }

    /**
     * Matches check-ins by careRecipientID. Archived check-ins are included.
     */
    fun getCheckInsForCareRecipient(careRecipientID: String): List<CheckIn> {
        val match = mutableListOf<CheckIn>()
        for (schedulable in getSchedulables()) {
            if (schedulable is CheckIn && (careRecipientID == schedulable.careRecipientID)) {
                match.add(schedulable)
            }
        }
        return match
    }

    /**
     * The result is always the first day of the current month. For example, any date in a month
     * gives that month's 1st, whatever the stored currentFirst holds.
     */
    fun getCurrentFirst(): LocalDate {
        return LocalDate().withDayOfMonth(1)
    }

    /**
     * Doses with no schedulable are skipped. The rest are kept only if they are both inside their
     * take window right now and canBeTaken(). The check spans yesterday, today and tomorrow, so
     * doses near midnight are still found.
     */
    val currentlyRemindableReminders: List<Reminder>
        get() {
            val doses = dosesYesterdayTodayTomorrow
            val reminders = mutableListOf<Reminder>()
            for (dose in doses) {
                // skip doses whose schedulable is no longer there
                if (dose.schedulable == null) {
                    continue
                }
                val reminder = Reminder(dose)
                if (dose.isInTakeWindowNow() && dose.canBeTaken()) {
                    reminders.add(reminder)
                }
            }
            return reminders
        }

    /**
     * Matches by identity (===), so only reminders whose schedulable is this exact instance count,
     * not an equal copy.
     */
    fun getCurrentlyRemindableRemindersFor(schedulable: Schedulable): List<Reminder> {
        val remindersForSchedulable = mutableListOf<Reminder>()
        val reminders = currentlyRemindableReminders
        for (reminder in reminders) {
            if (reminder.schedulable === schedulable) {
                remindersForSchedulable.add(reminder)
            }
        }

        return remindersForSchedulable
    }

    /**
     * Scans all doses from yesterday, today and tomorrow and keeps those whose
     * isCurrentlyTakeable() is true, in day order.
     */
    val currentlyTakeableDoses: List<Dose>
        get() {
            val doses = dosesYesterdayTodayTomorrow
            val takeableDoses = mutableListOf<Dose>()
            for (dose in doses) {
                if (dose.isCurrentlyTakeable()) {
                    takeableDoses.add(dose)
                }
            }
            return takeableDoses
        }

    /**
     * Filters currentlyTakeableDoses by schedulable identity (===), so an equal but distinct
     * instance matches nothing.
     */
    fun getCurrentlyTakeableDosesFor(schedulable: Schedulable): List<Dose> {
        val dosesForSchedulable = mutableListOf<Dose>()
        val dosesToTake = currentlyTakeableDoses
        for (dose in dosesToTake) {
            if (dose.schedulable === schedulable) {
                dosesForSchedulable.add(dose)
            }
        }
        return dosesForSchedulable
    }

    /**
     * The key must follow setAppValues' format. For example, a version name N with code C is
     * looked up as "N (C)". Returns null when the map is missing or the version was never seen.
     */
    fun getDateForVersion(v: String): DateTime? {
        return versions?.get(v)
    }

    /**
     * A stored 0 is treated as unset and reported as 5. setDaysForRefillReminder(0) therefore
     * reads back as 5, while setDaysForRefillReminder(3) reads back as 3.
     */
    fun getDaysForRefillReminder(): Int {
        return if (daysForRefillReminder == 0) {
            5
        } else {
            daysForRefillReminder
        }
    }

    /**
     * Keeps unarchived Consumed entries that are Meds and report isEmpty(). The map cast relies on
     * the isInstanceOf check in the filter.
     */
    val emptyMeds: List<Med>
        get() = getSchedulables()
            .filter { !it.archived && it is Consumed && with(ScheduleUtil) { it.isInstanceOf(Med::class.java) } && it.isEmpty() }
            .map { it as Med }

    /**
     * Returns the first message, in list order, of either end-of-term type, or null. This requires
     * messages to be non-null.
     */
    fun getESIEndOfTermMessage(): Message? {
        for (message in messages!!) {
            if (message.messageType == MessageType.ESIEndOfTerm ||
                    message.messageType == MessageType.ESIManualDeactivation) {
                return message
            }
        }
        return null
    }

    /**
     * Returns an empty string when there is no program or only the specially tokened one.
     */
    val firstVisibleProgramCode: String
        get() {
            for (program in getPrograms()) {
                if (program.token != "chantix") {
                    return program.activationCode
                }
            }
            return ""
        }

    fun getFollowUpMins(): Int {
        return followUpMins
    }

    /**
     * Returns the first habit of the type in stored order. Archived habits count too, so hasHabit
     * is true for archived ones as well.
     */
    fun getHabitFromHabitType(habitType: HabitType): Habit? {
        for (schedulable in getSchedulables()) {
            if (schedulable is Habit && schedulable.habitType == habitType) {
                return schedulable
            }
        }
        return null
    }

    fun getInviteCount(): Int {
        return inviteCount
    }

    /**
     * When unset, the date falls back to the user's created time, which is stored here without
     * edit(). updateLastPlayedRaffleDate relies on this getter or a loaded value having filled the
     * field.
     */
    fun getLastPlayedRaffleDate(): DateTime? {
        if (lastPlayedRaffleDate == null) {
            lastPlayedRaffleDate = created
        }
        return lastPlayedRaffleDate
    }

    fun getLevel(): Int {
        return level
    }

    fun getLevelRegistrationCardLastDeclined(): Int {
        return levelRegistrationCardLastDeclined
    }

    /**
     * Looks up any schedulable by iden and returns it only if it is a Med. A non-Med with that id
     * gives null.
     */
    fun getMed(medID: String): Med? {
        val schedulable = getSchedulableFromID(medID)
        if (schedulable is Med) {
            return schedulable
        }
        return null
    }

    /**
     * Names are compared ignoring case, after trimming characters up to and including space.
     * Strengths match if both are null, or if their trimmed forms have the same length and match
     * ignoring case. Example: " 10 mg" against "10 MG " matches, while "10mg" against "10 MG" does
     * not, because the lengths differ.
     */
    fun getMedByNameAndStrength(name: String, strength: String?): List<Med> {
        var name = name
        var strength = strength
        val meds = mutableListOf<Med>()
        name = name.trim { it <= ' ' }.lowercase()
        strength = strength?.trim { it <= ' ' }
        for (presumedMed in allMeds) {
            if (presumedMed.name.trim { it <= ' ' }.equals(name, ignoreCase = true)) {
                val medDoseStrength = presumedMed.doseStrength?.trim { it <= ' ' }
                if ((medDoseStrength == strength) || (medDoseStrength != null && strength != null &&
                                (medDoseStrength.length == strength.length) &&
                                medDoseStrength.regionMatches(0, strength, 0,
                                        medDoseStrength.length, ignoreCase = true))) {
                    meds.add(presumedMed)
                }
            }
        }
        return meds
    }

    /**
     * Reports -1 when the data source returns nothing for the current month, so callers can tell
     * "no data" apart from 0%.
     */
    val medCurrentPercent: Int
        get() {
            val takeTuple = DaySumDataSource.takesForMedsForMonth(LocalDate())
            return takeTuple?.percent ?: -1
        }

    /**
     * The comparison ignores case but does not trim. A null name never matches, and archived meds
     * are searched too.
     */
    fun getMedFromName(medName: String?): Med? {
        for (schedulable in getSchedulables()) {
            if (schedulable is Med) {
                val med = schedulable
                if (med.name.equals(medName, ignoreCase = true)) {
                    return med
                }
            }
        }
        return null
    }

    /**
     * Same as medCurrentPercent, but over all recorded take data. It is -1 when nothing is
     * returned.
     */
    val medLifetimePercent: Int
        get() {
            val takeTuple = DaySumDataSource.takesForMeds()
            return takeTuple?.percent ?: -1
        }

    /**
     * Only unarchived meds are included, upper-cased in stored order.
     */
    val medNames: List<String>
        get() {
            val meds = mutableListOf<String>()
            for (med in availableMeds) {
                meds.add(med.name.uppercase())
            }
            return meds
        }

    /**
     * Returns a new list each time, so callers can change it without touching the schedulables.
     */
    override fun getMeds(): List<LilMed> {
        return ArrayList<LilMed>(availableMeds)
    }

    /**
     * Built from getMeds(), so only unarchived meds are considered. They are matched against the
     * pharmacy by equality.
     */
    fun getMedsForPharmacy(pharm: Pharmacy): List<Med> {
        val medsForPharm = mutableListOf<Med>()
        val medsStocked = getMeds()
        for (lilMed in medsStocked) {
            if (lilMed is Med) {
                if (pharm == lilMed.pharmacy) {
                    medsForPharm.add(lilMed)
                }
            }
        }
        return medsForPharm
    }

    /**
     * Creates the list on first use, so callers never get null. Other methods here read messages!!
     * directly and do not create it.
     */
    override fun getMessages(): MutableList<Message> {
        if (messages == null) {
            messages = ArrayList()
        }
        return messages!!
    }

    fun getModelVersion(): Int {
        return modelVersion
    }

    /**
     * Prunes and sorts the entries in a transaction, then returns at most the first three
     * identifiers. Zeroed stale entries sort last but still appear if fewer than three entries
     * exist. For example, with two stored entries, both keys come back, whatever their counts.
     */
    val mostRelevantFactorKeys: MutableList<String>
        get() {
            if (factorRelevances == null) {
                factorRelevances = ArrayList()
            }
            calculateRelevantFactors()
            val relevances = factorRelevances!!
            val count: Int = Math.min(relevances.size, 3)
            val keys = mutableListOf<String>()
            for (i in 0 until count) {
                keys.add(relevances[i].factorIdentifier)
            }
            return keys
        }

    fun getName(): String? {
        return name
    }

    /**
     * Unarchived Consumed Meds that are not empty. This is the mirror of emptyMeds.
     */
    val nonEmptyMeds: List<Med>
        get() = getSchedulables()
            .filter { !it.archived && it is Consumed && with(ScheduleUtil) { it.isInstanceOf(Med::class.java) } && !it.isEmpty() }
            .map { it as Med }

    /**
     * Keeps unarchived Consumed entries flagged takeAsNeeded that are not empty. The whole list is
     * then cast without checking each element.
     */
    @Suppress("UNCHECKED_CAST")
    val nonEmptyTANMeds: List<Med>
        get() = getSchedulables()
            .filter { !it.archived && it is Consumed && it.takeAsNeeded && !it.isEmpty() } as List<Med>

    /**
     * Only today's doses are considered. The HashSet collapses reminders that are equal under
     * Reminder's equality, and the resulting order is not the dose order.
     */
    val nowDueReminders: List<Reminder>
        get() {
            val doses = todayDay().getDoses()
            val reminders = HashSet<Reminder>()
            for (dose in doses) {
                if (dose.isNowDue()) {
                    reminders.add(Reminder(dose))
                }
            }
            return ArrayList(reminders)
        }

    fun getOnboardingState(): OnboardingState? {
        return onboardingState
    }

    fun getOnboardingStateMutableLiveData(): MutableLiveData<OnboardingState> {
        return onboardingStateMutableLiveData
    }

    /**
     * Keeps programs whose token Mango.isPartnerTag accepts, in program order.
     */
    val partnerTags: List<Program>
        get() {
            val tags = mutableListOf<Program>()
            for (program in getPrograms()) {
                if (Mango.isPartnerTag(program.token)) {
                    tags.add(program)
                }
            }
            return tags
        }

    fun getPharmacies(): MutableList<Pharmacy> {
        if (pharmacies == null) {
            pharmacies = ArrayList()
        }
        return pharmacies!!
    }

    /**
     * Matches the med's pharmacyID against each pharmacy's iden and returns the first match or
     * null.
     */
    fun getPharmacyForMed(med: Med): Pharmacy? {
        for (pharmacy in getPharmacies()) {
            if (pharmacy.iden == med.pharmacyID) {
                return pharmacy
            }
        }
        return null
    }

    fun getPharmacyFromID(id: String?): Pharmacy? {
        for (pharmacy in getPharmacies()) {
            if (pharmacy.iden == id) {
                return pharmacy
            }
        }
        return null
    }

    /**
     * Matches on pharmacyNo. A null argument matches only a pharmacy whose pharmacyNo is also
     * null.
     */
    fun getPharmacyFromNPI(npi: String?): Pharmacy? {
        for (pharmacy in getPharmacies()) {
            if (pharmacy.pharmacyNo == npi) {
                return pharmacy
            }
        }
        return null
    }

    fun getPrepopulatedMeds(): MutableList<String> {
        if (prepopulatedMeds == null) {
            prepopulatedMeds = ArrayList()
        }
        return prepopulatedMeds!!
    }

    fun getProgramForToken(token: String): Program? {
        for (program in getPrograms()) {
            if (token == program.token) {
                return program
            }
        }
        return null
    }

    fun getPrograms(): MutableList<Program> {
        if (programs == null) {
            programs = ArrayList()
        }
        return programs!!
    }

    fun getRefillBatches(): MutableList<String> {
        if (refillBatches == null) {
            refillBatches = ArrayList()
        }
        return refillBatches!!
    }

    fun getRefillData(): MutableMap<String, Any?> {
        if (refillData == null) {
            refillData = HashMap()
        }
        return refillData!!
    }

    fun getRefillLastUpdated(): DateTime? {
        return refillLastUpdated
    }

    /**
     * When the field is null, a new empty list is returned but not stored. Additions to that list
     * are lost and trigger no edit().
     */
    fun getRefillScheduleResponse(): MutableList<MedPharmacyDetail> {
        return refillScheduleResponse ?: ArrayList()
    }

    /**
     * A linear scan over all schedulables, archived included, matched by iden.
     */
    fun getSchedulableFromID(id: String): Schedulable? {
        for (schedulable in getSchedulables()) {
            if (schedulable.iden == id) {
                return schedulable
            }
        }
        return null
    }

    fun getSchedulables(): MutableList<Schedulable> {
        if (schedulables == null) {
            schedulables = ArrayList()
        }
        return schedulables!!
    }

    fun getSnoozeDelay(): Int {
        return snoozeDelay
    }

    /**
     * A missing sound is filled with Default on read. That write does not call edit().
     */
    fun getSoundName(): AlarmSound {
        if (soundName == null) {
            soundName = AlarmSound.Default
        }
        return soundName!!
    }

    /**
     * Keeps only wins still NotYet claimed, sorted by level ascending. The sort is stable, so wins
     * of the same level keep their stored order.
     */
    val unclaimedWins: List<Win>
        get() {
            val unclaimedWins = mutableListOf<Win>()
            for (win in getWins()) {
                if (win.claimed == Claimed.NotYet) {
                    unclaimedWins.add(win)
                }
            }
            Collections.sort(unclaimedWins, compareBy<Win> { it.level })
            return unclaimedWins
        }

    /**
     * Keeps unique badges dated today. A badge with a null date is skipped by the == true check.
     */
    val uniqueBadgedForDate: List<UniqueBadge>
        get() {
            val today = LocalDate()
            val todaysUniqueBadges = mutableListOf<UniqueBadge>()
            for (badge in getUniqueBadges()) {
                if (badge.date?.isEqual(today) == true) {
                    todaysUniqueBadges.add(badge)
                }
            }
            return todaysUniqueBadges
        }

    fun getUniqueBadges(): MutableList<UniqueBadge> {
        if (uniqueBadges == null) {
            uniqueBadges = ArrayList()
        }
        return uniqueBadges!!
    }

    /**
     * Yesterday's doses join only when now minus 30 minutes falls before today's midnight, meaning
     * the first 30 minutes of the day. Tomorrow's join only when now plus 30 minutes passes
     * tomorrow's midnight. For example, at 00:10 yesterday is included and at 23:45 tomorrow is
     * included. At exactly 00:30, yesterday is excluded.
     */
    val untakenDosesInTakeWindow: MutableList<Dose>
        get() {
            val plusCutoff = DateTime().withTimeAtStartOfDay()
            val minusCutoff = DateTime().plusDays(1).withTimeAtStartOfDay()
            val doses = mutableListOf<Dose>()
            if (yesterdayDay() != null && DateTime().minusMinutes(30).isBefore(plusCutoff)) {
                doses.addAll(yesterdayDay()!!.getUntakenDosesInTakeWindow())
            }
            doses.addAll(todayDay().getUntakenDosesInTakeWindow())
            if (tomorrowDay() != null && DateTime().plusMinutes(30).isAfter(minusCutoff)) {
                doses.addAll(tomorrowDay()!!.getUntakenDosesInTakeWindow())
            }
            return doses
        }

    val userID: String
        get() = iden

    fun getWinFromWinNo(winNo: Int): Win? {
        for (win in getWins()) {
            if (win.winNo == winNo) {
                return win
            }
        }
        return null
    }

    fun hasActiveCheckIns(): Boolean {
        return !activeCheckIns.isEmpty()
    }

    fun hasActiveSymptomTrackers(): Boolean {
        return !activeSymptomTrackers.isEmpty()
    }

    fun hasArchivedSymptomTrackers(): Boolean {
        return !archivedSymptomTrackers.isEmpty()
    }

    /**
     * Checks only the unique-badge list. A badge awarded to a Day but not unique never makes this
     * true.
     */
    fun hasBadge(badge: BadgeIcon): Boolean {
        for (b in getUniqueBadges()) {
            if (b.badgeIcon == badge) {
                return true
            }
        }
        return false
    }

    /**
     * True if some win for this level has Claimed.Yes. Wins that are NotYet or No do not count.
     */
    fun hasClaimedWinFor(level: Int): Boolean {
        for (win in getWins()) {
            if (win.level == level && win.claimed == Claimed.Yes) {
                return true
            }
        }
        return false
    }

    fun hasDeniedWinFor(level: Int): Boolean {
        for (win in getWins()) {
            if (win.level == level && win.claimed == Claimed.No) {
                return true
            }
        }
        return false
    }

    fun hasDismissedHabitsStickyCard(): Boolean {
        return hasDismissedHabitsStickyCard
    }

    fun hasEnabledFactors(): Boolean {
        return hasEnabledFactors
    }

    fun hasHabit(habitType: HabitType): Boolean {
        return getHabitFromHabitType(habitType) != null
    }

    fun hasMed(medID: String): Boolean {
        return getMed(medID) != null
    }

    fun hasMedByName(name: String?): Boolean {
        return getMedFromName(name) != null
    }

    /**
     * True if any detail names one of the meds and either has no pharmacyInfo or has a
     * pharmacyInfo npi equal to info. A detail without pharmacyInfo therefore matches any info.
     */
    fun hasMedPharmacyDetailsforInfoNPIAndMeds(info: String, meds: List<String>): Boolean {
        val details = refillScheduleResponse
        if (details != null) {
            for (medPharmacy in details) {
                if ((meds.contains(medPharmacy.medName)) &&
                        (medPharmacy.pharmacyInfo == null || (info == medPharmacy.pharmacyInfo.npi))) {
                    return true
                }
            }
        }
        return false
    }

    fun hasNoUnclaimedWins(): Boolean {
        return unclaimedWins.isEmpty()
    }

    fun hasProgramForToken(token: String): Boolean {
        return getProgramForToken(token) != null
    }

    /**
     * True if anything is due today or any dose from the three days is in its take window and
     * takeable.
     */
    fun hasRemindersToShow(): Boolean {
        return !nowDueReminders.isEmpty() || !currentlyRemindableReminders.isEmpty()
    }

    /**
     * Checks every tracker, archived ones included, and returns true on the first sample that
     * reports factors.
     */
    fun hasSampleWithFactors(): Boolean {
        for (tracker in allSymptomTrackers) {
            val samples = tracker.recorder.samples
            for (sample in samples) {
                if (sample.hasFactors()) {
                    return true
                }
            }
        }
        return false
    }

    fun hasSchedulables(): Boolean = getSchedulables().isNotEmpty()

    /**
     * Tests every schedulable, archived ones included, through occursOn.
     */
    fun hasScheduledItemOnDate(date: LocalDate): Boolean {
        for (schedulable in getSchedulables()) {
            if (schedulable.occursOn(date)) {
                return true
            }
        }
        return false
    }

    fun hasSeenESICharityCard(): Boolean {
        return hasSeenESICharityCard
    }

    fun hasSeenFactorsIntro(): Boolean {
        return hasSeenFactorsIntro
    }

    /**
     * Authorization is valid while now is not after the authorization time plus one year. An
     * authorization at time T therefore holds up to T plus one year inclusive. No stored time
     * means not valid.
     */
    fun hasValidHipaaAuthorization(): Boolean {
        return lastHipaaAuthorizationDateTime != null && DateTime().isAfter(lastHipaaAuthorizationDateTime!!.plusYears(1)).not()
    }

    fun hasVerifiedBirthday(): Boolean {
        return hasVerifiedBirthday
    }

    /**
     * When the special-token program is present it is not counted. That program plus one other
     * gives true, and that program alone gives false.
     */
    fun hasVisiblePartnerPrograms(): Boolean {
        return if (isChantix()) getPrograms().size > 1 else !getPrograms().isEmpty()
    }

    /**
     * Does nothing if the user is already at or above the target level. Otherwise the target level
     * must be a valid index into Const.levels.
     */
    fun increaseLevelTo(level: Int) {
        if (getLevel() >= level) {
            return
        }

        val userPoints = DaySumDataSource.pointTotal()
        val levelStartPoints = Const.levels[level].start
        // Only the shortfall is added as extra points on today's Day. For example, 900 points
        // against a level start of 1000 adds 100. If the user already has enough points, nothing
        // is added and calculateLevel alone raises the level.
        val addedPoints = levelStartPoints - userPoints
        if (addedPoints > 0) {
            this.todayDay().addExtra(addedPoints)
        }
        calculateLevel(true)
    }

    fun isCanRequestRating(): Boolean {
        return canRequestRating
    }

    fun isChantix(): Boolean {
        return hasProgramForToken("chantix")
    }

    /**
     * These checks read programs!!, so the list must already exist. Any single program flagged
     * copay is enough.
     */
    fun isCopay(): Boolean {
        for (program in programs!!) {
            if (program.isCopay) {
                return true
            }
        }
        return false
    }

    fun isCopayOrHub(): Boolean {
        for (program in programs!!) {
            if (program.isHub || program.isCopay) {
                return true
            }
        }
        return false
    }

    /**
     * Compares exact names against every schedulable, archived ones included. This requires
     * schedulables to be non-null.
     */
    fun isDrugScheduled(presumedDrug: Drug): Boolean {
        for (schedulable in schedulables!!) {
            if (schedulable.name == presumedDrug.name) {
                return true
            }
        }
        return false
    }

    fun isESI(): Boolean {
        return hasProgramForToken("esi")
    }

    fun isEsiActivationComplete(): Boolean {
        return esiActivationComplete
    }

    fun isHasEnabledLastChanceReminder(): Boolean {
        return hasEnabledLastChanceReminder
    }

    fun isHub(): Boolean {
        for (program in programs!!) {
            if (program.isHub) {
                return true
            }
        }
        return false
    }

    /**
     * An email that is null or empty means not registered.
     */
    fun isRegistered(): Boolean {
        return !TextUtils.isEmpty(email)
    }

    fun isSymptomIntroShown(): Boolean {
        return symptomIntroShown
    }

    /**
     * True when the remote feature flag is on, or when any tracker exists, active or archived. A
     * user with trackers keeps access even after the flag is turned off.
     */
    fun isSymptomTrackerEnabled(): Boolean {
        return Apptimize.isFeatureFlagOn("symptom_tracker") ||
                hasActiveSymptomTrackers() || hasArchivedSymptomTrackers()
    }

    fun isTrialCard(): Boolean {
        return hasProgramForToken("TrialCard")
    }

    @RequiresTransaction
    fun refillToday() {
        todayDay().backfillDoses()
    }

    /**
     * Each pharmacy is passed to remove() before the field is set to null. getPharmacies() then
     * starts a new empty list. Unlike the other pharmacy methods, this does not hold the list
     * lock.
     */
    fun removeAllPharmacies() {
        for (pharmacy in getPharmacies()) {
            remove(pharmacy)
        }
        pharmacies = null
        edit()
    }

    /**
     * Removes the schedulable's future untaken doses from today and, if tomorrow's Day exists,
     * from tomorrow. Yesterday is not touched.
     */
    fun removeFutureUntakenDosesForSchedulable(schedulable: Schedulable) {
        val futureUntakenDoses = todayDay().getFutureUntakenDosesForSchedulable(schedulable)
        todayDay().removeDoses(futureUntakenDoses)
        val tomorrowDoses = tomorrowDay()?.getFutureUntakenDosesForSchedulable(schedulable)
        tomorrowDoses?.let { tomorrowDay()?.removeDoses(it) }
    }

    fun removeMedPharmacyDetailsForInfoNPIAndMeds(npis: List<String>, meds: List<String>) {
        // with a single NPI, matching meds are removed whatever their pharmacy
        val singleNpi = npis.size == 1
        // Matching details are collected first and removed afterward, so the list is not changed
        // while it is being iterated. A detail with no pharmacyInfo is removed whenever its med
        // matches. edit() runs even if nothing was removed.
        val details = refillScheduleResponse
        if (details != null) {
            val toRemove = mutableListOf<MedPharmacyDetail>()
            for (detail in details) {
                if (meds.contains(detail.medName) && (singleNpi || detail.pharmacyInfo == null ||
                                npis.contains(detail.pharmacyInfo.npi))) {
                    toRemove.add(detail)
                }
            }
            details.removeAll(toRemove)
            edit()
        }
    }

    fun removePharmacy(pharmacy: Pharmacy) {
        synchronized(getPharmacies()) {
            getPharmacies().remove(pharmacy)
            remove(pharmacy)
        }
    }

    fun removePrepopulatedMed(medName: String) {
        getPrepopulatedMeds().remove(medName)
        edit()
    }

    fun removeRefillBatchID(batchID: String) {
        getRefillBatches().remove(batchID)
        edit()
    }

    /**
     * Like addSchedulable, this locks on schedulables!!, so the list must already exist. The
     * element is cast to Domain for remove().
     */
    fun removeSchedulable(schedulable: Schedulable) {
        synchronized(schedulables!!) {
            getSchedulables().remove(schedulable)
            remove(schedulable as Domain)
        }
    }

    fun removeWin(win: Win) {
        wins!!.remove(win)
        remove(win)
    }

    fun setAppLastOpened(appLastOpened: DateTime?) {
        this.appLastOpened = appLastOpened
        edit()
    }

    /**
     * The version code is stored as text and the version name as given. No edit() is called, so
     * these values are saved only with some later edited write.
     */
    fun setAppValues() {
        lastModifiedBy = "android"
        currentAppVersion = "${DeviceUtil.getVersionCode()}"
        currentAppVersionFull = DeviceUtil.getVersionName()

        // versions are keyed by "<version name> (<version code>)"
        val versionKey = "$currentAppVersionFull ($currentAppVersion)"
        if (versions == null) {
            versions = HashMap()
        }
        if (!versions!!.containsKey(versionKey)) {
            versions!![versionKey] = DateTime()
        }
    }

    /**
     * Null or empty ids are ignored. The duplicate check runs outside the transaction and also
     * makes sure the list exists before apptimizeIDs!! is used inside it.
     */
    fun setApptimizeId(id: String?) {
        if (TextUtils.isEmpty(id)) {
            return
        }
        if (!getApptimizeIDs().contains(id)) {
            MangoORM.transact {
                apptimizeIDs!!.add(id!!)
                edit()
            }
        }
    }

    fun setCanRequestRating(canRequestRating: Boolean) {
        this.canRequestRating = canRequestRating
        edit()
    }

    fun setCaregiverState(caregiverState: CaregiverState?) {
        this.caregiverState = caregiverState
        edit()
    }

    fun setDaysForRefillReminder(daysForRefillReminder: Int) {
        this.daysForRefillReminder = daysForRefillReminder
        edit()
    }

    fun setEsiActivationComplete(esiActivationComplete: Boolean) {
        this.esiActivationComplete = esiActivationComplete
        edit()
    }

    fun setFollowup(followup: Boolean) {
        this.followup = followup
        edit()
    }

    fun setHasDismissedHabitsStickyCard(hasDismissedHabitsStickyCard: Boolean) {
        this.hasDismissedHabitsStickyCard = hasDismissedHabitsStickyCard
        edit()
    }

    fun setHasEnabledDontShowFactorsPrompt(hasEnabledDontShowFactorsPrompt: Boolean) {
        this.hasEnabledDontShowFactorsPrompt = hasEnabledDontShowFactorsPrompt
        edit()
    }

    fun setHasEnabledFactors(hasEnabledFactors: Boolean) {
        this.hasEnabledFactors = hasEnabledFactors
        edit()
    }

    fun setHasEnabledLastChanceReminder(hasEnabledLastChanceReminder: Boolean) {
        this.hasEnabledLastChanceReminder = hasEnabledLastChanceReminder
        edit()
    }

    fun setHasSeenESICharityCard(hasSeenESICharityCard: Boolean) {
        this.hasSeenESICharityCard = hasSeenESICharityCard
        edit()
    }

    fun setHasSeenFactorsIntro(hasSeenFactorsIntro: Boolean) {
        this.hasSeenFactorsIntro = hasSeenFactorsIntro
        edit()
    }

    fun setHasVerifiedBirthday(hasVerifiedBirthday: Boolean) {
        this.hasVerifiedBirthday = hasVerifiedBirthday
        edit()
    }

    fun setInviteCount(inviteCount: Int) {
        this.inviteCount = inviteCount
        edit()
    }

    fun setLastKnownTimezone(newOffset: Int) {
        lastKnownTimezone = newOffset
        edit()
    }

    fun setLevel(level: Int) {
        this.level = level
        edit()
    }

    fun setLevelRegistrationCardLastDeclined(levelRegistrationCardLastDeclined: Int) {
        this.levelRegistrationCardLastDeclined = levelRegistrationCardLastDeclined
        edit()
    }

    /**
     * The old list is dropped rather than cleared, and each message goes through addMessage with
     * false. The caller's list is not kept.
     */
    override fun setMessages(messages: List<Message>) {
        this.messages = ArrayList()
        for (message in messages) {
            addMessage(message, false)
        }
    }

    fun setModelVersion(modelVersion: Int) {
        this.modelVersion = modelVersion
        edit()
    }

    /**
     * An unchanged name returns early, so edit() is not triggered for a no-op.
     */
    fun setName(name: String) {
        if (name == this.name) {
            return
        }
        this.name = name
        edit()
    }

    /**
     * Unlike most setters here, this stores the value without calling edit().
     */
    fun setNotificationMedNames(notificationMedNames: Boolean) {
        this.notificationMedNames = notificationMedNames
    }

    /**
     * The field changes at once, but postValue hands the value to the main thread. LiveData
     * observers see it later, and only the last of several quick posts is guaranteed to be
     * delivered.
     */
    fun setOnboardingState(onboardingState: OnboardingState?) {
        this.onboardingState = onboardingState
        onboardingStateMutableLiveData.postValue(onboardingState)
        edit()
    }

    /**
     * Keeps the caller's list object. Each pharmacy is passed to add() and given this user as its
     * back-reference. No edit() is called.
     */
    fun setPharmacies(pharmacies: MutableList<Pharmacy>) {
        this.pharmacies = pharmacies
        for (pharmacy in pharmacies) {
            add(pharmacy)
            pharmacy.user = this
        }
    }

    fun setPrepopulatedMeds(prepopulatedMeds: MutableList<String>?) {
        this.prepopulatedMeds = prepopulatedMeds
        edit()
    }

    /**
     * Keeps the caller's list object and passes each program to add(). Unlike addProgram, it logs
     * no event and does no duplicate check.
     */
    fun setPrograms(programs: MutableList<Program>) {
        this.programs = programs
        for (program in programs) {
            add(program)
        }
    }

    fun setRefillBatches(refillBatches: MutableList<String>?) {
        this.refillBatches = refillBatches
    }

    fun setRefillData(refillData: MutableMap<String, Any?>?) {
        this.refillData = refillData
        edit()
    }

    fun setRefillLastUpdated(refillLastUpdated: DateTime?) {
        this.refillLastUpdated = refillLastUpdated
        edit()
    }

    fun setRefillScheduleResponse(refillScheduleResponse: MutableList<MedPharmacyDetail>?) {
        this.refillScheduleResponse = refillScheduleResponse
        edit()
    }

    /**
     * Keeps the caller's list object and passes each element to add() as a Domain. Later adds and
     * removes lock on this same list.
     */
    fun setSchedulables(schedulables: MutableList<Schedulable>) {
        this.schedulables = schedulables
        for (schedulable in schedulables) {
            add(schedulable as Domain)
        }
    }

    fun setShowEditHistoryModal(showEditHistoryModal: Boolean) {
        this.showEditHistoryModal = showEditHistoryModal
        edit()
    }

    fun setShowSplashTOS(showSplashTOS: Boolean) {
        this.showSplashTOS = showSplashTOS
        edit()
    }

    fun setSnoozeDelay(snoozeDelay: Int) {
        this.snoozeDelay = snoozeDelay
        edit()
    }

    fun setSoundName(soundName: AlarmSound?) {
        this.soundName = soundName
        edit()
    }

    fun setSymptomIntroShown(symptomIntroShown: Boolean) {
        this.symptomIntroShown = symptomIntroShown
        edit()
    }

    /**
     * A null list is accepted. getUniqueBadges() then creates an empty one, so the loop is empty.
     */
    fun setUniqueBadges(uniqueBadges: MutableList<UniqueBadge>?) {
        this.uniqueBadges = uniqueBadges
        for (uniqueBadge in getUniqueBadges()) {
            add(uniqueBadge)
        }
    }

    fun setVibration(vibration: Boolean) {
        this.vibration = vibration
        edit()
    }

    /**
     * Keeps the caller's list object, which also satisfies the non-null requirement of addWin and
     * removeWin.
     */
    fun setWins(wins: MutableList<Win>) {
        this.wins = wins
        for (win in wins) {
            add(win)
        }
    }

    /**
     * Today's Day always exists because getDayForDate returns a Day for any date. Yesterday and
     * tomorrow use getExistingDayForDate and can be null.
     */
    fun todayDay(): Day {
        val today = Mango.today()
        return MangoORM.getDayForDate(today)
    }

    fun tomorrowDay(): Day? {
        return MangoORM.getExistingDayForDate(Mango.tomorrow())
    }

    fun yesterdayDay(): Day? {
        return MangoORM.getExistingDayForDate(Mango.yesterday())
    }

    /**
     * True when yesterday has no Day. Otherwise it is false as soon as any dose is still NotYet.
     */
    fun yesterdayIsComplete(): Boolean {
        if (yesterdayDay() != null) {
            for (dose in yesterdayDay()!!.getDoses()) {
                if (dose.taken == Taken.NotYet) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The intro shows until the unique FirstCareRecipient badge has been recorded.
     */
    fun shouldShowCaregiverIntro(): Boolean {
        return !hasBadge(BadgeIcon.FirstCareRecipient)
    }

    /**
     * Hidden once any tracker sample has factors, or once the user has turned factors on or chosen
     * not to be prompted.
     */
    fun shouldShowFactorsIntro(): Boolean =
        !hasSampleWithFactors() && !hasEnabledDontShowFactorsPrompt && !hasEnabledFactors

    fun shouldShowSplashTOS(): Boolean {
        return showSplashTOS
    }

    /**
     * Any tracker, active or archived, rules out the deep link. Otherwise the answer depends only
     * on the latest referral params having "feature" equal to "symptom_tracker".
     */
    fun shouldShowSymptomDeepLink(): Boolean {
        if (hasActiveSymptomTrackers() || hasArchivedSymptomTrackers()) {
            return false
        }
        val branchInfo = Branch.getInstance().getLatestReferringParams()
        try {
            if (branchInfo.has("feature") && branchInfo.getString("feature") == "symptom_tracker") {
                return true
            }
        } catch (e: JSONException) {
        }
        return false
    }

    /**
     * True for every state except Enabled and Disabled, including NotSet and null.
     */
    fun showCaregiverCard(): Boolean =
        CaregiverState.Enabled != caregiverState && CaregiverState.Disabled != caregiverState

    fun showEditHistoryModal(): Boolean {
        return showEditHistoryModal
    }

    fun showFollowupAlert(): Boolean {
        return followup
    }

    fun showNotificationMedNames(): Boolean {
        return notificationMedNames
    }

    fun updateLastPlayedRaffleDate() {
        val config = Mango.config
        // With no config, nothing changes and edit() is not called.
        config?.let {
            val raffleLastDate: DateTime = config.raffleLastDate
            val raffleNextDate: DateTime = config.raffleNextDate
            // Stored date equal to the config's last raffle date: advance to the next raffle date.
            // Otherwise, when the isBefore() check passes, move it to the last raffle date.
            if (lastPlayedRaffleDate!! == raffleLastDate) {
                // A next raffle date that is still in the future is reported and skipped. The
                // stored date is left as is and edit() is not called.
                if (raffleNextDate.isAfterNow()) {
                    val exception = Exception("attempted to update lastPlayedRaffleDate with future nextRaffleDate: ${DateUtil.isoDateTimeFormat.print(raffleNextDate)}")
                    crashlytics.recordException(exception)
                    return
                }
                lastPlayedRaffleDate = raffleNextDate
            } else if (lastPlayedRaffleDate!!.isBefore(raffleLastDate)) {
                // The date is never moved forward to a last raffle date that lies in the future.
                // That case is reported and returns without edit().
                if (raffleLastDate.isAfterNow()) {
                    val exception = Exception("attempted to update lastPlayedRaffleDate with future lastRaffleDate: ${DateUtil.isoDateTimeFormat.print(raffleLastDate)}")
                    crashlytics.recordException(exception)
                    return
                }
                lastPlayedRaffleDate = raffleLastDate
                // a next raffle date that is not in the future should have been used instead
                if (raffleNextDate.millis != System.currentTimeMillis() &&
                        raffleNextDate.millis >= System.currentTimeMillis()) {
                    edit()
                    return
                }
                val exception = Exception("updating lastPlayedRaffleDate with configLastRaffleDate: ${DateUtil.isoDateTimeFormat.print(raffleLastDate)} when configNextRaffleDate: ${DateUtil.isoDateTimeFormat.print(raffleNextDate)} should be used")
                crashlytics.recordException(exception)
            }
            // This is reached after the next-date advance, after the reported fallback to the last
            // date, or when the stored date is already later than the config's last date, in which
            // case nothing changed.
            edit()
        }
    }

    fun useVibration(): Boolean {
        return vibration
    }

    companion object {

        private const val TAG = "User"

        /**
         * Exposed as a static field to Java through JvmField, holding the constant 0.
         */
        @JvmField
        val ZERO = 0

    }

}
