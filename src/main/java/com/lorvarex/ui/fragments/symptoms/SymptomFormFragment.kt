/*
 * Provides a form screen for adding new symptom trackers or editing existing ones. A factory or
 * onActivityCreated fills the fragment first: setNewTrackers for add mode, or setTrackers for edit
 * mode. A null trackers list is what marks add mode. Both paths build scratchTracker, a working
 * tracker whose status is set to Created, and point reminders at it. onViewCreated then rebuilds
 * the symptom rows, labels the buttons by mode and hands clicks to listener classes, which receive
 * this fragment. refreshFrequency keeps the as-needed switch, the frequency row and the reminder
 * helper in step with scratchTracker.
 */
package com.lorvarex.ui.fragments.symptoms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat

import app.symptom.action.FormRowClickListener
import app.symptom.action.FormRowTapListener
import app.symptom.action.OpenSymptomListClickListener
import app.symptom.action.RemoveSymptomMenuItemListener
import app.symptom.action.SymptomCheckedChangeListener
import app.symptom.action.SymptomFormArchiveClickListener
import app.symptom.action.SymptomFormSaveListener
import app.refill.SymptomMenuClickListener

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.extensions.inflateInto
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.fragments.SchedulableFormFragment
import com.lorvarex.ui.views.SymptomFormFragmentListener
import com.lorvarex.ui.views.SymptomItemFormView
import com.lorvarex.ui.views.cards.SymptomsListListener
import com.lorvarex.util.Util

import org.joda.time.DateTime

class SymptomFormFragment : SchedulableFormFragment(), SymptomItemFormView.MenuClickListener, SymptomsListListener {

    /**
     * Read from the "paramFormType" argument in onActivityCreated to choose whether the user's
     * active or archived trackers are loaded for editing.
     */
    enum class FormType {
        ACTIVE_TRACKERS,
        ARCHIVED_TRACKERS
    }

    /**
     * The working tracker the form edits; in edit mode it is a serialized copy of the first
     * tracker. setNewTrackers or setTrackers must assign it before onViewCreated or
     * refreshFrequency reads it.
     */
    lateinit var scratchTracker: SymptomTracker
    /**
     * The trackers being edited; it stays null in add mode, which is what isAddMode tests, and
     * only setTrackers can replace it.
     */
    var trackers: MutableList<SymptomTracker>? = null
        private set
    var listener: SymptomFormFragmentListener? = null
    var showEditToast = false
    /** Busy while a save, archive or delete is under way; later taps are ignored until it clears. */
    var isSaving = false
    override fun getLayoutResId(): Int = R.layout.symptom_form_fragment
    private val serializer = MangoApp.instance.component.serializer

    val isAddMode: Boolean
        get() = trackers == null

    /**
     * Looks only at the first tracker, so with a mixed list the buttons are labelled by that one;
     * it is false in add mode.
     */
    val hasActiveTracker: Boolean
        get() {
            val tracker = trackers?.firstOrNull()
            return tracker != null && tracker.isActive
        }

    /**
     * The symptoms shown as rows; onSymptomsUpdated appends picked symptoms both here and to
     * addedSymptoms, so addedSymptoms holds only those added through that callback.
     */
    var symptoms = mutableListOf<Symptom>()
    var addedSymptoms = mutableListOf<Symptom>()
    var pendingSymptoms = mutableListOf<Symptom>()

    override fun getTitle(): String =
        if (isAddMode) getString(R.string.title_add_symptom) else getString(R.string.title_edit_symptom)

    /**
     * Item ids 1 (follow-up) and 2 (delete) are the only values this popup can report to
     * RemoveSymptomMenuItemListener.
     */
    override fun onSymptomMenuClick(symptom: Symptom, anchorView: View) {
        val menu = PopupMenu(requireContext(), anchorView)
        menu.menu.add(0, 1, 0, R.string.symptom_add_a_follow_up)
        menu.menu.add(0, 2, 0, R.string.symptom_delete_this_symptom)
        menu.setOnMenuItemClickListener(RemoveSymptomMenuItemListener(this, symptom, menu))
        menu.show()
    }

    /**
     * Hands the current symptom list back to the SymptomsListFragment found by tag, if one exists,
     * so its selection matches this form; a null from canGoBack counts as false.
     */
    override fun onDeclineTapped(): Boolean {
        if (isAddMode) {
            Event.log(Event.AddSymptomTrackerViewBackTapped)
        }
        val fragment = fragmentManager?.findFragmentByTag("SymptomsListFragment") as? SymptomsListFragment
        fragment?.selectedSymptoms = symptoms
        return canGoBack() ?: false
    }

