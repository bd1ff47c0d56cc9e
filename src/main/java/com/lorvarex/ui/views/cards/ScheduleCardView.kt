/*
 * Shows one upcoming scheduled item on a card. The time comes from the first of the user's untaken
 * doses in the take window or, failing that, from the earliest coming occurrence among the active
 * schedulables that has no recorded dose. updateContent gathers every schedulable due at that one
 * time, sorts them with ScheduleItemComparator and fills the header, time and detail views from
 * the first. When nothing is due it shows an empty layout, inflated lazily. The content is built
 * on inflate, and an onboarding observer is registered on inflate and attach and removed on
 * detach. The ButterKnife-bound fields are dereferenced with !!, so they must be bound before
 * updateContent runs.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView

import butterknife.BindView

import app.listeners.cards.ScheduleCardClickListener
import app.listeners.cards.ScheduleCheckInClickListener
import app.listeners.cards.ScheduleCardHabitClickListener
import app.listeners.cards.ScheduleItemComparator
import app.listeners.cards.ScheduleMedClickListener
import app.listeners.cards.ScheduleOnboardingObserver

import com.lorvarex.R
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.interfaces.daysRemainingText
import com.lorvarex.domain.interfaces.nextOccurrences
import com.lorvarex.globals.enums.Taken
import com.lorvarex.ui.views.IconLabelView
import com.lorvarex.util.DateUtil
import com.lorvarex.util.Util

import java.util.Collections

import org.joda.time.DateTime
import org.joda.time.LocalDate

open class ScheduleCardView(context: Context?, attrs: AttributeSet?) : BaseCardView(context, attrs) {

    companion object {

        private val DEFAULT_INDEX = 0
    }

    @BindView(R.id.card_header)
    @JvmField
    var cardHeaderView: CardHeaderView? = null

    @BindView(R.id.card_schedule_layout)
    @JvmField
    var layout: ViewGroup? = null

    @BindView(R.id.card_schedule_med_icon)
    @JvmField
    var medIconLayout: IconLabelView? = null

    @BindView(R.id.card_schedule_med_name)
    @JvmField
    var medNameView: TextView? = null

    @BindView(R.id.card_schedule_quantity)
    @JvmField
    var quantityView: TextView? = null

    @BindView(R.id.card_schedule_doses_remaining)
    @JvmField
    var dosesRemainingView: TextView? = null

    @BindView(R.id.card_schedule_time)
    @JvmField
    var timeView: TextView? = null

    @BindView(R.id.card_schedule_upcoming)
    @JvmField
    var upcomingView: TextView? = null

    /**
     * Found on the first empty render and then cached; once the stub inflates it leaves the view
     * hierarchy, so later renders rely on the cached emptyLayout.
     */
    private var emptyStub: ViewStub? = null
    private var emptyLayout: ViewGroup? = null
    /**
     * A single instance, so removeObserver in onDetachedFromWindow removes the same object that
     * was registered on inflate and attach.
     */
    private val onboardingObserver = ScheduleOnboardingObserver(this)

    override fun updateContent() {

        var occurrences: MutableList<Schedulable> = ArrayList()
        val nextOccurrence: DateTime?
        val hormoneTime: DateTime?

        val untakenDosesInTakeWindow = MangoORM.getUser().untakenDosesInTakeWindow
        // Only the leading run of doses that share the first dose's time is collected. For
        // example, doses at 8:00, 8:00 and 9:00 give two schedulables; the loop also stops at the
        // first dose with a null schedulable.
        if (!Util.isListEmpty(untakenDosesInTakeWindow)) {
            // Added occurence with untaken doses in take window

            nextOccurrence = untakenDosesInTakeWindow[DEFAULT_INDEX].timeOrSnooze
            // The event time is kept apart from the possibly snoozed display time and is used
            // later to look up the Med quantity.
            hormoneTime = untakenDosesInTakeWindow[DEFAULT_INDEX].eventTime

            for (dose in untakenDosesInTakeWindow) {
                val currSchedulable = dose.schedulable
                if (dose.timeOrSnooze.isEqual(nextOccurrence) && currSchedulable != null) {
                    occurrences.add(currSchedulable)
                } else {
                    break
                }
            }
        } else {
            // Added occurrence from the active schedulables

            // Go through all schedulables and find the earliest occurrence.
            var earliestOccurrence: DateTime? = null
            // All schedulables that have the earliest occurrence
            occurrences = ArrayList<Schedulable>()

            val user = MangoORM.getUser()
            for (schedulable in user.activeSchedulables) {
                for (occurrence in schedulable.nextOccurrences(7)) {
                    if (occurrence == null) continue

                    // skip over if the day object already has a taken dose of this schedulable at the occurrence
                    val day = MangoORM.getExistingDayForDate(occurrence.toLocalDate())
                    var isOccurrenceInDay = false
                    if (day != null) {
                        for (dose in day.getDoses()) {
                            // An occurrence counts as handled only if that day holds a dose of the
                            // same schedulable at exactly that time whose taken value is anything
                            // but NotYet.
                            if (dose.taken != Taken.NotYet && dose.eventTime.isEqual(occurrence) && dose.schedulableID == schedulable.iden) {
                                isOccurrenceInDay = true
                                break
                            }
                        }
                    }
                    if (isOccurrenceInDay) continue

                    // Keeps a running minimum: an earlier time resets the list and an equal time
                    // appends to it. For example, A at 8:00 and B at 8:00, then C at 7:00, leave
                    // only C, and a later D at 7:00 makes the list C and D.
                    if (earliestOccurrence == null || occurrence.isBefore(earliestOccurrence)) {
                        // Occurrence is earlier than anything we've seen so far
                        occurrences = ArrayList<Schedulable>()
                        earliestOccurrence = occurrence
                    }
                    if (occurrence.isEqual(earliestOccurrence)) {
                        // Occurrence is equal to the earliest occurrence so far
                        occurrences.add(schedulable)
                    }
                }
            }
            nextOccurrence = earliestOccurrence
            // A null hormoneTime makes the quantity lookup below fall back to nextOccurrence.
            hormoneTime = null
        }

        // Populate view for occurrences
        var minorOccurrence: Schedulable? = null
        // Both conditions are needed, because the take-window path yields a time with an empty
        // list when the first dose has no schedulable.
        if (nextOccurrence != null && !occurrences.isEmpty()) {

            Collections.sort(occurrences, ScheduleItemComparator.INSTANCE)
            minorOccurrence = occurrences[0]
            // Cleared first so a date from an earlier render does not linger when the item is due
            // today or tomorrow.
            upcomingView!!.text = ""
            // Today or any earlier date uses the plain title, exactly tomorrow gets its own title,
            // and anything later shows up_next plus the month abbreviation and day.
            if (!nextOccurrence.toLocalDate().isAfter(LocalDate())) {
                cardHeaderView!!.setTitle(context.getString(R.string.card_schedule))
            } else if (nextOccurrence.toLocalDate().isEqual(LocalDate().plusDays(1))) {
                cardHeaderView!!.setTitle(context.getString(R.string.card_schedule_tomorrow))
            } else {
                cardHeaderView!!.setTitle(context.getString(R.string.up_next))
                upcomingView!!.text = nextOccurrence.toString("MMM d")
            }
            if (DateUtil.use24HourFormat()) {
                timeView!!.text = DateUtil.formatTime(nextOccurrence)
            } else {
                val time = SpannableString(DateUtil.formatTime(nextOccurrence))
                // Shrinks the trailing AM/PM marker to half size. A time containing a period, such
                // as "8:00 a.m.", shrinks its last four characters; one like "8:00 AM" shrinks its
                // last two.
                val amPmIndex = if (time.toString().contains(".")) time.length - 4 else time.length - 2
                time.setSpan(RelativeSizeSpan(.5f), amPmIndex, time.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                timeView!!.text = time
            }

            // Habit, CheckIn and SymptomTracker hide the quantity and remaining views; only Med
            // fills them.
            if (minorOccurrence is Habit) {
                medIconLayout!!.bind(minorOccurrence)
                medIconLayout!!.setOnClickListener(ScheduleCardHabitClickListener(this, minorOccurrence))
                medNameView!!.text = minorOccurrence.name.uppercase()
                quantityView!!.visibility = View.GONE
                dosesRemainingView!!.visibility = View.GONE
            } else if (minorOccurrence is CheckIn) {
                medIconLayout!!.bind(minorOccurrence)
                medIconLayout!!.setOnClickListener(ScheduleCheckInClickListener(this, minorOccurrence))
                medNameView!!.text = minorOccurrence.getCheckInWithText()
                quantityView!!.visibility = View.GONE
                dosesRemainingView!!.visibility = View.GONE
            } else if (minorOccurrence is SymptomTracker) {
                medIconLayout!!.bind(minorOccurrence, "")
                medNameView!!.text = context.getString(R.string.schedule_check_in)
                quantityView!!.visibility = View.GONE
                dosesRemainingView!!.visibility = View.GONE
            } else if (minorOccurrence is Med) {
                medIconLayout!!.bind(minorOccurrence, minorOccurrence.morph.displayName)
                medIconLayout!!.setOnClickListener(ScheduleMedClickListener(this, minorOccurrence))
                medNameView!!.text = minorOccurrence.displayName

                // The quantity is looked up for the original event time when one exists, so a
                // snoozed dose keeps the quantity of its scheduled slot.
                quantityView!!.text = minorOccurrence.doseTextForQuantity(minorOccurrence.getQuantityForOccurrence(hormoneTime ?: nextOccurrence))
                quantityView!!.visibility = View.VISIBLE

                val textQtyRemaining = minorOccurrence.daysRemainingText
                val hasQtyRemaining = !TextUtils.isEmpty(textQtyRemaining)
                if (hasQtyRemaining) {
                    dosesRemainingView!!.text = textQtyRemaining
                }
                // The remaining text is set only when it is non-empty, and the view is hidden
                // otherwise, so stale text is never shown.
                dosesRemainingView!!.visibility = if (hasQtyRemaining) View.VISIBLE else View.GONE

                // Names longer than 24 characters get a fading edge, and the view is selected,
                // which a TextView set to marquee needs before it scrolls.
                if (minorOccurrence.name.length > 24) {
                    medNameView!!.isHorizontalFadingEdgeEnabled = true
                    medNameView!!.isSelected = true
                }
            }

            if (emptyLayout != null) emptyLayout!!.visibility = View.GONE
            layout!!.visibility = View.VISIBLE
        } else {
            // The stub is inflated only once; if it is already gone, the previously inflated
            // card_empty_layout is looked up instead.
            if (emptyLayout == null) {
                emptyStub = findViewById(R.id.card_empty_stub)
                emptyLayout = if (emptyStub != null) emptyStub!!.inflate() as ViewGroup else findViewById<View>(R.id.card_empty_layout) as ViewGroup
            }

            // The text is replaced only when emptyMeds is non-empty; otherwise the layout's own
            // text stays.
            if (!MangoORM.getUser().emptyMeds.isEmpty()) {
                emptyLayout!!.findViewById<TextView>(R.id.content).text = context.getString(R.string.no_meds_on_this_day)
            }

            if (emptyLayout != null) emptyLayout!!.visibility = View.VISIBLE
            layout!!.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnClickListener(ScheduleCardClickListener(this))
        // Uses mainActivity as the lifecycle owner; onAttachedToWindow registers again, which
        // LiveData accepts for the same observer and owner.
        MangoORM.getUser().getOnboardingStateMutableLiveData().observe(mainActivity, onboardingObserver)
        updateContent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MangoORM.getUser().getOnboardingStateMutableLiveData().observe(mainActivity, onboardingObserver)
    }

    override fun onDetachedFromWindow() {
        // Removing the observer on detach stops callbacks to a view that is not shown; the next
        // attach registers it again.
        MangoORM.getUser().getOnboardingStateMutableLiveData().removeObserver(onboardingObserver)
        super.onDetachedFromWindow()
    }
}
