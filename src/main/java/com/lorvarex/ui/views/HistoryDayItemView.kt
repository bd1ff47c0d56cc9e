/*
 * Builds one day's history grid. populate loads the Day's events and passes each one to
 * addEventView, which inflates a HistoryIconView and packs the views into horizontal rows of
 * `columns` cells. Doses, Badges and Progress entries each get their own label, timestamp and
 * background. Taps come back through onDoseTapped or onProgressTapped, which either open an edit
 * dialog or run take and untake tasks through MangoORM, then rebuild the grid. While attached, the
 * view listens on EventBus and rebuilds for the last date on each DataRefreshEvent. populate must
 * run before any tap or refresh, because date and inflater are lateinit.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space

import butterknife.ButterKnife

import com.lorvarex.R
import com.lorvarex.domain.Badge
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Day
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Meter
import com.lorvarex.domain.Progress
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.MindfulEatType
import com.lorvarex.globals.enums.MoodType
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.globals.enums.Taken
import com.lorvarex.struct.Reminder
import app.refill.HistoryDayClickListener
import app.refill.HistoryDoseClickListener
import app.refill.HistoryHabitEditedListener
import app.refill.HistorySymptomEditedListener
import app.refill.PersistMangoTask
import app.refill.RecalculatePointsOnHistoryTask
import app.refill.RecalculatePointsTask
import app.refill.RemoveDoseUntakeTask
import app.refill.TakeDoseQuietTask
import app.refill.TakeDoseTask
import app.refill.UntakeDoseTask
import com.lorvarex.ui.fragments.dialog.RecordHabitDialogFragment
import com.lorvarex.ui.fragments.symptoms.RecordSymptomTrackerDialogFragment
import com.lorvarex.util.DateUtil
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import org.joda.time.LocalDate

open class HistoryDayItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Cells per row, read once from the point_history_num_columns integer resource.
     */
    val columns: Int
    lateinit var inflater: LayoutInflater
    lateinit var date: LocalDate
    /**
     * Row that receives the next icon. It is null until addEventView opens the first row.
     */
    var currentRow: LinearLayout? = null
    /**
     * Cells placed so far, padding Spaces included. Its remainder by columns decides when a new
     * row starts.
     */
    var itemCount: Int = 0
    /**
     * One Reminder for every symptom-tracker dose of the day, including doses merged into another
     * dose's icon. It is refilled on each populate.
     */
    var reminders = mutableListOf<Reminder>()
    /**
     * The reminders whose time equals a tapped symptom dose's eventTime, handed to the edit
     * dialog.
     */
    var symptomReminders = mutableListOf<Reminder>()

    init {
        columns = context.resources.getInteger(R.integer.point_history_num_columns)
    }

    /**
     * This is a getter, so each use builds fresh params. Width 0 with weight 1 splits a row
     * equally among its cells, which keeps the icons in a padded row the same width as in a full
     * row.
     */
    private val relativeLayoutParams: LinearLayout.LayoutParams
        get() {
            val params = LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            params.bottomMargin = MeasureUtil.dpToPx(5)
            params.topMargin = MeasureUtil.dpToPx(5)
            params.weight = 1f

            return params
        }


    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so refresh events reach this view only
        // while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun addEventView(event: Any) {
        // A new row opens when itemCount is a multiple of columns; with 3 columns that is at 0, 3,
        // 6. A habit dose with a null sample is dropped below, so it must not open a row either.
        // Otherwise an empty row would be added, and the next event would open yet another row.
        if (itemCount % columns == 0 && !(event is Dose && event.isHabitDose && event.hasNullSample())) {
            val layoutRow = LinearLayout(context)
            addView(layoutRow)
            currentRow = getChildAt(childCount - 1) as LinearLayout
            currentRow!!.orientation = LinearLayout.HORIZONTAL
        }

        val isDose = event is Dose

        if (isDose) {
            val dose = event as Dose
            // Such doses return before anything is added, so itemCount stays unchanged.
            if (dose.isHabitDose && dose.hasNullSample()) {
                return
            }
        }

        // Inflated with currentRow as the parent for layout params but not attached. The view is
        // added at the end with relativeLayoutParams.
        val view = inflater.inflate(R.layout.view_history_icon, currentRow, false) as HistoryIconView
        if (isDose) {
            val dose = event as Dose
            view.dose = dose
            if (dose.schedulable is Habit) {
                view.schedulableIcon.showDose(dose)
                val habitType = (dose.schedulable as Habit).habitType
                when {
                    habitType === HabitType.Mood -> {
                        // Mood and MindfulEat read the sample value as an ordinal of their own
                        // enum, truncated to Int. These branches require dose.sample to be
                        // non-null.
                        val moodType = MoodType.getFromOrdinal(dose.sample!!.getValue().toInt())
                        view.iconLabel.setText(moodType.displayName)
                    }
                    habitType === HabitType.MindfulEat -> {
                        val moodType = MindfulEatType.getFromOrdinal(dose.sample!!.getValue().toInt())
                        view.iconLabel.setText(moodType.labelResource)
                    }
                    else -> view.iconLabel.text = if (dose.sample == null) {
                        // This is an untracked habit dose.
                        dose.schedulable!!.displayName
                    } else {
                        // This habit has been recorded.
                        val value = Util.oneDecimalFormat.format(dose.sample!!.getValue())

                        // The label format is chosen by the habit type's position in HabitType.
                        when (habitType.ordinal) {
                            // Ordinal 4 formats two one-decimal readings, Systolic and Diastolic,
                            // into one string.
                            4 -> StringUtil.getStringWithArgs(R.string.point_history_blood_pressure_detail_with_units,
                                Util.oneDecimalFormat.format(dose.sample!!.getValue(Meter.BloodPressure.Systolic)),
                                Util.oneDecimalFormat.format(dose.sample!!.getValue(Meter.BloodPressure.Diastolic)))
                            // Ordinals 1 and 5 show the one-decimal value together with a unit
                            // label chosen for that same value.
                            1, 5 -> StringUtil.getStringWithArgs(R.string.point_history_sample_detail_with_units,
                                value,
                                habitType.getUnitLabel(dose.sample!!.getValue()))
                            // Ordinal 2 shows the recorded value against the habit's targetValue.
                            // Its unit label is chosen for the goal, not for the recorded value.
                            2 -> {
                                val goal = (dose.schedulable as Habit).targetValue
                                StringUtil.getStringWithArgs(R.string.point_history_activity_detail_with_units,
                                    value, goal,
                                    habitType.getUnitLabel(goal.toDouble()))
                            }
                            else -> dose.schedulable!!.displayName
                        }
                    }
                }
            } else if (dose.schedulable is SymptomTracker) {
                view.schedulableIcon.showDose(dose)
                view.iconLabel.setText(R.string.point_history_symptom_tracked)
            } else {
                view.schedulableIcon.bindItem(dose.schedulable, true)
                view.iconLabel.text = dose.schedulable!!.displayName
            }
            // Decide whether it is taken, upcoming or missed
            if (dose.wasTaken()) {
                // A taken dose shows the time from dose.response, not its scheduled eventTime.
                val takenTime = dose.response
                view.schedulableLayout.background = view.takenCircleDrawable
                view.timeStamp.text = DateUtil.formatTime(takenTime)
            } else if (dose.wasMissed()) {
                view.schedulableLayout.background = view.missedCircleDrawable
                val eventTime = dose.eventTime
                view.timeStamp.text = DateUtil.formatTime(eventTime)
            } else {
                view.schedulableLayout.background = view.untakenCircleDrawable
                val snoozedTime = dose.timeOrSnooze
                view.timeStamp.text = DateUtil.formatTime(snoozedTime)
            }
            view.setOnClickListener(HistoryDoseClickListener(this, event))
        } else if (event is Badge) {
            val badge = event
            view.badgeIcon.iconView
                .setImageResource(badge.badgeIcon!!.historyDrawableResourceId)
            // A FirstCareRecipient badge uses fixed title and description strings in place of a
            // label and a time.
            if (badge.badgeIcon === BadgeIcon.FirstCareRecipient) {
                view.iconLabel.setText(R.string.point_history_new_care_recipient_badge_title)
                view.timeStamp.setText(R.string.point_history_new_care_recipient_badge_description)
            } else {
                view.iconLabel.setText(badge.badgeIcon!!.labelResId)

                if (badge.eventTime.getHourOfDay() == 0 && badge.eventTime
                        .getMinuteOfHour() == 0) {
                    // Hide the timestamp when both time fields are zero.
                    view.timeStamp.text = ""
                } else {
                    view.timeStamp.text = DateUtil.formatTime(badge.eventTime)
                }
            }
            // Badges hide the status circle and get no click listener.
            view.schedulableLayout.visibility = View.GONE
        } else if (event is Progress) {
            val progress = event
            view.progress = progress
            // For a CheckIn, the icon is set directly to the care recipient's round icon, when
            // there is one, instead of going through bindItem.
            if (progress.tracked is CheckIn) {
                val schedulableIcon = view.schedulableIcon
                val tracked = progress.tracked as CheckIn
                val careRecipient = tracked.careRecipient
                if (careRecipient != null) {
                    val roundIconOrDefault = careRecipient.getRoundIconOrDefault(schedulableIcon.context)
                    if (roundIconOrDefault != null) {
                        schedulableIcon.findViewById<ImageView>(2131296655).setImageDrawable(roundIconOrDefault)
                    }
                }
                schedulableIcon.updateVisibility(tracked)
            } else {
                view.schedulableIcon.bindItem(progress.tracked, true)
            }
            view.iconLabel.setLines(2)
            // A null actual shows as 0. For example, actual 1200 and target 5000 pass "1200",
            // "5000" and the units into the encouragement string, depending on wholeNumberFormat.
            view.iconLabel.text = StringUtil.getStringWithArgs(R.string.point_history_points_encouragement,
                if (progress.actual == null) 0 else Util.wholeNumberFormat.format(progress.actual),
                Util.wholeNumberFormat.format(progress.target), progress.units)
            // A met target gets the taken circle. An unmet target counts as missed only on a day
            // before today, so today's unmet progress keeps the default background.
            if (progress.targetMet()) {
                view.schedulableLayout.background = view.takenCircleDrawable
            } else if (progress.day.getDate()!!.isBefore(LocalDate())) {
                view.schedulableLayout.background = view.missedCircleDrawable
            }
            view.setOnClickListener(HistoryDayClickListener(this, event))
        }

        // currentRow is set by this point, because the first event that is not dropped arrives
        // with itemCount 0 and opens a row.
        currentRow!!.addView(view, relativeLayoutParams)
        itemCount++
    }

    /**
     * Habit and symptom-tracker doses open an edit dialog, and any other dose is toggled between
     * taken and untaken directly. In every case the grid is rebuilt and a global refresh is sent
     * afterwards.
     */
    fun onDoseTapped(dose: Dose) {
        if (dose.schedulable is Habit) {
            Event.log(Event.PointHistoryHabitTappedToEdit)
            val listener = HistoryHabitEditedListener(this)
            val fragment = RecordHabitDialogFragment()
            fragment.dose = dose
            fragment.historyEditedListener = listener
            // The context must be a FragmentActivity, or this cast throws.
            fragment.show((getContext() as FragmentActivity).supportFragmentManager, RecordHabitDialogFragment::class.java.simpleName)
        } else if (dose.schedulable is SymptomTracker) {
            Event.log(Event.PointHistorySymptomTrackerTappedToEdit)
            symptomReminders = ArrayList()
            for (reminder in reminders) {
                // Collects the reminders at the tapped dose's exact time. This mirrors how
                // populate merged symptom doses sharing one time into a single icon.
                if (reminder.time!!.equals(dose.eventTime)) {
                    symptomReminders.add(reminder)
                }
            }
            // Show dialog to update symptom tracking
            val listener = HistorySymptomEditedListener(this)
            val fragment = RecordSymptomTrackerDialogFragment()
            fragment.historyListener = listener
            fragment.initialReminders = symptomReminders
            fragment.queuedReminders.addAll(symptomReminders)
            fragment.recordType = RecordType.Edit
            fragment.show((getContext() as FragmentActivity).supportFragmentManager, RecordSymptomTrackerDialogFragment::class.java.simpleName)
        } else {
            // The branches are tried in order. Any taken state untakes. No or SilentNo takes and
            // recalculates history points. NotYet takes quietly with the plain points
            // recalculation. isTakeAsNeeded is checked last, so it applies only when isAnyTake is
            // false. taken must be non-null.
            if (dose.taken!!.isAnyTake) { // If taken, user wishes to untake
                MangoORM.transact(UntakeDoseTask(dose))

                Event.log(Event.PointHistoryMedTappedToUntake)
            } else if (dose.taken === Taken.No || dose.taken === Taken.SilentNo) { //If notTaken, user wishes to take
                MangoORM.transact(TakeDoseTask(dose))
                MangoORM.transact(RecalculatePointsOnHistoryTask.INSTANCE)

                Event.log(Event.PointHistoryMedTappedToTake)
            } else if (dose.taken === Taken.NotYet) {
                MangoORM.transact(TakeDoseQuietTask(dose))
                MangoORM.transact(RecalculatePointsTask.INSTANCE)
                Event.log(Event.PointHistoryMedTappedToTake)
            } else if (dose.taken!!.isTakeAsNeeded) {
                MangoORM.transact(RemoveDoseUntakeTask(this, dose))

                // Analytics: untake as needed
                Event.log(Event.PointHistoryTakeAsNeededMedTappedToUntake)
            }
            // Persistence is submitted after whichever transaction ran, and also when no branch
            // matched.
            Util.submitTask(PersistMangoTask.INSTANCE)
        }
        // Rebuilds right away for the same date, even when a dialog was only opened and nothing
        // has changed yet.
        populate(date)
        Mango.dataRefresh()
    }

    /**
     * Always opens the habit dialog for this progress, then rebuilds at once, before the dialog
     * has returned any edit.
     */
    fun onProgressTapped(progress: Progress) {
        Event.log(Event.PointHistoryProgressHabitTappedToEdit)
        val listener = HistoryHabitEditedListener(this)
        val fragment = RecordHabitDialogFragment()
        fragment.progress = progress
        fragment.historyEditedListener = listener
        fragment.show((getContext() as FragmentActivity).supportFragmentManager, RecordHabitDialogFragment::class.java.simpleName)
        populate(date)
        Mango.dataRefresh()

    }

    /**
     * True only when the user's showEditHistoryModal() and Mango.shouldShowEditHistoryModal are
     * both true. When the first is false, the else branch returns that same false. A user must
     * exist, or !! throws.
     */
    val shouldShowEditHistoryModal: Boolean
        get() {
            return if (MangoORM.getUser()!!.showEditHistoryModal()) {
                Mango.shouldShowEditHistoryModal
            } else {
                MangoORM.getUser()!!.showEditHistoryModal()
            }
        }

    /**
     * Resets all per-day state (date, reminders, views, row and count) before rebuilding, so
     * repeated calls do not stack views.
     */
    open fun populate(date: LocalDate) {
        this.date = date
        reminders = ArrayList()
        val events = getDay().getEvents()
        removeAllViews()
        this.inflater = LayoutInflater.from(context)
        currentRow = null
        itemCount = 0
        // Symptom-tracker doses whose eventTime equals that of the previous symptom dose share one
        // icon, yet each dose still adds a Reminder. For example, symptom doses at 9:00, 9:00 and
        // 14:00 give two icons and three reminders.
        var lastTime: DateTime? = null
        for (event in events) {
            if (event is Dose && event.schedulable is SymptomTracker) {
                val reminder = Reminder(event)
                val time = event.eventTime

                if (lastTime == null || !time.equals(lastTime)) {
                    addEventView(event)
                    lastTime = time
                }

                reminders.add(reminder)
            } else {
                addEventView(event)
            }
        }

        // Add empty views to the current row if it's not full
        while (itemCount % columns != 0) {
            val spaceView = Space(context, null)
            spaceView.layoutParams = relativeLayoutParams
            currentRow!!.addView(spaceView)
            itemCount++
        }
    }

    /**
     * Open, so a subclass can supply the Day itself. By default it loads the day for date from
     * MangoORM.
     */
    open fun getDay(): Day {
        return MangoORM.getDayForDate(date)
    }

    /**
     * Delivered on the main thread, so populate can touch views. It reloads the date last passed
     * to populate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onDataRefreshed(e: DataRefreshEvent) {
        populate(date)
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