    /**
     * The Up button takes the same path as decline; that result is ignored and true is returned to
     * mark the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onDeclineTapped()
            return true
        }
        return false
    }

    override fun resetFrequencyInput() {
        Util.hideKeyboard(frequencyInputLayout)
    }

    /**
     * Hides the keyboard, then closes the frequency input unless the tap was on the frequency row
     * itself, in which case visibility is left to the caller.
     */
    override fun onClickOutsideFrequency(view: View) {
        resetFrequencyInput()
        when (view.id) {
            frequencyRow.id -> return
            else -> frequencyInputLayout.visibility = View.GONE
        }
    }

    /**
     * Marks the tracker archived in memory, with a fresh edited time and Loaded status, and clears
     * its snoozes; with no user it changes nothing.
     */
    fun archiveTracker(tracker: SymptomTracker) {
        val user = MangoORM.getUser() ?: return
        tracker.edited = DateTime()
        tracker.status = DomainStatus.Loaded
        tracker.archived = true
        user.clearSnoozesForSchedulable(tracker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActivityFlagSet()) return

        theme = Theme.DeprecatedTeal
        val inflater = LayoutInflater.from(requireContext())

        // reset the symptoms list every time we show this fragment
        val layout = (view.findViewById(R.id.symptomsLayout) as LinearLayout)
        // Child 0 is kept and every row after it is dropped, so repeated view creation does not
        // stack duplicate chips; with one or zero children nothing is removed.
        if (layout.childCount > 1) {
            layout.removeViews(1, layout.childCount - 1)
        }

        // show the chips with symptoms in them and add a click handler for their menu
        for (symptom in symptoms) {
            val chip = inflater.inflateInto(R.layout.symptom_item_form_view, layout) as SymptomItemFormView
            val item = chip.findViewById(R.id.symptom_item_title) as AppCompatTextView
            item.text = symptom.displayName
            val menu = chip.findViewById(R.id.symptom_menu_button) as AppCompatImageView
            menu.setOnClickListener(SymptomMenuClickListener(this, symptom))
        }

        // In add mode the last chip loses its bottom border; if the last child is not a
        // SymptomItemFormView, for example when there are no symptoms, the as? cast gives null and
        // nothing changes.
        if (isAddMode) {
            val childAt = layout.getChildAt(layout.childCount - 1)
            (childAt as? SymptomItemFormView)?.run {
                findViewById<View>(R.id.bottom_border).visibility = View.GONE
            }
        } else {
            // only add the "add more" button when editing existing trackers
            val form = inflater.inflateInto(R.layout.symptom_item_form_label, layout) as AppCompatTextView
            form.setText(R.string.symptom_add_more)
            form.setOnClickListener(OpenSymptomListClickListener(this))
        }

        refreshFrequency()

        // Add mode hides the archive button. In edit mode an active first tracker gives
        // stop_tracking_symptom plus add_symptoms, otherwise done plus mark_as_needed.
        if (isAddMode) {
            (view.findViewById(R.id.symptom_tracker_archive) as TextView).visibility = View.GONE
            (view.findViewById(R.id.symptom_tracker_save) as TextView).setText(R.string.add_symptoms)
            Event.log(Event.AddSymptomTrackersViewPresented)
        } else {
            (view.findViewById(R.id.symptom_tracker_archive) as TextView).visibility = View.VISIBLE
            (view.findViewById(R.id.symptom_tracker_archive) as TextView).setText(if (hasActiveTracker) R.string.stop_tracking_symptom else R.string.done)

            (view.findViewById(R.id.symptom_tracker_save) as TextView).setText(if (!hasActiveTracker) R.string.mark_as_needed else R.string.add_symptoms)
            Event.log(Event.EditSymptomTrackerShowed)
        }

        // Listeners are attached after refreshFrequency, so the switch's initial state set above
        // does not fire SymptomCheckedChangeListener.
        view.findViewById<SwitchCompat>(R.id.symptom_tracker_take_as_needed).setOnCheckedChangeListener(SymptomCheckedChangeListener(this))
        view.findViewById<FrameLayout>(R.id.symptom_as_needed_row).setOnClickListener(FormRowClickListener(this))
        frequencyRow.setOnClickListener(FormRowTapListener(this))
        view.findViewById<TextView>(R.id.symptom_tracker_save).setOnClickListener(SymptomFormSaveListener(this))
        view.findViewById<TextView>(R.id.symptom_tracker_archive).setOnClickListener(SymptomFormArchiveClickListener(this))
    }

    /**
     * The switch shows the opposite of takeAsNeeded. If the switch differs from on, only the
     * switch is flipped and the method returns without touching scratchTracker. When it already
     * matches, takeAsNeeded becomes !on; for example, on = true sets takeAsNeeded to false, and
     * the frequency row is then shown.
     */
    fun updateTakeAsNeeded(on: Boolean) {
        val takeAsNeeded = requireView().findViewById<SwitchCompat>(R.id.symptom_tracker_take_as_needed)
        if (takeAsNeeded.isChecked != on) {
            takeAsNeeded.isChecked = on
            return
        }
        scratchTracker.takeAsNeeded = !on
        refreshFrequency()
        resetFrequencyInput()
    }

