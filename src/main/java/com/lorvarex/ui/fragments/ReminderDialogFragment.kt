/*
 * Walks the user through due reminders in a fixed order: medication doses in a list first, then
 * habit and symptom recorders in a pager, then factor recorders, then check-ins, and missed doses
 * last. onResume rebuilds the reminder lists from the user's currently remindable reminders and
 * the session's missed doses. updateView then picks which list and button set to show. Every
 * action button goes through handleActionButton, which hands the current reminder to a transaction
 * task for its kind, removes it from its list and redraws. Once all lists are empty,
 * showFirstAvailable refreshes data, schedules the dialog to show again and dismisses this one.
 */
package com.lorvarex.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.OnClick
import app.ui.listeners2.CheckInDoseActionTask
import app.ui.listeners2.DataRefreshTask
import app.ui.listeners2.FactorsRecordTask
import app.ui.listeners2.HabitDoseActionTask
import app.ui.listeners2.LevelUpTask
import app.ui.listeners2.ReminderDialogTask
import app.ui.listeners2.ReminderRecorderCallback
import app.ui.listeners2.ReminderRemovalRunnable
import app.ui.listeners2.ReminderSymptomActionRunnable
import app.ui.listeners2.ShowReminderDialogTask
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.managers.PerformanceTrace
import com.lorvarex.managers.PerformanceTraceManager
import com.lorvarex.struct.Reminder
import com.lorvarex.struct.Session
import com.lorvarex.ui.adapters.RecorderPagerAdapter
import com.lorvarex.ui.adapters.ReminderListAdapter
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.dialog.MainDialogFragment
import com.lorvarex.ui.fragments.symptoms.FactorsIntroFragment
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment
import com.lorvarex.ui.views.ReminderButtonsLayout
import com.lorvarex.ui.views.ReminderRecorderListener
import com.lorvarex.ui.views.habits.RecordHabitLayout
import com.lorvarex.ui.views.symptoms.RecordFactorLayout
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Receives taps on med rows through ReminderTappedListener and recorder state changes through
 * ReminderRecorderListener; both lead to a button or view refresh.
 */
class ReminderDialogFragment : MainDialogFragment(), ReminderListAdapter.ReminderTappedListener, ReminderRecorderListener {

    /**
     * Layout that holds the views bound below.
     */
    @LayoutRes
    override val layoutId: Int = R.layout.fragment_reminder_dialog

    /**
     * Shows the uppercased, pluralised med count, and only in med mode.
     */
    @BindView(R.id.header_med_count)
    lateinit var medCountHeader: TextView

    /**
     * Lists med reminders or missed reminders; it is hidden while the pager is used.
     */
    @BindView(R.id.dose_list)
    lateinit var doseList: RecyclerView

    @BindView(R.id.header_reminder)
    lateinit var reminderHeader: TextView

    @BindView(R.id.buttons_layout)
    lateinit var buttonsLayout: ReminderButtonsLayout

    /**
     * Holds the recorder pages, and its currentItem is the index into whichever recorder list is
     * active.
     */
    @BindView(R.id.viewpager)
    lateinit var viewPager: ViewPager

    /**
     * Visible only in missed-dose mode.
     */
    @BindView(R.id.missed_reminder)
    lateinit var missedReminderText: TextView

    /**
     * Stays null until setupPager first runs, and each setupPager call replaces it; hence the safe
     * calls.
     */
    var recorderPagerAdapter: RecorderPagerAdapter? = null

    /**
     * Created in onCreateDialog; updateView in med or missed mode needs it to exist first.
     */
    lateinit var reminderListAdapter: ReminderListAdapter

    /**
     * Each entry is preselected in onResume, and the selection feeds countSelectedMeds and the
     * button counts.
     */
    var medReminders: MutableList<Reminder> = mutableListOf()
    /**
     * Rebuilt from Session.missedDoses, skipping doses with a null schedulable; the edit and ok
     * buttons clear it.
     */
    var missedReminders: MutableList<Reminder> = mutableListOf()
    /**
     * Kept separate from the combined list so updateView can compare against the first symptom
     * reminder.
     */
    var habitReminders: MutableList<Reminder> = mutableListOf()
    var symptomReminders: MutableList<Reminder> = mutableListOf()
    /**
     * Holds habits followed by symptoms; the pager shows this list and each handled reminder is
     * removed from it.
     */
    var habitAndSymptomReminders: MutableList<Reminder> = mutableListOf()
    /**
     * A single record or skip clears this entire list, not just the current page.
     */
    var factorReminders: MutableList<Reminder> = mutableListOf()
    /**
     * Only its schedulables are used, as the targets handed to FactorsRecordTask.
     */
    var pendingFactorReminders: MutableList<Reminder> = mutableListOf()
    var checkInReminders: MutableList<Reminder> = mutableListOf()
    /**
     * One reminder per non-empty TAN med, dated REFERENCE_DATE; the sum of their takeCount lets a
     * med action go ahead even with no med selected.
     */
    var tanMedReminders: MutableList<Reminder> = mutableListOf()

