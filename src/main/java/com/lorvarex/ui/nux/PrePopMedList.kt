/*
 * Shows a list of medicine names the user can tap to add during setup, followed by a link row for
 * adding a different medicine and a disclaimer row. onViewCreated builds listItems from
 * suggestedMedNames plus two localized strings, then attaches ListAdapter, which picks each row's
 * layout only from the row's distance to the end of that list. Each med row asks MangoORM for the
 * user on every bind, to decide whether tapping adds the med or does nothing. delegate is lateinit
 * and is never assigned here, so it must be set before the back or skip actions run.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.nux.AddDifferentMedClickListener
import app.nux.AddMedClickListener

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.BaseFragment

import org.apache.commons.lang3.text.WordUtils

open class PrePopMedList : BaseFragment() {
    companion object {}

    override fun getLayoutResId() = R.layout.pre_pop_med_list

    override fun getTitle() = getString(R.string.title_add_medicine)

    lateinit var delegate: NuxDelegate

    /**
     * Backing data for ListAdapter: med names, then the link-row title, then the disclaimer, so
     * after onViewCreated the last two positions are always the special rows.
     */
    var listItems = arrayListOf<String>()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (MangoORM.getUser().hasSchedulables()) {
            inflater.inflate(R.menu.menu_add_med, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == R.id.skip) {
        delegate.goBack()
        true
    } else {
        false
    }

    // Chantix is always offered, followed by the user's own meds
    open val suggestedMedNames: List<String>
        get() = listOf("CHANTIX").union(
                MangoORM.getUser().medNames
        ).toList()

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = listItems.count()

        // With 3 meds there are 5 items: positions 0-2 give type 0 (med row), position 3 gives 1
        // (link row) and position 4 gives 2 (disclaimer).
        override fun getItemViewType(position: Int) = when(position) {
            listItems.count() - 1 -> 2
            listItems.count() - 2 -> 1
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(when(viewType) {
                1    -> LayoutInflater.from(activity).inflate(R.layout.pre_pop_list_link_row, parent, false)
                2    -> LayoutInflater.from(activity).inflate(R.layout.pre_pop_list_disclaimer_row, parent, false)
                else -> LayoutInflater.from(activity).inflate(R.layout.pre_pop_list_row, parent, false)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder.itemView) {
                if (this is TextView) {
                    text = listItems[position]
                }
                if (this is PrePopItemView) {
                    // Names are normalized before the lookup, so "CHANTIX" becomes "Chantix", and
                    // hasMedByName receives that normalized form.
                    val medName = WordUtils.capitalize(listItems[position].lowercase())
                    val medIsAdded: Boolean = MangoORM.getUser().hasMedByName(medName)
                    addMedByName(medName)
                    // The listener is set or cleared on every bind because a recycled view may
                    // still hold the listener from an earlier position.
                    if (medIsAdded) {
                        setOnClickListener(null)
                    } else {
                        setOnClickListener(AddMedClickListener(medName, this@ListAdapter, this@PrePopMedList))
                    }
                }
                if (getItemViewType(position) == 1) {
                    setOnClickListener(AddDifferentMedClickListener(this@PrePopMedList))
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)

        // The list is replaced rather than appended to, so recreating the view does not duplicate
        // rows. It must be filled before the adapter is attached, because getItemCount reads it
        // directly.
        listItems = arrayListOf<String>()
        val meds = suggestedMedNames
        // This class's own getter always returns at least CHANTIX, so the empty branches here and
        // below only apply when a subclass overrides suggestedMedNames.
        val titleStringId = if (meds.isEmpty()) {
            R.string.nux_add_med
        } else {
            R.string.nux_add_different_med
        }
        val title = getString(titleStringId)
        listItems.addAll(meds)
        listItems.add(title)
        listItems.add(getString(R.string.add_med_disclaimer))

        this.view!!.findViewById<ImageView>(R.id.image).visibility = View.GONE
        val subTitleStringId = if (MangoORM.getUser().hasSchedulables()) {
            R.string.nux_step_medication_subtitle_withMeds
        } else {
            R.string.nux_step_medication_subtitle
        }
        // suggestedMedNames is evaluated again here, which queries the user a second time. An
        // empty result takes precedence over the subtitle chosen from hasSchedulables.
        this.view!!.findViewById<TextView>(R.id.nux_step_subtitle).setText(if (suggestedMedNames.isEmpty()) {
            R.string.nux_step_medication_empty_med_subtitle
        } else {
            subTitleStringId
        })

        this.view!!.findViewById<RecyclerView>(R.id.list_view).layoutManager = LinearLayoutManager(activity)
        this.view!!.findViewById<RecyclerView>(R.id.list_view).adapter = ListAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.list_view).addItemDecoration(BottomBorderDecoration(R.color.map_dark_gray))

        Event.log(Event.PrePopMedListShown)
    }
}
