/*
 * Shows one symptom tracker's details in a tabbed pager and lets the user switch to another
 * tracker from the same group (active or archived) through a drop-down list. newInstance picks the
 * tracker and its group. onViewCreated wires up the pager, tabs, list and click listeners, then
 * updateHeader fills the header from selectedSymptomTracker. Picking another tracker goes through
 * refreshTrackerViews, which hides the list and hands the new tracker to the existing pager
 * adapter; onFormClosed builds a new adapter after editing. selectedSymptomTracker and
 * allSymptomTrackers are lateinit state shared by all these paths, so newInstance has to assign
 * them before the view is created.
 */
package com.lorvarex.ui.fragments.symptoms

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.symptom.action.SymptomDetailDropDownListener
import app.symptom.action.SymptomDetailRecordClickListener
import app.symptom.action.SymptomDropDownItemListener

import com.google.android.material.tabs.TabLayout
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.User
import com.lorvarex.domain.interfaces.frequency
import com.lorvarex.domain.interfaces.occurrencesPerPeriod
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.MangoViewPager
import com.lorvarex.ui.adapters.SymptomDetailPagerAdapter
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.views.SymptomFormFragmentListener
import com.lorvarex.util.MeasureUtil

import java.util.Locale

import kotlin.jvm.JvmStatic

class SymptomDetailFragment : MainFragment(), SymptomFormFragmentListener {
    companion object {
        /**
         * Computed once for the class from 64 dp; updateHeader uses it as both the width and the
         * height of the status icon's bounds.
         */
        private val iconSize = MeasureUtil.dpToPx(64)

        @JvmStatic
        fun newInstance(symptomTracker: SymptomTracker): SymptomDetailFragment {
            return SymptomDetailFragment().apply {
                selectedSymptomTracker = symptomTracker
                // The drop-down list is the group that matches the tracker's isActive flag, taken
                // from the user that MangoORM returns when the fragment is created.
                allSymptomTrackers =
                    if (symptomTracker.isActive) MangoORM.getUser().activeSymptomTrackers else MangoORM.getUser().archivedSymptomTrackers
            }
        }
    }

    override fun getTitle(): String = getString(R.string.symptom_form_header)

    override fun getLayoutResId(): Int = R.layout.fragment_symptom_detail

    /**
     * Read by updateHeader, refreshTrackerViews and the edit action, so it must be assigned before
     * any of them runs, or Kotlin throws on access.
     */
    lateinit var selectedSymptomTracker: SymptomTracker
    /**
     * refreshTrackerViews resets this to false; nothing in this class sets it to true.
     */
    var isRefreshing = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onFormClosed() {
        val user: User = MangoORM.getUser()

        // Fall back to archived trackers when no active ones remain
        if (user.activeSymptomTrackers.isEmpty() && user.archivedSymptomTrackers.isEmpty())
            // With both groups empty there is nothing to show, so the current tracker, adapter and
            // header stay as they were.
            return
        else if (user.activeSymptomTrackers.isEmpty())
            allSymptomTrackers = user.archivedSymptomTrackers
        else
            allSymptomTrackers = user.activeSymptomTrackers

        // The first tracker of the chosen group becomes the selection, so the earlier choice is
        // not kept after the form closes; the checks above make sure the list is not empty here.
        selectedSymptomTracker = allSymptomTrackers[0]
        // A fresh adapter is built and attached here, while refreshTrackerViews updates the
        // existing one in place.
        pagerAdapter = SymptomDetailPagerAdapter(selectedSymptomTracker, childFragmentManager)
        requireView().findViewById<MangoViewPager>(R.id.view_pager).adapter =
            pagerAdapter
        updateHeader()
    }

