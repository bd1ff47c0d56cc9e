/*
 * Lists the habit types a user can choose from, plus entries for adding a medication and for the
 * symptom tracker, and opens the matching form when a row is tapped. `onViewCreated` rebuilds
 * `items` in order: first the add-medication entry if the list came from the get-started flow,
 * then the symptom entry if the symptom tracker is enabled, then every habit type except `Unknown`
 * in enum order. The inner adapter reads the same `items` list, and each row's click goes back to
 * `onItemClick`. A habit type the user already has opens the form in edit mode; any other habit
 * type opens a new form.
 */
package com.lorvarex.ui.fragments.habits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.fragments.meds.MedFormFragment
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment
import com.lorvarex.ui.fragments.symptoms.SymptomsListFragment
import com.lorvarex.ui.views.HabitListView

class HabitListFragment : MainFragment() {
    /**
     * Set through `newInstance`. It changes the title, adds the add-medication row and hides the
     * skip button.
     */
    var fromGetStarted = false
    @JvmField var fromPromoCard = false

    /**
     * Exactly one field is set. `habitType` marks a habit row, and `otherType` is "add_med" or
     * "symptoms" for the extra rows.
     */
    inner class ListItem(val habitType: HabitType? = null, val otherType: String? = null)

    var items: MutableList<ListItem> = ArrayList()

    override fun getLayoutResId(): Int = R.layout.fragment_habit_list

    override fun getTitle(): String =
        if (fromGetStarted) getString(R.string.page_lets_get_started) else getString(R.string.title_habit_list)

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before building the list when the activity flag is set.
        if (isActivityFlagSet()) return

        // The list is cleared first, so recreating the view does not add the rows twice.
        items.clear()
        if (fromGetStarted) {
            items.add(ListItem(otherType = "add_med"))
        }

        if (MangoORM.getUser().isSymptomTrackerEnabled()) {
            items.add(ListItem(otherType = "symptoms"))
        }

        items.addAll(HabitType.values()
                .filter { it != HabitType.Unknown }
                .map { ListItem(habitType = it) })

        view.findViewById<RecyclerView>(R.id.list).adapter = ListAdapter()
        view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        getContext()?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.tiny_divider)
            if (drawable != null) {
                itemDecoration.setDrawable(drawable)
            }
        }

        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(itemDecoration)

        if (fromGetStarted) {
            view.findViewById<TextView>(R.id.skip_button).visibility = View.GONE
        }

        Event.log(Event.HabitListAllHabits)
    }

    fun onItemClick(item: ListItem) {
        val habitType = item.habitType
        // Rows without a habit type are routed by their `otherType` string.
        if (habitType == null) {
            if (item.otherType == "add_med") {
                baseActivity?.presentFragment(MedFormFragment.newInstanceToAdd())
            } else if (item.otherType == "symptoms") {
                Event.log(Event.ChooseHabitSymptomTrackerTapped)
                val user = MangoORM.getUser()
                // Active trackers are opened for editing first, then archived ones. With neither,
                // the list screen opens if the intro was already shown; otherwise the intro is
                // shown as a dialog.
                if (user.hasActiveSymptomTrackers()) {
                    baseActivity?.presentFragment(SymptomFormFragment.newInstanceForEdit(user.activeSymptomTrackers))
                } else if (user.hasArchivedSymptomTrackers()) {
                    baseActivity?.presentFragment(SymptomFormFragment.newInstanceForEdit(user.archivedSymptomTrackers))
                } else if (user.isSymptomIntroShown()) {
                    baseActivity?.presentFragment(SymptomsListFragment())
                } else {
                    activity?.let {
                        SymptomIntroFragment().show(it.supportFragmentManager, "SymptomIntroFragment")
                    }
                }
            }
        } else {
            val user = MangoORM.getUser()
            if (user != null) {
                val existingHabit = user.getHabitFromHabitType(habitType)
                if (existingHabit != null) {
                    // With no host activity, nothing opens and the new-habit path below is skipped
                    // as well.
                    val host = baseActivity ?: return
                    val fragment = HabitFormFragment()
                    // Injection must come before `setExistingHabit`, which uses the injected
                    // serializer to copy the habit.
                    MangoApp.instance.component.inject(fragment)
                    // Turns on the form's "updated" toast, which `onViewCreated` shows only in
                    // edit mode.
                    fragment.showSavedToast = true
                    fragment.setExistingHabit(existingHabit)
                    host.presentFragment(fragment)
                    return
                }
            }
            // Reached when there is no user or the user has no habit of this type, so a new form
            // is opened.
            baseActivity?.let {
                val fragment = HabitFormFragment()
                MangoApp.instance.component.inject(fragment)
                fragment.setNewHabitType(habitType)
                it.presentFragment(fragment)
            }
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? HabitListView)?.bindItem(items[position])
            // The click uses the position from bind time. That works because `items` only changes
            // in `onViewCreated`, before the adapter is attached.
            holder.itemView.setOnClickListener { onItemClick(items[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
           return object : RecyclerView.ViewHolder(
                   LayoutInflater.from(parent.context).inflate(R.layout.row_habit_list_item, parent, false)) {}
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    companion object {
        fun newInstance(fromGetStarted: Boolean = false): HabitListFragment {
            val fragment = HabitListFragment()
            fragment.fromGetStarted = fromGetStarted
            return fragment
        }
    }
}
