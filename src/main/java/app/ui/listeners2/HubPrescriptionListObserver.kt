/*
 * Fills the prescription list from an observed Pair of prescriptions and prescriber. Each
 * prescription becomes a (drug name, "by prescriber" text) row; the adapter gets the whole list
 * and the empty-state text is shown or hidden to match.
 */
package app.ui.listeners2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.ui.adapters.HubPrescriptionListAdapter
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

class HubPrescriptionListObserver(private val fragment: HubPrescriptionListFragment): Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The value must be a Pair whose first is an iterable of HubPrescription and whose second
        // is a nullable HubPrescriber. A null prescriber adds no rows, so the empty state shows
        // even when prescriptions exist.
        val pair = t as Pair<*, *>
        val pairList = mutableListOf<Pair<String, String>>()
        (pair.first as Iterable<HubPatientDetailResponse.HubPrescription>).forEach {
            (pair.second as HubPatientDetailResponse.HubPrescriber?)?.let { prescriber ->
                val drugName = it.drugName ?: ""
                // Formats the by_prescriber string with first and last name; without a context the
                // second column is an empty string.
                val byPrescriber = fragment.context?.getString(R.string.by_prescriber)?.let { prescribeFormat -> String.format(prescribeFormat, prescriber.firstName, prescriber.lastName) } ?: ""
                pairList.add(Pair(
                    first = drugName,
                    second = byPrescriber
                ))
            }
        }
        // The RecyclerView's adapter must already be a HubPrescriptionListAdapter or the cast
        // throws; the list is replaced and fully rebound.
        fragment.requireView().findViewById<RecyclerView>(R.id.list).let { rv ->
            (rv.adapter as HubPrescriptionListAdapter).apply {
                this.items = pairList
                this.notifyDataSetChanged()
            }
        }
        // The no_items visibility is set on every update, so it also hides again once rows arrive.
        if (pairList.isEmpty()) {
            fragment.requireView().findViewById<TextView>(R.id.no_items).visibility = View.VISIBLE
        } else {
            fragment.requireView().findViewById<TextView>(R.id.no_items).visibility = View.GONE
        }
    }
}