    /**
     * Stops the factors intro from showing more than once per fragment instance.
     */
    var factorsIntroShown = false


    /**
     * The allChecked flag is ignored; any recorder change just re-evaluates what to show.
     */
    override fun onRecordStateChanged(allChecked: Boolean) {
        showFirstAvailable()
    }

    /**
     * Redraws while meds, missed doses or recorder reminders remain; otherwise it ends the dialog.
     */
    fun showFirstAvailable() {
        if(!medReminders.isEmpty()
                || !missedReminders.isEmpty()
                || hasRecorderReminders()
        ){
            updateView()

        }else{
            // Order matters: data refresh is submitted, a fresh dialog is scheduled on the UI
            // thread 1000 ms later, and only then is this one dismissed, allowing state loss in
            // case the state is already saved.
            Util.submitTask(DataRefreshTask.instance)
            Util.scheduleOnUiThread(ShowReminderDialogTask.instance, mainActivity, 1000)
            dismissAllowingStateLoss()
            // Uses the parent's fragment manager because this dialog has just been dismissed.
            if (MangoORM.getUser().shouldShowSymptomDeepLink()) {
                SymptomIntroFragment().show(parentFragmentManager, "SymptomIntroFragment")
            }
        }
    }


    /**
     * The pager position must be a valid index into the given list; an empty list throws
     * IndexOutOfBoundsException.
     */
    fun getReminderAtCurrentPage(reminders: List<Reminder>) : Reminder {
        return reminders[viewPager.currentItem]
    }

    fun countSelectedMeds() : Int {
        var count = 0
        for (reminder in medReminders) {
            if (reminder.isSelected) count++
        }
        return count
    }

    /**
     * Example: two TAN reminders with takeCount 1 and 2 give 3.
     */
    fun getTotalTakeCount() : Int {
        var count = 0
        for (reminder in tanMedReminders) {
            count += reminder.takeCount
        }
        return count
    }

    /**
     * True when any of the pager-based lists (habit/symptom, factor, check-in) has entries.
     */
    fun hasRecorderReminders() =
        !habitAndSymptomReminders.isEmpty()
            || !factorReminders.isEmpty()
            || !checkInReminders.isEmpty()

    /**
     * Meds take priority, so habits and symptoms count as pending only once the med list is empty.
     */
    fun hasPendingHabitOrSymptom() =
        medReminders.isEmpty() && !habitAndSymptomReminders.isEmpty()

    /**
     * Factors wait until every habit and symptom reminder is handled.
     */
    fun hasPendingFactors() =
        habitAndSymptomReminders.isEmpty() && !factorReminders.isEmpty()

