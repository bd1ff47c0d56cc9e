/*
 * Runs a non-cancelable dialog that pages through reminders so the user can record symptoms, then
 * optionally shows a second pager for factors. The first pager is built from initialReminders with
 * a summary layout. After that, each page reports back through onRecordStateChanged, and
 * currentIndex walks queuedReminders: unrecorded entries are removed, and the first recorded one
 * may be copied into factorReminders. Depending on those lists, a callback either finishes or
 * swaps the pager to the factors layout. Finishing copies the first queued reminder's factor keys
 * and note onto the rest, persists, notifies historyListener and refreshes data.
 */
package com.lorvarex.ui.fragments.symptoms

import android.os.Bundle
import android.app.Dialog
import android.widget.Toast
import androidx.annotation.LayoutRes
import app.symptom.action.ReminderSampleUpdateRunnable
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.MangoViewPager
import com.lorvarex.ui.adapters.RecorderPagerAdapter
import com.lorvarex.ui.fragments.dialog.MainDialogFragment
import com.lorvarex.ui.views.ReminderRecorderListener
import com.lorvarex.util.MeasureUtil
import java.util.ArrayList

class RecordSymptomTrackerDialogFragment : MainDialogFragment(), ReminderRecorderListener {
    /**
     * Called after the dialog dismisses itself in the finishing branch of onRecordStateChanged.
     */
    interface HistoryEditedListener {
        fun onHistoryEdited()
    }

    var historyListener: HistoryEditedListener? = null
    lateinit var pagerAdapter: RecorderPagerAdapter
    lateinit var recordType: RecordType
    /**
     * Set once the factors pager replaces the first pager; after that, callbacks no longer remove
     * or queue reminders.
     */
    var factorsShown = false
    var initialReminders: List<Reminder> = ArrayList()
    /**
     * currentIndex indexes into this list, so its order must match the order in which pages report
     * their state.
     */
    var queuedReminders: MutableList<Reminder> = ArrayList()
    var factorReminders: MutableList<Reminder> = ArrayList()
    /**
     * Starts at -1 so that the first callback's increment points at index 0.
     */
    var currentIndex = -1

    override val layoutId: Int get() {
        return R.layout.record_symptom_tracker_layout_dialog
    }

    // True when the factors intro is still due or the user has enabled factors
    fun hasFactorsToShow():Boolean {
        return MangoORM.getUser().shouldShowFactorsIntro() || MangoORM.getUser().hasEnabledFactors()
    }

    /**
     * Example with queuedReminders [A, B, C]: an unrecorded callback moves the index to 0, removes
     * A, and steps back to -1. A recorded callback then moves the index to 0 and puts B into
     * factorReminders.
     */
    override fun onRecordStateChanged(recorded: Boolean) {
        currentIndex ++
        // Before the factors pager is shown: drop an unrecorded reminder, or queue the first one for factors
        if (!factorsShown) {
            if (!recorded) {
                // queuedReminders must hold an entry at currentIndex, otherwise removeAt throws.
                // The decrement makes the next increment land on the entry that shifted into this
                // slot.
                queuedReminders.removeAt(currentIndex)
                currentIndex --
            }
            else if (factorReminders.isEmpty() && queuedReminders.isNotEmpty() && hasFactorsToShow()) factorReminders.add(queuedReminders[0])
        }

        if (initialReminders.isEmpty() && factorReminders.isEmpty()) {
            if (recorded) {
                // Missing dose or sample yields null keys and a null note, which are passed on
                // unchanged.
                val factorKeys = queuedReminders[0].dose?.sample?.factorKeys
                val note = queuedReminders[0].dose?.sample?.encryptedNote

                // With a single queued reminder this is empty, so no transactions run.
                val laterReminders = queuedReminders.drop(1)

                // Copy the first reminder's factors and note to the remaining ones
                for (reminder in laterReminders) {
                    val runner = ReminderSampleUpdateRunnable(reminder, factorKeys, note)
                    MangoORM.transact(runner)
                }
            }

            // Persisting happens whether or not this callback recorded anything.
            Mango.persistToCBL()

            if (recorded) {
                Toast.makeText(MangoApp.instance, R.string.message_added_history, Toast.LENGTH_LONG).show()
            }

            // The dialog is dismissed before the listener is told and before data is refreshed;
            // dataRefresh runs again below.
            dismiss()
            historyListener?.onHistoryEdited()
            Mango.dataRefresh()
        } else if (initialReminders.isEmpty() && factorReminders.isNotEmpty() && hasFactorsToShow()) {
            // Show factors intro dialog if required.
            if (MangoORM.getUser().shouldShowFactorsIntro()) {
                FactorsIntroFragment().show(getChildFragmentManager(), FactorsIntroFragment::class.java.simpleName)
                // Forces the intro to be added right away, before the pager is swapped underneath
                // it.
                getChildFragmentManager().executePendingTransactions()
            }
            setupPager(R.layout.fragment_symptom_factors, factorReminders)
            factorsShown = true
        }
        // This runs on every callback, whichever branch was taken.
        Mango.dataRefresh()
    }

    /**
     * Each call builds a fresh adapter with this fragment as its listener. recordType must already
     * be set, or reading the lateinit throws. Reminders and recordType are assigned after the
     * adapter is attached to the pager.
     */
    fun setupPager(@LayoutRes layoutRes: Int, reminders: List<Reminder>) {
        pagerAdapter = RecorderPagerAdapter(layoutRes, this)
        inflatedView.findViewById<MangoViewPager>(R.id.pager).adapter = pagerAdapter
        inflatedView.findViewById<MangoViewPager>(R.id.pager).clipToPadding = false
        inflatedView.findViewById<MangoViewPager>(R.id.pager).pageMargin = MeasureUtil.dpToPx(12)
        pagerAdapter.reminders = reminders
        pagerAdapter.recordType = recordType
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog= super.onCreateDialog(savedInstanceState)
        // With back and outside touches disabled, the dialog closes only through dismiss in
        // onRecordStateChanged.
        setCancelable(false)
        //Set up pager adapter and bindings
        setupPager(R.layout.fragment_symptom_top_summary, initialReminders)
        return dialog
    }

    companion object
}
