/*
 * A fragment that offers suggested medication names from prepopulated and personal meds, and fills
 * its list from a PrepopMedListViewModel obtained from the host. Each emission rebuilds listItems
 * as med names, then a header, then a disclaimer, and attaches a new ListAdapter. Views are looked
 * up through a cache that is cleared when the view is destroyed.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.viewmodels.PrepopMedListViewModel

class TrialCardMedList : PrePopMedList() {

    lateinit var viewModel: PrepopMedListViewModel

    override val suggestedMedNames: List<String> get() {
        val prepopulated = MangoORM.getUser().getPrepopulatedMeds()
        val personal = MangoORM.getUser().medNames
        // distinct keeps the first occurrence, so [A, B] + [B, C] gives [A, B, C].
        return (prepopulated + personal).distinct()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is fetched only when the host is a NuxActivity. With any other host, no
        // observer is registered.
        val host:BaseActivity? = activity as? NuxActivity
        host?.let { host->
            viewModel = host.getViewModel(PrepopMedListViewModel::class.java)
            // Observing with viewLifecycleOwner ties the subscription to this view, so it stops
            // once the view is destroyed.
            viewModel.meds.observe(viewLifecycleOwner, Observer { medList ->
                val meds: List<String> = medList?.map { it.med.name } ?: emptyList()
                listItems = ArrayList()

                // An empty list gets the generic header. Otherwise the header invites adding a
                // different med.
                val header: String = if (meds.isEmpty()) {
                    getString(R.string.generic_med_list_header)
                } else {
                    getString(R.string.nux_add_different_med)
                }
                listItems.addAll(meds)
                listItems.add(header)
                listItems.add(getString(R.string.add_med_disclaimer))
                val recycler  = findCachedView(R.id.medList) as RecyclerView
                recycler.adapter = ListAdapter()
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached views means a recreated view is looked up afresh, instead of reusing
        // views from the destroyed one.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache = HashMap<Int, View>()
    /**
     * Finds each id once per view and reuses the result. Returns null if the view does not exist
     * yet.
     */
    fun findCachedView(i:Int): View? {
        var v = viewCache.get(i)
        if (v == null) {
            if (view == null) return null
            v = view!!.findViewById(i)
            viewCache.put(i, v)
        }
        return v
    }

    companion object {

    }
}