    /**
     * The tapped view's id sets at most one of the four flags. The branch order follows
     * updateView's priority, so the action applies to what is on screen.
     */
    fun handleActionButton(view: View) {
        val skip = view.id == R.id.skip_button
        val record = view.id == R.id.take_button
        val sms = view.id == R.id.sms_button
        val snooze = view.id == R.id.snooze_button

        if (hasPendingHabitOrSymptom()) {
            val reminder = getReminderAtCurrentPage(habitAndSymptomReminders)
            if (reminder.schedulable is Habit) {
                // The page view is found by a tag equal to the dose iden. If it is missing, the
                // pager is reset and the error logged, and the reminder is kept so the user can
                // try again.
                val recordLayout: RecordHabitLayout? = viewPager.findViewWithTag(reminder.dose?.iden) as RecordHabitLayout?
                if (recordLayout == null) {
                    resetPager()
                    Toast.makeText(MangoApp.instance, R.string.error_refresh_reminders, Toast.LENGTH_SHORT).show()
                    Analytics(Event.ErrorFindingViewInReminderPager).withReminder(reminder).captureWithoutKiss()
                    return
                }
                val sampleLayout = recordLayout.sampleRecorder
                // Only a record needs a valid sample; skip and snooze go straight through.
                if (record && !sampleLayout.isValid) return
                // The trace covers only the transaction call.
                val trace = PerformanceTraceManager.startTrace(PerformanceTrace.REMINDER_TRANSACT_HABIT)
                MangoORM.transact(HabitDoseActionTask(snooze, reminder, record, sampleLayout))
                PerformanceTraceManager.stopTrace(trace)

            } else if (reminder.schedulable is SymptomTracker) {
                val recordLayout: RecordSymptomLayout? = viewPager.findViewWithTag(reminder.dose?.iden) as RecordSymptomLayout?
                if (recordLayout == null) {
                    resetPager()
                    Toast.makeText(MangoApp.instance, R.string.error_refresh_reminders, Toast.LENGTH_SHORT).show()
                    Analytics(Event.ErrorFindingViewInReminderPager).withReminder(reminder).captureWithoutKiss()
                    return
                }
                val sampleLayout = recordLayout.symptomRecorder
                // A symptom record needs a scale value; other actions don't.
                if (record && !sampleLayout.hasScaleInput()) return
                val trace = PerformanceTraceManager.startTrace(PerformanceTrace.REMINDER_TRANSACT_SYMPTOM)
                MangoORM.transact(
                    ReminderSymptomActionRunnable(
                        this, snooze, reminder, record, sampleLayout
                    )
                )
                PerformanceTraceManager.stopTrace(trace)
            }
            // Any action removes the reminder. resetPager then shows the next page, or falls
            // through to factors, check-ins or missed doses.
            habitAndSymptomReminders.remove(reminder)
            resetPager()
        } else if (hasPendingFactors()) {
            val reminder = getReminderAtCurrentPage(factorReminders)
            val recordLayout : RecordFactorLayout? = viewPager.findViewWithTag(reminder.dose?.iden) as RecordFactorLayout?
            if (recordLayout == null) {
                resetPager()
                Toast.makeText(MangoApp.instance, R.string.error_refresh_reminders, Toast.LENGTH_SHORT).show()
                Analytics(Event.ErrorFindingViewInReminderPager).withReminder(reminder).captureWithoutKiss()
                return
            }


            // Validation applies only to record; skip just logs and clears.
            if (record && !recordLayout.validate()) return

            if(record){
                Event.log(Event.ReminderFactorRecordBtnTapped)

                // Collects the targets of the factor record from pendingFactorReminders.
                val schedulables = ArrayList<Schedulable>()

                for (reminder in pendingFactorReminders) {
                    schedulables.add(reminder.schedulable)
                }


                // Keys of the factors the user selected on the page.
                val allKeys = ArrayList<String>()
                for(factor in recordLayout.factorListAdapter.selectedFactors){
                    allKeys.add(factor.uniqueKey)
                }

                val recommendedKeys = MangoORM.getUser().mostRelevantFactorKeys
                val trace = PerformanceTraceManager.startTrace(PerformanceTrace.REMINDER_TRANSACT_FACTOR)
                MangoORM.transact(FactorsRecordTask(
                        this,
                        recordLayout,
                        allKeys,
                        recommendedKeys,
                        schedulables
                ))
                PerformanceTraceManager.stopTrace(trace)



            }else{
                Event.log(Event.ReminderFactorSkipBtnTapped)
            }
            factorReminders.clear()
            resetPager()

        } else if (! medReminders.isEmpty()
            || ! habitAndSymptomReminders.isEmpty()
            || ! factorReminders.isEmpty()
            || checkInReminders.isEmpty()
        ) {
            // If nothing is selected and no TAN take count exists, the first tap only reselects
            // all meds and redraws. For example, with all three meds deselected, one tap selects
            // them and a second tap records.
            if (countSelectedMeds() <= 0 && getTotalTakeCount() <= 0) {
                for (reminder in medReminders) reminder.isSelected = true // auto select all
                updateView()
                return

            } else {
                val trace = PerformanceTraceManager.startTrace(PerformanceTrace.REMINDER_TRANSACT_MED)

                // All five buttons are disabled before the work is handed off; resetPager is where
                // this class enables them again.
                buttonsLayout.snoozeButton.isEnabled = false
                buttonsLayout.takeButton.isEnabled = false
                buttonsLayout.skipButton.isEnabled = false
                buttonsLayout.editButton.isEnabled = false
                buttonsLayout.okButton.isEnabled = false
                // ReminderDialogTask is scheduled 750 ms out, and its future and the still-running
                // trace are passed to the removal runnable rather than handled here.
                val countdown = Util.scheduler.schedule(
                        ReminderDialogTask(this),
                        750,
                        TimeUnit.MILLISECONDS
                )
                Util.submitTask(
                    ReminderRemovalRunnable(
                        this,
                        snooze,
                        record,
                        countdown,
                        trace
                    )
                )

                // Level-up runs after any non-skip action unless either of the two user checks
                // holds.
                if (!skip && !MangoORM.getUser().isESI() && !MangoORM.getUser().isChantix()) {
                    MangoORM.transact(LevelUpTask.instance)
                }
            }

        } else {
            // Only check-ins are left here; the trace is stopped after the pager redraw.
            val reminder = getReminderAtCurrentPage(checkInReminders)
            val trace = PerformanceTraceManager.startTrace(PerformanceTrace.REMINDER_TRANSACT_CHECKIN)
            MangoORM.transact(CheckInDoseActionTask(this, snooze, reminder, record, sms))
            checkInReminders.remove(reminder)
            resetPager()
            PerformanceTraceManager.stopTrace(trace)
        }
    }