    /**
     * Returns true only for the check item; any other id returns false so the item is left to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_check -> {
            Event.log(Event.SymptomScreenEditTapped)
            var user = MangoORM.getUser()
            // This opens the group that the selected tracker belongs to: active trackers for an
            // active tracker, otherwise archived ones.
            if (selectedSymptomTracker.isActive) {
                // If baseActivity is null the safe call skips the push, but the branch still
                // reports the item as handled.
                baseActivity?.pushFragment(
                    SymptomFormFragment.newInstanceForEdit(
                        user.activeSymptomTrackers,
                        this
                    )
                )
            } else {
                baseActivity?.pushFragment(
                    SymptomFormFragment.newInstanceForEdit(
                        user.archivedSymptomTrackers,
                        this
                    )
                )
            }
            true
        }
        else -> false
    }

    lateinit var pagerAdapter: SymptomDetailPagerAdapter
    lateinit var detailListAdapter: SymptomDetailListAdapter
    lateinit var allSymptomTrackers: List<SymptomTracker>

    /**
     * Run after a new selectedSymptomTracker is chosen. It restores the drop-down label's text,
     * colour and down chevron, collapses the list, and gives the pager adapter the new tracker
     * before asking it to redraw.
     */
    fun refreshTrackerViews() {
        isRefreshing = false
        requireView().findViewById<TextView>(R.id.text_dropdown).text =
            selectedSymptomTracker.displayName
        requireView().findViewById<TextView>(R.id.text_dropdown).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primaryText
            )
        )
        requireView().findViewById<ImageView>(R.id.image_view_dropdown_indicator)
            .setImageResource(R.drawable.ic_chevron_down_blue)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        pagerAdapter.symptomTracker = selectedSymptomTracker
        pagerAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	    super.onViewCreated(view, savedInstanceState)
        // Returns before any setup, so no adapters or listeners are attached on this path.
        if (isActivityFlagSet()) {
            return
        }
        pagerAdapter = SymptomDetailPagerAdapter(selectedSymptomTracker, childFragmentManager)
        requireView().findViewById<MangoViewPager>(R.id.view_pager).adapter =
            pagerAdapter
        // Tabs are built from the pager's pages; the page-change listener added next keeps the
        // selected tab in step when the user swipes.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
            requireView().findViewById(R.id.view_pager)
        )
        requireView().findViewById<MangoViewPager>(R.id.view_pager)
            .addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.tab_layout)))
        // Marks the list's own size as independent of its item contents.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addItemDecoration(
                BottomBorderDecoration(
                    R.color.borderColor
                )
            )
        detailListAdapter = SymptomDetailListAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter =
            detailListAdapter
        // Tapping the tracker name goes to a drop-down listener that holds this fragment, and the
        // record button is wired the same way.
        requireView().findViewById<TextView>(R.id.text_dropdown)
            .setOnClickListener(SymptomDetailDropDownListener(this))
        requireView().findViewById<Button>(R.id.button_record_occurrence)
            .setOnClickListener(SymptomDetailRecordClickListener(this))
        updateHeader()

        Event.log(Event.SymptomTrackerScreenWillAppear)
    }

    /**
     * Everything shown here comes from selectedSymptomTracker, so this is called again whenever
     * the selection changes. The record button is hidden for archived trackers.
     */
    fun updateHeader() {
        requireView().findViewById<Button>(R.id.button_record_occurrence).visibility =
            if (selectedSymptomTracker.archived) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.text_status).text =
            getString(R.string.symptom_form_header).uppercase(Locale.getDefault())
        val compoundDrawable: Drawable? = requireView().findViewById<TextView>(R.id.text_status)
            .context.getDrawable(R.drawable.ic_google_completeness_red_24)
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to
        // iconSize square before it is placed in the top slot.
        compoundDrawable?.setBounds(0, 0, iconSize, iconSize)
        requireView().findViewById<TextView>(R.id.text_status)
            .setCompoundDrawables(null, compoundDrawable, null, null)
        // For a tracker with occurrencesPerPeriod 3, the count 3 picks the plural form, and 3 plus
        // the frequency label string fill the format arguments.
        if (selectedSymptomTracker.takeAsNeeded) {
            requireView().findViewById<TextView>(R.id.text_symptom_description).text =
                this.getString(R.string.take_as_needed)
        } else {
            requireView().findViewById<TextView>(R.id.text_symptom_description).text =
                resources.getQuantityString(
                    R.plurals.occurrences_per_describe,
                    selectedSymptomTracker.occurrencesPerPeriod,
                    selectedSymptomTracker.occurrencesPerPeriod,
                    getString(selectedSymptomTracker.frequency.labelResource)
                )
        }
        requireView().findViewById<TextView>(R.id.text_dropdown).text =
            selectedSymptomTracker.displayName
    }

    /**
     * Lists every tracker in allSymptomTrackers; a row's click passes that row's tracker and this
     * fragment to SymptomDropDownItemListener.
     */
    inner class SymptomDetailListAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class SymptomHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: AppCompatTextView
            init {
                titleView = itemView.findViewById<AppCompatTextView>(R.id.text_name)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SymptomHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_symptom, parent, false)
            )
        }

        /**
         * Reads the fragment's current list on each call, so the count follows any reassignment of
         * allSymptomTrackers.
         */
        override fun getItemCount(): Int = allSymptomTrackers.count()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates SymptomHolder.
            val symptomHolder: SymptomHolder = (holder as SymptomHolder)
            val symptomTracker = allSymptomTrackers[position]

            symptomHolder.titleView.text = symptomTracker.displayName

            // The listener is replaced on every bind, so a recycled row selects the tracker now at
            // its position, not the one it showed before.
            symptomHolder.itemView.setOnClickListener(
                SymptomDropDownItemListener(
                    this@SymptomDetailFragment,
                    symptomTracker
                )
            )
        }
    }
}