    // starts a fresh tracker for the newly picked symptoms
    fun setNewTrackers(newSymptoms: MutableList<Symptom>) {
        symptoms = newSymptoms
        // Throws if newSymptoms is empty; the new tracker is keyed by the first symptom only,
        // whatever the list size.
        scratchTracker = SymptomTracker(false, newSymptoms[0].uniqueKey)
        reminders.setFrom(scratchTracker)
        scratchTracker.status = DomainStatus.Created
    }

    /**
     * Requires a non-empty list, since the first tracker is copied. Trackers without a symptom
     * stay in trackers but get no row, and symptoms are appended to the existing list rather than
     * replacing it.
     */
    fun setTrackers(currentTrackers: List<SymptomTracker>) {
        trackers = currentTrackers.toMutableList()

        for (current in currentTrackers) {
            val symptom = current.symptom ?: continue
            symptoms.add(symptom)
        }

        // edit a copy of the first tracker so the original stays untouched
        val tracker = currentTrackers[0]
        val trackerStr = serializer.serialize(tracker)
        scratchTracker = serializer.deserialize(trackerStr, SymptomTracker::class.java) as SymptomTracker
        reminders.setFrom(scratchTracker)
        scratchTracker.status = DomainStatus.Created
    }

    override fun onSymptomsUpdated(symptoms: List<Symptom>) {
        this.symptoms.addAll(symptoms)
        this.addedSymptoms.addAll(symptoms)
    }

    /**
     * A tap on the as-needed row flips the switch through updateTakeAsNeeded. A tap on the
     * frequency row opens the input (reset, then scroll) when it is hidden, and hides it
     * otherwise. Every tap then passes through onClickOutsideFrequency, which closes the input for
     * any view other than frequencyRow.
     */
    fun onRowClick(view: View) {
        when (view.id) {
            R.id.symptom_as_needed_row -> {
                val takeAsNeeded = requireView().findViewById<SwitchCompat>(R.id.symptom_tracker_take_as_needed)
                updateTakeAsNeeded(!takeAsNeeded.isChecked)
            }
            R.id.row_frequency -> {
                if (frequencyInputLayout.visibility == View.GONE) {
                    reminderHelper.reset()
                    scrollToView(frequencyInputLayout)
                } else {
                    frequencyInputLayout.visibility = View.GONE
                }
            }
        }
        onClickOutsideFrequency(view)
    }

    /**
     * When takeAsNeeded is set, the frequency row is hidden and the reminder helper disabled.
     * Otherwise the row is shown and the helper is enabled, then refreshed. Once the switch
     * listener is attached, a state change from isChecked here fires it.
     */
    override fun refreshFrequency() {
        val takeAsNeeded = requireView().findViewById<SwitchCompat>(R.id.symptom_tracker_take_as_needed)
        takeAsNeeded.isChecked = !scratchTracker.takeAsNeeded
        if (scratchTracker.takeAsNeeded) {
            frequencyRow.visibility = View.GONE
            reminderHelper.disable()
        } else {
            frequencyRow.visibility = View.VISIBLE
            reminderHelper.enable()
            reminderHelper.refresh()
        }
    }

    override fun updateFrequencyPicker() {

    }

    /**
     * Treats the reminders layout as a tap outside the frequency row, so the frequency input is
     * closed.
     */
    override fun updateReminders() {
        onClickOutsideFrequency(remindersLayout)
    }

    /**
     * With no arguments, nothing loads. With arguments, "paramFormType" must hold a FormType or
     * the cast throws, and the matching list of the user's trackers is passed to setTrackers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val user = MangoORM.getUser()
        val args = arguments

        args?.let {

            val formType = args.get("paramFormType") as FormType

            if (formType == FormType.ACTIVE_TRACKERS)
                this.setTrackers(user.activeSymptomTrackers)

            if (formType == FormType.ARCHIVED_TRACKERS)
                this.setTrackers(user.archivedSymptomTrackers)
        }

    }

    companion object {

        @JvmStatic
        @JvmOverloads
        fun newInstanceForEdit(trackers: List<SymptomTracker>, listener: SymptomFormFragmentListener? = null): SymptomFormFragment {
            val fragment = SymptomFormFragment()
            fragment.setTrackers(trackers)
            fragment.showEditToast = true
            fragment.listener = listener
            return fragment
        }

        /**
         * A form that starts fresh trackers for the symptoms picked on the list screen.
         */
        @JvmStatic
        fun newInstance(symptoms: MutableList<Symptom>): SymptomFormFragment {
            val fragment = SymptomFormFragment()
            // The list must be non-empty, because setNewTrackers reads its first symptom.
            fragment.setNewTrackers(symptoms)
            return fragment
        }
    }
}