    /**
     * Refreshes pages, re-enables buttons and redraws, in that order.
     */
    fun resetPager() {
        recorderPagerAdapter?.notifyDataSetChanged()
        buttonsLayout.enableButtons()
        updateView()
    }

    /**
     * All lists are rebuilt on every resume, so reminders handled elsewhere drop out.
     */
    override fun onResume() {
        super.onResume()

        // what if its a missed regimen?
        val reminders = MangoORM.getUser().currentlyRemindableReminders

        // New list instances are assigned, so older references to the previous lists no longer see
        // changes.
        missedReminders = mutableListOf<Reminder>()
        for (missedDose in Session.missedDoses) {
            if (missedDose.schedulable == null) continue
            missedReminders.add(Reminder(missedDose))
        }

        medReminders = mutableListOf<Reminder>()
        habitReminders = mutableListOf<Reminder>()
        symptomReminders = mutableListOf<Reminder>()
        habitAndSymptomReminders = mutableListOf<Reminder>()
        pendingFactorReminders = mutableListOf<Reminder>()
        checkInReminders = mutableListOf<Reminder>()
        tanMedReminders = mutableListOf<Reminder>()

        // Every remindable reminder is preselected. Reminders whose schedulable is none of the
        // four types are dropped.
        for (reminder in reminders) {
            reminder.isSelected = true
            if (reminder.schedulable is Med) {
                medReminders.add(reminder)

            } else if (reminder.schedulable is Habit) {
                habitReminders.add(reminder)

            } else if (reminder.schedulable is SymptomTracker) {
                symptomReminders.add(reminder)

            } else if (reminder.schedulable is CheckIn) {
                checkInReminders.add(reminder)
            }
        }
        // Habits go before symptoms, so the pager shows every habit first.
        habitAndSymptomReminders.addAll(habitReminders)
        habitAndSymptomReminders.addAll(symptomReminders)

        for (med in MangoORM.getUser().nonEmptyTANMeds) {
            tanMedReminders.add(Reminder(med, REFERENCE_DATE))
        }
        // Builds the screen from the fresh lists.
        updateView()
    }

    /**
     * Creates a new adapter on each call, wired back to this fragment through
     * ReminderRecorderCallback.
     */
    fun setupPager(@LayoutRes layoutId: Int, reminders: MutableList<Reminder>) {
        val adapter = RecorderPagerAdapter(layoutId, ReminderRecorderCallback(this))
        recorderPagerAdapter = adapter
        viewPager.adapter = adapter
        viewPager.setClipToPadding(false)

        // Leaves a 12 dp gap between pages.
        viewPager.setPageMargin(MeasureUtil.dpToPx(12))
        adapter.reminders = reminders
        adapter.recordType = RecordType.Reminder

        // drop the page change listeners of the previous setup
        viewPager.clearOnPageChangeListeners()

        // The page listener is added only when the first reminder is a Habit. It indexes
        // habitAndSymptomReminders by position to set up the buttons for each page.
        if (!reminders.isEmpty() && reminders[0].schedulable is Habit) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

                }

                override fun onPageScrollStateChanged(p0: Int) {

                }

