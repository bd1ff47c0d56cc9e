/*
 * Shows a list of symptoms from Session that the user can pick from, grouped under a recommended
 * header and category headers that stick to the top while scrolling, and passes the picked ones
 * on. updateSymptomLists filters the Session lists into three fields. rebuildItems flattens those
 * fields into the items list, and the inner ListAdapter draws it, so these three steps must run in
 * that order whenever the data changes. Check changes on a row come back through
 * onSymptomSelected, which edits selectedSymptoms, redraws the list and rewrites the description
 * line. A DataRefreshEvent received while the fragment is started repeats the filter-and-rebuild
 * pass, and whether excludedSymptoms is null decides if the menu action opens a new form or
 * reports back to listener.
 */
package com.lorvarex.ui.fragments.symptoms

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.refill.SymptomCheckChangeListener

import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeader
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.google.android.material.snackbar.Snackbar
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.modals.DialogManager
import com.lorvarex.struct.Category
import com.lorvarex.struct.Session
import com.lorvarex.struct.Symptom
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.views.SymptomItemView
import com.lorvarex.ui.views.cards.SymptomsListListener

import java.util.concurrent.ScheduledFuture

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SymptomsListFragment : BaseFragment(), SymptomItemView.SymptomSelectedListener {
    override fun getLayoutResId(): Int = R.layout.symptoms_list_fragment

    override fun getTitle(): String =
        getString(R.string.title_add_symptoms)

    val apiClient by lazy {
        MangoApp.instance.component.apiClient
    }

    /**
     * Told of the selection only when excludedSymptoms is non-null.
     */
    var listener: SymptomsListListener? = null
    /**
     * Cancelled, with interruption allowed, whenever a DataRefreshEvent arrives.
     */
    var pendingRefresh: ScheduledFuture<*>? = null
    /**
     * Null means the menu action opens a new form. Non-null removes these symptoms, matched by
     * equals, from the common and recommended lists, and makes the menu action report back
     * instead.
     */
    var excludedSymptoms: List<Symptom>? = null

    /**
     * This one list instance is cleared and refilled in place, so the adapter and the sticky
     * layout manager always read the current rows.
     */
    private val items = mutableListOf<Item>()
    /**
     * Read at bind time to set each row's check state, so it must change before the adapter is
     * notified.
     */
    var selectedSymptoms = mutableListOf<Symptom>()

    private var categories = emptyList<Category>()
    private var commonSymptoms = emptyList<Symptom>()
    private var recommendedSymptoms = emptyList<Symptom>()

    companion object {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.request_test, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Returns the result of canGoBack(), or false when that result is null.
     */
    override fun onDeclineTapped() : Boolean {
        Event.log(Event.AddSymptomTrackersBrowsingBackTapped)
        return canGoBack() ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_request_test -> {
                // With nothing picked, a long snackbar anchored to the description view is shown
                // and the tap is still consumed.
                if (selectedSymptoms.isEmpty()) {
                    val bar = Snackbar.make(requireView().findViewById(R.id.tvListDescription), R.string.symptoms_selection_required, Snackbar.LENGTH_LONG)
                    bar.show()
                    return true
                }
                // Null exclusions push the form fragment with the current selection. Otherwise the
                // selection goes to listener and the fragment tries to go back.
                if (excludedSymptoms == null) {
                    baseActivity?.pushFragment(SymptomFormFragment.newInstance(selectedSymptoms))

                    Event.log(Event.AddSymptomTrackersBrowsingNextTapped)
                } else {
                    listener?.onSymptomsUpdated(selectedSymptoms)
                    canGoBack()
                }
                return true
            }
            android.R.id.home -> {
                onDeclineTapped()
                return true
            }
        }
        // Other item ids are left to other handlers.
        return false
    }

    override fun onStart() {
        super.onStart()

        // Paired with the unregister in onStop, so onDataRefreshed only runs while the fragment is
        // started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)

        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        var activity = activity
        // Only a HomeActivity host gets the up arrow and has its loading indicator hidden.
        if (activity is HomeActivity) {
            var mainActivity = activity!! as HomeActivity
            var actionBar = mainActivity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)

            mainActivity.hideLoadingIndicator()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        theme = Theme.DeprecatedTeal

        // The filtered lists must exist before rebuildItems reads them. Items are built before the
        // adapter is attached, so the first layout already has rows.
        updateSymptomLists()
        rebuildItems()

        val adapter = ListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvListItems).layoutManager = StickyLayoutManager(context, adapter)
        requireView().findViewById<RecyclerView>(R.id.rvListItems).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.rvListItems).addItemDecoration(BottomBorderDecoration())

        Event.log(Event.AddSymptomTrackersBrowsingViewPresented)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent) {
        pendingRefresh?.cancel(true)

        // Follows the same order as onViewCreated: refilter, rebuild the items, then tell the
        // adapter that everything changed. It runs on the main thread because it touches views.
        DialogManager.dismissAndShowNext()
        updateSymptomLists()
        rebuildItems()
        view?.findViewById<RecyclerView>(R.id.rvListItems)?.adapter?.notifyDataSetChanged()
    }

    /**
     * A true flag removes the symptom, and a false flag adds it only if absent, so the list never
     * holds duplicates. The whole list is redrawn so every row rebinds its check state.
     */
    override fun onSymptomSelected(symptom: Symptom, selected: Boolean) {
        if (selected) {
            selectedSymptoms.remove(symptom)
        } else {
            if (!selectedSymptoms.contains(symptom)) {
                selectedSymptoms.add(symptom)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvListItems).adapter?.notifyDataSetChanged()
        updateSelectedSymptoms()

        Event.log(Event.AddSymptomTrackersBrowsingSymptomSelected)
    }

    fun updateSymptomLists() {
        categories = Session.symptomCategories
        // contains uses equals. With excludedSymptoms null the check reads null != true, which
        // keeps every symptom. Categories are never filtered.
        commonSymptoms = Session.symptoms.filter { excludedSymptoms?.contains(it) != true }
        recommendedSymptoms = Session.recommendedSymptoms.filter { excludedSymptoms?.contains(it) != true }
    }

    fun updateSelectedSymptoms() {
        // An empty selection shows the hint in gray italics. Otherwise the names are joined with a
        // comma and a space in normal dark blue, so Cough and Fever give Cough, Fever. Without a
        // context the color is left unchanged.
        if (selectedSymptoms.isEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).setText(R.string.symptoms_hint_prompt)
            requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).setTypeface(null, Typeface.ITALIC)
            context?.let { context: Context -> requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).setTextColor(ContextCompat.getColor(context, R.color.gray4)) }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).text = selectedSymptoms.joinToString(", ") { it.displayName }
            requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).setTypeface(null, Typeface.NORMAL)
            context?.let { context: Context -> requireView().findViewById<AppCompatTextView>(R.id.tvListDescription).setTextColor(ContextCompat.getColor(context, R.color.dark_Blue)) }
        }
    }

    fun rebuildItems() {
        // The zero case applies when no common symptoms remain and the exclusions are null or
        // empty. With common symptoms empty but two exclusions, the list still shows and may hold
        // only recommended rows. This branch returns before items is touched, and its Next button
        // goes back.
        if (commonSymptoms.isEmpty() && excludedSymptoms?.isEmpty() != false) {
            requireView().findViewById<RecyclerView>(R.id.rvListItems).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.rvListItemsZeroCase).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.ZeroCaseBtnNext).setOnClickListener { activity?.onBackPressed() }

            Event.log(Event.AddSymptomTrackersBrowsingSymptomListZerocase)
            updateSelectedSymptoms()

            return
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvListItems).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.rvListItemsZeroCase).visibility = View.GONE
        }

        items.clear()

        // Recommended rows always come first, under their own header.
        val hasRecommendedSymptoms = recommendedSymptoms.isNotEmpty()
        if (hasRecommendedSymptoms) {
            items.add(HeaderItem(getString(R.string.category_recommended)))
            items.addAll(recommendedSymptoms.map(::SymptomItem))
        }

        // Without categories, a common header is added only to separate the common rows from
        // recommended ones. With categories, rows follow the category order, and a header is added
        // only when the category has rows. A common symptom whose categoryId matches no category
        // gets no row. For example, recommended A with category C1 holding B and C2 empty gives
        // Recommended, A, C1, B.
        if (categories.isEmpty()) {
            if (hasRecommendedSymptoms) {
                items.add(HeaderItem(getString(R.string.category_common)))
            }

            items.addAll(commonSymptoms.map(::SymptomItem))
        } else {
            for (category in categories) {
                val categorySymptoms = commonSymptoms.filter { it.categoryId == category.id }

                val categoryItems = categorySymptoms.map(::SymptomItem)
                if (categoryItems.isNotEmpty()) {
                    items.add(HeaderItem(category.label))
                    items.addAll(categoryItems)
                }
            }
        }

        updateSelectedSymptoms()
    }

    /**
     * getAdapterData hands the sticky layout manager this same items list, and HeaderItem
     * implements StickyHeader, so header rows pin to the top while scrolling.
     */
    inner class ListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
        override fun getAdapterData(): MutableList<Item> {
            return this@SymptomsListFragment.items
        }

        override fun getItemCount() = items.size

        // 0: symptom row, 1: category header
        override fun getItemViewType(position: Int): Int {
            return when (items[position] is SymptomItem) {
                true -> 0
                else -> 1
            }
        }

        /**
         * Binding casts both the item and the view, and a view of the wrong type is left unbound.
         * Each row gets this fragment as its listener, so checks flow back into onSymptomSelected.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val symptomItem = items[position] as? SymptomItem
            if (symptomItem != null) {
                val symptomItemView = holder.itemView as? SymptomItemView

                if (symptomItemView != null) {
                    val symptom = symptomItem.symptom
                    val selected = selectedSymptoms.contains(symptom)

                    symptomItemView.symptom = symptom
                    symptomItemView.listener = this@SymptomsListFragment
                    symptomItemView.findViewById<AppCompatTextView>(R.id.symptom_name).text = symptom.displayName
                    // Both flags follow the selection; the box's listener is off while it is set.
                    val checkBox = symptomItemView.findViewById<CheckBox>(R.id.checkbox)
                    checkBox.isSelected = selected
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = selected
                    checkBox.setOnCheckedChangeListener(SymptomCheckChangeListener(symptomItemView))
                }
            }

            val headerItem = items[position] as? HeaderItem
            if (headerItem != null) {
                (holder.itemView as? TextView)?.text = headerItem.text
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            when {
                viewType == 0 -> {
                    // View type 0 inflates the symptom row layout and any other type the header
                    // layout, matching getItemViewType.
                    return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.symptoms_list_symptom_item, parent, false)) { }
                }
                else -> {
                    return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.symptoms_list_category_header, parent, false)) { }
                }
            }
        }
    }

    /**
     * Marker type for list rows. SymptomItem and HeaderItem are its implementations here, and the
     * adapter tells them apart by type checks.
     */
    interface Item
    class SymptomItem(val symptom: Symptom): Item
    class HeaderItem(val text: String): Item, StickyHeader
}
