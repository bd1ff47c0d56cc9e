/*
 * Lists the medication names in addedMedNames, one row per name, with a link for adding a
 * different medication and a skip menu. addedMedNames must be assigned before the list is laid
 * out, because the inner adapter reads it both for its count and for each row.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nux.AddDifferentMedAddedClickListener
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_nux_added_med_list.*

class NuxAddedMedListFragment : BaseFragment() {
    lateinit var delegate: NuxDelegate
    override fun getTitle(): String =
        getString(R.string.title_add_medicine)
    lateinit var addedMedNames: List<String>
    override fun getLayoutResId(): Int =
        R.layout.fragment_nux_added_med_list
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_skip, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action bar is hidden here, and nothing in this fragment shows it again.
        setActionBarShown(false)
        link_nux_add_different_med.setOnClickListener(AddDifferentMedAddedClickListener(this))
        list_meds_added.layoutManager = LinearLayoutManager(getContext())
        list_meds_added.adapter = ListAdapter()
        list_meds_added.addItemDecoration(BottomBorderDecoration(R.color.border))
        Event.log(Event.NUXAddedMedListAppeared)
    }

    companion object {

    }

    // Inflates a view_med_added row for each name; for example, a list of two names gives two
    // rows, at positions 0 and 1.
    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = addedMedNames.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(getContext()).inflate(R.layout.view_med_added, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as? PrePopItemView)?.let {
                it.addMedByName(addedMedNames[position])
            }
        }
    }
}