                override fun onPageSelected(position: Int) {
                    buttonsLayout.setupForReminder(habitAndSymptomReminders[position])
                }
            })
        }
    }

    /**
     * Chooses one mode by priority: med list, recorder pager, then missed list; with nothing left
     * it hands off to showFirstAvailable.
     */
    fun updateView() {

        if (!medReminders.isEmpty()) {
            //display med reminders

            missedReminderText.visibility = View.GONE
            viewPager.visibility = View.GONE
            doseList.visibility = View.VISIBLE

            // The false flag marks normal, not missed, mode; the TAN reminders are passed along
            // with the meds.
            reminderListAdapter.setReminders(medReminders, false, tanMedReminders)
            buttonsLayout.updateButtonsForCounts(medReminders.size, countSelectedMeds(), getTotalTakeCount())
            // Example: three med reminders give the plural header formatted with 3, uppercased in
            // the default locale.
            medCountHeader.text = StringUtil.getQuantityStringWithArgs(
                    R.plurals.reminder_med_count_header,
                    medReminders.size,
                    medReminders.size
            ).uppercase(Locale.getDefault())
            medCountHeader.visibility = View.VISIBLE

        } else if (hasRecorderReminders()) {

            val pagerReminders: MutableList<Reminder>

            if (hasPendingHabitOrSymptom()) {
                //display habit or symptom recorder
                pagerReminders = this.habitAndSymptomReminders
                // The first reminder's type picks the page layout for the whole pager.
                val habitOrSymptomReminder = pagerReminders[0]

                val layoutId: Int = when {
                    habitOrSymptomReminder.schedulable is Habit -> {
                        Event.log(Event.ReminderHabitModalWillAppear)
                        R.layout.view_recorder_habit_pager_item
                    }

                    habitOrSymptomReminder.schedulable is SymptomTracker -> {
                        // Logs the symptom modal event only when the first page is the first
                        // symptom reminder.
                        if(habitOrSymptomReminder ==(symptomReminders)[0]){
                            Event.log(Event.ReminderSymptomModalWillAppear)
                        }
                        R.layout.view_recorder_symptom_pager_item
                    }
                    else -> return
                }
                buttonsLayout.setupForReminder(habitOrSymptomReminder)
                setupPager(layoutId, this.habitAndSymptomReminders)

            } else if (hasPendingFactors()){
                pagerReminders = this.factorReminders


                // Shown at most once. executePendingTransactions makes the intro appear now rather
                // than after this pass.
                if(MangoORM.getUser().shouldShowFactorsIntro() && !factorsIntroShown){
                    FactorsIntroFragment().show(getChildFragmentManager(), "FactorsIntroFragment")
                    getChildFragmentManager().executePendingTransactions()
                    factorsIntroShown = true
                }

                // In factor mode only take and skip remain visible.
                buttonsLayout.snoozeButton.visibility = View.GONE
                buttonsLayout.snoozeText.visibility = View.GONE
                buttonsLayout.takeButton.visibility = View.VISIBLE
                buttonsLayout.takeText.visibility = View.VISIBLE
                buttonsLayout.skipButton.visibility = View.VISIBLE
                buttonsLayout.skipText.visibility = View.VISIBLE
                buttonsLayout.editButton.visibility = View.GONE
                buttonsLayout.editText.visibility = View.GONE
                buttonsLayout.okButton.visibility = View.GONE
                buttonsLayout.okText.visibility = View.GONE

                buttonsLayout.takeButton.setImageResource(R.drawable.icon_checkmark_small)
                buttonsLayout.takeText.setText(R.string.button_take)
                buttonsLayout.skipText.setText(R.string.button_skip)

                (buttonsLayout.takeButton.layoutParams as TableRow.LayoutParams).weight = 1f
                (buttonsLayout.takeText.layoutParams as TableRow.LayoutParams).weight = 1f

                setupPager(R.layout.view_recorder_factor_pager_item, this.factorReminders)

            } else {
                //display checkin recorder
                pagerReminders = this.checkInReminders

                // Check-in mode starts from the default button visibility, then relabels the
                // buttons and adds the text button.
                buttonsLayout.resetButtonVisibility()
                buttonsLayout.takeButton.setImageResource(R.drawable.icon_checkin_small)
                buttonsLayout.takeText.setText(R.string.button_checked_in)
                buttonsLayout.snoozeText.setText(R.string.button_later)
                buttonsLayout.skipText.setText(R.string.button_skip)

                buttonsLayout.smsText.setText(R.string.button_text)
                buttonsLayout.smsText.visibility = View.VISIBLE
                buttonsLayout.smsButton.visibility = View.VISIBLE
                (buttonsLayout.takeButton.layoutParams as TableRow.LayoutParams).weight = 1f
                (buttonsLayout.takeText.layoutParams as TableRow.LayoutParams).weight = 1f

                setupPager(R.layout.view_recorder_checkin_pager_item, this.checkInReminders)
            }

            missedReminderText.visibility = View.GONE
            doseList.visibility = View.GONE
            viewPager.visibility = View.VISIBLE
            // Points the current adapter at the list chosen above.
            recorderPagerAdapter?.reminders = pagerReminders
            medCountHeader.visibility = View.GONE

        } else if(!missedReminders.isEmpty()){
            // The true flag marks missed mode, and no TAN reminders are shown.
            reminderListAdapter.setReminders(missedReminders, true, ArrayList())
            missedReminderText.visibility = View.VISIBLE
            doseList.visibility = View.VISIBLE
            medCountHeader.visibility = View.GONE
            viewPager.visibility = View.GONE

            // In missed mode only edit and ok stay visible.
            buttonsLayout.snoozeButton.visibility = View.GONE
            buttonsLayout.snoozeText.visibility = View.GONE
            buttonsLayout.takeButton.visibility = View.GONE
            buttonsLayout.takeText.visibility = View.GONE
            buttonsLayout.skipButton.visibility = View.GONE
            buttonsLayout.skipText.visibility = View.GONE
            buttonsLayout.smsButton.visibility = View.GONE
            buttonsLayout.smsText.visibility = View.GONE
            buttonsLayout.editButton.visibility = View.VISIBLE
            buttonsLayout.editText.visibility = View.VISIBLE

            buttonsLayout.okButton.visibility = View.VISIBLE
            buttonsLayout.okText.visibility = View.VISIBLE

        } else {
            // All lists are empty here, so showFirstAvailable takes its dismiss path rather than
            // calling back.
            showFirstAvailable()
        }
    }

    companion object {

        /**
         * Fixed date given to every TAN reminder built in onResume.
         */
        val REFERENCE_DATE = DateTime(2001, 1, 1, 0, 0)
    }

    /**
     * Missed doses are cleared before showFirstAvailable runs, so they don't keep the dialog open.
     * The history screen opens only if mainActivity is present.
     */
    @OnClick(R.id.edit_button, R.id.edit_text)
    fun editHistoryClicked(){
        Session.clearMissedDoses()
        missedReminders.clear()
        showFirstAvailable()
        this.mainActivity?.presentFragment(HistoryFragment())
    }

    /**
     * Clears missed doses and redraws, which may dismiss the dialog.
     */
    @OnClick(R.id.ok_button, R.id.ok_text)
    fun okClicked(){
        Session.clearMissedDoses()
        missedReminders.clear()
        updateView()
    }

    /**
     * Only med mode has counts to update after a row tap.
     */
    override fun onReminderTapped() {
        if (!medReminders.isEmpty()) {
            buttonsLayout.updateButtonsForCounts(medReminders.size, countSelectedMeds(), getTotalTakeCount())
        }
    }

    /**
     * postValue, not setValue, so the Refresh state can be posted from any thread.
     */
    override fun onDismiss(di : DialogInterface) {
        MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
    }

    @OnClick
    fun onSMSButtonClicked(smsButton : View){
        Event.log(Event.ReminderSmsBtnTapped)
        handleActionButton(smsButton)
    }

    @OnClick
    fun skipButtonClicked(skipButton : View){
        Event.log(Event.ReminderSkipBtnTapped)
        handleActionButton(skipButton)
    }

    @OnClick
    fun snoozeButtonClicked(snoozeButton : View){
        Event.log(Event.ReminderSnoozeBtnTapped)
        handleActionButton(snoozeButton)
    }

    @OnClick
    fun takeButtonClicked(takeButton : View){
        Analytics(Event.ReminderTookBtnTapped).capture()
        handleActionButton(takeButton)
    }

    /**
     * The dialog can't be cancelled by back or outside taps, so it closes only through
     * showFirstAvailable. The list adapter is created here, ahead of the updateView in onResume.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setCancelable(false)

        reminderListAdapter = ReminderListAdapter(this)
        doseList.setAdapter(reminderListAdapter)
        doseList.setLayoutManager(LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
        doseList.addItemDecoration(BottomBorderDecoration(R.color.list_divider))

        Event.log(Event.ReminderMedModalWillAppear)
        return dialog

    }
}
