package app.nux

import androidx.lifecycle.Observer
import com.lorvarex.ui.adapters.CopayPrepopMedListAdapter

/**
 * Each change replaces the whole item list, so the adapter redraws everything.
 */
class CopayPrepopObserver(private val adapter: CopayPrepopMedListAdapter) : Observer<List<Any?>> {
    override fun onChanged(data: List<Any?>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }
}
